/*
 * Performs Dagger field injection for TraceHistoryListPresenter. It holds Providers for NetApi and
 * AmountBeanDao and asks each one for a value every time injection runs.
 */
package com.mivario.circle.presenter;

import com.mivario.circle.database.AmountBeanDao;
import com.mivario.circle.retrofit.NetApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TraceHistoryListPresenter_MembersInjector
    implements MembersInjector<TraceHistoryListPresenter> {
  private final Provider<NetApi> mNetApiProvider;
  private final Provider<AmountBeanDao> mAmountBeanDaoProvider;

  public TraceHistoryListPresenter_MembersInjector(
      Provider<NetApi> mNetApiProvider, Provider<AmountBeanDao> mAmountBeanDaoProvider) {
    // Each check runs only when JVM assertions are enabled. Without them, a null provider would
    // surface later as a NullPointerException during injection.
    assert mNetApiProvider != null;
    this.mNetApiProvider = mNetApiProvider;
    assert mAmountBeanDaoProvider != null;
    this.mAmountBeanDaoProvider = mAmountBeanDaoProvider;
  }

  public static MembersInjector<TraceHistoryListPresenter> create(
      Provider<NetApi> mNetApiProvider, Provider<AmountBeanDao> mAmountBeanDaoProvider) {
    return new TraceHistoryListPresenter_MembersInjector(
        mNetApiProvider, mAmountBeanDaoProvider);
  }

  @Override
  public void injectMembers(TraceHistoryListPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mNetApi = mNetApiProvider.get();
    instance.mAmountBeanDao = mAmountBeanDaoProvider.get();
  }

  /**
   * This and injectMAmountBeanDao set a single field from a given Provider without needing an
   * injector instance, and each leaves the other field unchanged.
   */
  public static void injectMNetApi(
      TraceHistoryListPresenter instance, Provider<NetApi> mNetApiProvider) {
    instance.mNetApi = mNetApiProvider.get();
  }

  public static void injectMAmountBeanDao(
      TraceHistoryListPresenter instance, Provider<AmountBeanDao> mAmountBeanDaoProvider) {
    instance.mAmountBeanDao = mAmountBeanDaoProvider.get();
  }
}
