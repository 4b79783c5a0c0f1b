/*
 * Wraps PresenterModule's splash provider method in Dagger's Factory interface, so each get() call
 * hands back whatever SplashPresenter the module's method returns.
 */
package com.mivario.circle.presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvidesSplashPresenterFactory
    implements Factory<SplashPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvidesSplashPresenterFactory(PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SplashPresenter get() {
    return Preconditions.checkNotNull(
        module.providesSplashPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SplashPresenter> create(PresenterModule module) {
    return new PresenterModule_ProvidesSplashPresenterFactory(module);
  }
}
