/*
 * Dagger factory for the OkHttpClient. Each get first resolves MyApplication from appProvider,
 * then passes it to NetModule.provideOkHttpClient and rejects a null result. Whether the client is
 * built once or again per call depends on how the generated component wraps this factory.
 */
package com.mivario.circle.retrofit;

import com.mivario.circle.MyApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;
  private final Provider<MyApplication> appProvider;

  public NetModule_ProvideOkHttpClientFactory(NetModule module, Provider<MyApplication> appProvider) {
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public OkHttpClient get() {
    // The application is taken from its provider at the moment of each call, not when the factory
    // is constructed.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetModule module, Provider<MyApplication> appProvider) {
    return new NetModule_ProvideOkHttpClientFactory(module, appProvider);
  }
}
