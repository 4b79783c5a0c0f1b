/*
 * Fills the four injected fields of a LoginPresenter (the network API and the user, device and
 * rails DAOs) from providers stored when the injector is built. injectMembers calls get() on each
 * provider once per call and assigns the result directly to the presenter's package-visible
 * fields. Each static inject method does the same for a single field, using a provider the caller
 * supplies.
 */
package com.mivario.circle.presenter;

import com.mivario.circle.database.DeviceBeanDao;
import com.mivario.circle.database.RailsBeanDao;
import com.mivario.circle.database.UserBeanDao;
import com.mivario.circle.retrofit.NetApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<NetApi> mNetApiProvider;
  private final Provider<UserBeanDao> mUserBeanDaoProvider;
  private final Provider<DeviceBeanDao> mDeviceBeanDaoProvider;
  private final Provider<RailsBeanDao> mRailsBeanDaoProvider;

  public LoginPresenter_MembersInjector(
      Provider<NetApi> mNetApiProvider,
      Provider<UserBeanDao> mUserBeanDaoProvider,
      Provider<DeviceBeanDao> mDeviceBeanDaoProvider,
      Provider<RailsBeanDao> mRailsBeanDaoProvider) {
    // These asserts are skipped unless assertions are enabled, so a null provider is not caught
    // here but by a NullPointerException at its first get().
    assert mNetApiProvider != null;
    this.mNetApiProvider = mNetApiProvider;
    assert mUserBeanDaoProvider != null;
    this.mUserBeanDaoProvider = mUserBeanDaoProvider;
    assert mDeviceBeanDaoProvider != null;
    this.mDeviceBeanDaoProvider = mDeviceBeanDaoProvider;
    assert mRailsBeanDaoProvider != null;
    this.mRailsBeanDaoProvider = mRailsBeanDaoProvider;
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<NetApi> mNetApiProvider,
      Provider<UserBeanDao> mUserBeanDaoProvider,
      Provider<DeviceBeanDao> mDeviceBeanDaoProvider,
      Provider<RailsBeanDao> mRailsBeanDaoProvider) {
    return new LoginPresenter_MembersInjector(
        mNetApiProvider, mUserBeanDaoProvider, mDeviceBeanDaoProvider, mRailsBeanDaoProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // The null check comes first, so nothing is read from any provider when there is no target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mNetApi = mNetApiProvider.get();
    instance.mUserBeanDao = mUserBeanDaoProvider.get();
    instance.mDeviceBeanDao = mDeviceBeanDaoProvider.get();
    instance.mRailsBeanDao = mRailsBeanDaoProvider.get();
  }

  /**
   * Each static setter calls get() afresh; whether that returns a shared or a new object depends
   * on the provider passed in.
   */
  public static void injectMNetApi(LoginPresenter instance, Provider<NetApi> mNetApiProvider) {
    instance.mNetApi = mNetApiProvider.get();
  }

  public static void injectMUserBeanDao(
      LoginPresenter instance, Provider<UserBeanDao> mUserBeanDaoProvider) {
    instance.mUserBeanDao = mUserBeanDaoProvider.get();
  }

  public static void injectMDeviceBeanDao(
      LoginPresenter instance, Provider<DeviceBeanDao> mDeviceBeanDaoProvider) {
    instance.mDeviceBeanDao = mDeviceBeanDaoProvider.get();
  }

  public static void injectMRailsBeanDao(
      LoginPresenter instance, Provider<RailsBeanDao> mRailsBeanDaoProvider) {
    instance.mRailsBeanDao = mRailsBeanDaoProvider.get();
  }
}
