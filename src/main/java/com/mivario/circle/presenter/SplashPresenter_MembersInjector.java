/*
 * Performs Dagger field injection for SplashPresenter. It holds Providers for NetApi and
 * OkHttpClient and asks each one for a value every time injection runs.
 */
package com.mivario.circle.presenter;

import com.mivario.circle.retrofit.NetApi;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SplashPresenter_MembersInjector
    implements MembersInjector<SplashPresenter> {
  private final Provider<NetApi> mNetApiProvider;
  private final Provider<OkHttpClient> clientProvider;

  public SplashPresenter_MembersInjector(
      Provider<NetApi> mNetApiProvider, Provider<OkHttpClient> clientProvider) {
    // Each check runs only when JVM assertions are enabled. Without them, a null provider would
    // fail later, inside injectMembers.
    assert mNetApiProvider != null;
    this.mNetApiProvider = mNetApiProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  public static MembersInjector<SplashPresenter> create(
      Provider<NetApi> mNetApiProvider, Provider<OkHttpClient> clientProvider) {
    return new SplashPresenter_MembersInjector(mNetApiProvider, clientProvider);
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mNetApi = mNetApiProvider.get();
    instance.client = clientProvider.get();
  }

  /**
   * This and injectClient set a single field without needing an injector instance, and each leaves
   * the other field unchanged.
   */
  public static void injectMNetApi(
      SplashPresenter instance, Provider<NetApi> mNetApiProvider) {
    instance.mNetApi = mNetApiProvider.get();
  }

  public static void injectClient(
      SplashPresenter instance, Provider<OkHttpClient> clientProvider) {
    instance.client = clientProvider.get();
  }
}
