/*
 * Wraps PresenterModule's main-map provider method in Dagger's Factory interface, so each get()
 * call hands back whatever MapPresenter the module's method returns.
 */
package com.mivario.circle.presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvidesMainMapPresenterFactory
    implements Factory<MapPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvidesMainMapPresenterFactory(PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MapPresenter get() {
    return Preconditions.checkNotNull(
        module.providesMainMapPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapPresenter> create(PresenterModule module) {
    return new PresenterModule_ProvidesMainMapPresenterFactory(module);
  }
}
