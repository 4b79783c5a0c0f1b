/*
 * Fills the three injected fields of an AddFencePresenter (network API, async database session and
 * rails DAO) from providers that are stored when the injector is built. The create factory and the
 * constructor keep the providers. injectMembers then calls get() on each provider once per call
 * and writes the result straight into the presenter's package-visible fields. Each static inject
 * method does the same for one field, using a provider the caller passes in.
 */
package com.mivario.circle.presenter;

import com.mivario.circle.database.RailsBeanDao;
import com.mivario.circle.retrofit.NetApi;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.greendao.async.AsyncSession;

public final class AddFencePresenter_MembersInjector implements MembersInjector<AddFencePresenter> {
  private final Provider<NetApi> mNetApiProvider;
  private final Provider<AsyncSession> mAsyncSessionProvider;
  private final Provider<RailsBeanDao> mRailsBeanDaoProvider;

  public AddFencePresenter_MembersInjector(
      Provider<NetApi> mNetApiProvider,
      Provider<AsyncSession> mAsyncSessionProvider,
      Provider<RailsBeanDao> mRailsBeanDaoProvider) {
    // These asserts run only when Java assertions are enabled, so otherwise a null provider is
    // stored and only fails with a NullPointerException at its first get().
    assert mNetApiProvider != null;
    this.mNetApiProvider = mNetApiProvider;
    assert mAsyncSessionProvider != null;
    this.mAsyncSessionProvider = mAsyncSessionProvider;
    assert mRailsBeanDaoProvider != null;
    this.mRailsBeanDaoProvider = mRailsBeanDaoProvider;
  }

  public static MembersInjector<AddFencePresenter> create(
      Provider<NetApi> mNetApiProvider,
      Provider<AsyncSession> mAsyncSessionProvider,
      Provider<RailsBeanDao> mRailsBeanDaoProvider) {
    return new AddFencePresenter_MembersInjector(
        mNetApiProvider, mAsyncSessionProvider, mRailsBeanDaoProvider);
  }

  @Override
  public void injectMembers(AddFencePresenter instance) {
    // The null check comes first, so no provider is asked for a value when there is no target to
    // fill.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mNetApi = mNetApiProvider.get();
    instance.mAsyncSession = mAsyncSessionProvider.get();
    instance.mRailsBeanDao = mRailsBeanDaoProvider.get();
  }

  public static void injectMNetApi(
      AddFencePresenter instance, Provider<NetApi> mNetApiProvider) {
    instance.mNetApi = mNetApiProvider.get();
  }

  public static void injectMAsyncSession(
      AddFencePresenter instance, Provider<AsyncSession> mAsyncSessionProvider) {
    instance.mAsyncSession = mAsyncSessionProvider.get();
  }

  public static void injectMRailsBeanDao(
      AddFencePresenter instance, Provider<RailsBeanDao> mRailsBeanDaoProvider) {
    instance.mRailsBeanDao = mRailsBeanDaoProvider.get();
  }
}
