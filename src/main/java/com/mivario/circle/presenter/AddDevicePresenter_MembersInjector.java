/*
 * Fills the three injected fields of an AddDevicePresenter from Dagger providers. injectMembers
 * sets all three at once, and each static inject method sets a single field. The providers given
 * to the constructor or to create are kept for every later injection.
 */
package com.mivario.circle.presenter;

import com.mivario.circle.database.DeviceBeanDao;
import com.mivario.circle.retrofit.NetApi;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.greendao.async.AsyncSession;

public final class AddDevicePresenter_MembersInjector implements MembersInjector<AddDevicePresenter> {
  private final Provider<NetApi> mNetApiProvider;

  private final Provider<DeviceBeanDao> mDeviceBeanDaoProvider;

  private final Provider<AsyncSession> mAsyncSessionProvider;

  /**
   * The asserts reject null providers only when assertions are enabled; otherwise a null provider
   * fails later, when get is called on it.
   */
  public AddDevicePresenter_MembersInjector(Provider<NetApi> mNetApiProvider, Provider<DeviceBeanDao> mDeviceBeanDaoProvider, Provider<AsyncSession> mAsyncSessionProvider) {  
    assert mNetApiProvider != null;
    this.mNetApiProvider = mNetApiProvider;
    assert mDeviceBeanDaoProvider != null;
    this.mDeviceBeanDaoProvider = mDeviceBeanDaoProvider;
    assert mAsyncSessionProvider != null;
    this.mAsyncSessionProvider = mAsyncSessionProvider;
  }

  public static MembersInjector<AddDevicePresenter> create(Provider<NetApi> mNetApiProvider, Provider<DeviceBeanDao> mDeviceBeanDaoProvider, Provider<AsyncSession> mAsyncSessionProvider) {  
      return new AddDevicePresenter_MembersInjector(mNetApiProvider, mDeviceBeanDaoProvider, mAsyncSessionProvider);
  }

  @Override
  public void injectMembers(AddDevicePresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers again, so whether presenters share an instance depends on
    // how each provider is scoped.
    instance.mNetApi = mNetApiProvider.get();
    instance.mDeviceBeanDao = mDeviceBeanDaoProvider.get();
    instance.mAsyncSession = mAsyncSessionProvider.get();
  }

  /**
   * Unlike injectMembers, these static helpers make no null check, so a null instance throws
   * NullPointerException at the field write.
   */
  public static void injectMNetApi(AddDevicePresenter instance, Provider<NetApi> mNetApiProvider) {  
    instance.mNetApi = mNetApiProvider.get();
  }

  public static void injectMDeviceBeanDao(AddDevicePresenter instance, Provider<DeviceBeanDao> mDeviceBeanDaoProvider) {  
    instance.mDeviceBeanDao = mDeviceBeanDaoProvider.get();
  }

  public static void injectMAsyncSession(AddDevicePresenter instance, Provider<AsyncSession> mAsyncSessionProvider) {  
    instance.mAsyncSession = mAsyncSessionProvider.get();
  }
}
