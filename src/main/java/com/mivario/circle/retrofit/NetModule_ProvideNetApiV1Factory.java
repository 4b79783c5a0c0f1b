/*
 * Dagger factory for the NetApi binding: each get() asks the provider for an OkHttpClient and
 * passes it to NetModule.provideNetApiV1. Any caching of the result comes from how the component
 * wraps this factory, not from the factory itself.
 */
package com.mivario.circle.retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_ProvideNetApiV1Factory implements Factory<NetApi> {
  private final NetModule module;
  private final Provider<OkHttpClient> clientProvider;

  public NetModule_ProvideNetApiV1Factory(NetModule module, Provider<OkHttpClient> clientProvider) {
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public NetApi get() {  
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        module.provideNetApiV1(clientProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetApi> create(NetModule module, Provider<OkHttpClient> clientProvider) {  
    return new NetModule_ProvideNetApiV1Factory(module, clientProvider);
  }
}
