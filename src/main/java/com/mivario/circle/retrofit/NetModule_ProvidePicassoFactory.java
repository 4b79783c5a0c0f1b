/*
 * Dagger factory for the Picasso binding: get() pulls the application and the OkHttpClient from
 * their providers and hands both to NetModule.providePicasso. The three dependencies are fixed at
 * construction. The null checks are Java asserts, so they run only when assertions are enabled;
 * otherwise a null is stored and surfaces later in get().
 */
package com.mivario.circle.retrofit;

import com.mivario.circle.MyApplication;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final NetModule module;
  private final Provider<MyApplication> appProvider;
  private final Provider<OkHttpClient> clientProvider;

  public NetModule_ProvidePicassoFactory(
      NetModule module,
      Provider<MyApplication> appProvider,
      Provider<OkHttpClient> clientProvider) {
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public Picasso get() {  
    // Each call builds through the module again; a single shared instance depends on the component
    // wrapping this factory in a scoped provider.
    return Preconditions.checkNotNull(
        module.providePicasso(appProvider.get(), clientProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Picasso> create(
      NetModule module,
      Provider<MyApplication> appProvider,
      Provider<OkHttpClient> clientProvider) {  
    return new NetModule_ProvidePicassoFactory(module, appProvider, clientProvider);
  }
}
