/*
 * Performs Dagger field injection for SafeFencePresenter. It holds one Provider for each injected
 * field: NetApi, RailsBeanDao and AsyncSession. Each Provider is asked for a value every time
 * injection runs.
 */
package com.mivario.circle.presenter;

import com.mivario.circle.database.RailsBeanDao;
import com.mivario.circle.retrofit.NetApi;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.greendao.async.AsyncSession;

public final class SafeFencePresenter_MembersInjector
    implements MembersInjector<SafeFencePresenter> {
  private final Provider<NetApi> mNetApiProvider;
  private final Provider<RailsBeanDao> mRailsBeanDaoProvider;
  private final Provider<AsyncSession> mAsyncSessionProvider;

  public SafeFencePresenter_MembersInjector(
      Provider<NetApi> mNetApiProvider,
      Provider<RailsBeanDao> mRailsBeanDaoProvider,
      Provider<AsyncSession> mAsyncSessionProvider) {
    // Each check runs only when JVM assertions are enabled. Without them, a null provider would
    // surface later as a NullPointerException inside injectMembers.
    assert mNetApiProvider != null;
    this.mNetApiProvider = mNetApiProvider;
    assert mRailsBeanDaoProvider != null;
    this.mRailsBeanDaoProvider = mRailsBeanDaoProvider;
    assert mAsyncSessionProvider != null;
    this.mAsyncSessionProvider = mAsyncSessionProvider;
  }

  public static MembersInjector<SafeFencePresenter> create(
      Provider<NetApi> mNetApiProvider,
      Provider<RailsBeanDao> mRailsBeanDaoProvider,
      Provider<AsyncSession> mAsyncSessionProvider) {
    return new SafeFencePresenter_MembersInjector(
        mNetApiProvider, mRailsBeanDaoProvider, mAsyncSessionProvider);
  }

  @Override
  public void injectMembers(SafeFencePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mNetApi = mNetApiProvider.get();
    instance.mRailsBeanDao = mRailsBeanDaoProvider.get();
    instance.mAsyncSession = mAsyncSessionProvider.get();
  }

  /**
   * This and the two static methods below set a single field from a Provider, without needing an
   * injector instance, and they leave the other fields untouched.
   */
  public static void injectMNetApi(
      SafeFencePresenter instance, Provider<NetApi> mNetApiProvider) {
    instance.mNetApi = mNetApiProvider.get();
  }

  public static void injectMRailsBeanDao(
      SafeFencePresenter instance, Provider<RailsBeanDao> mRailsBeanDaoProvider) {
    instance.mRailsBeanDao = mRailsBeanDaoProvider.get();
  }

  public static void injectMAsyncSession(
      SafeFencePresenter instance, Provider<AsyncSession> mAsyncSessionProvider) {
    instance.mAsyncSession = mAsyncSessionProvider.get();
  }
}
