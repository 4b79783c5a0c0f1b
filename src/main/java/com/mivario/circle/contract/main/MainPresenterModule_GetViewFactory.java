/*
 * Supplies MainPresenter's view from a MainPresenterModule to Dagger. The module returns whatever
 * view it was built with, so a module built with null makes every get throw rather than inject
 * null.
 */
package com.mivario.circle.contract.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainPresenterModule_GetViewFactory implements Factory<MainContract.View> {
  private final MainPresenterModule module;

  public MainPresenterModule_GetViewFactory(MainPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MainContract.View get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainContract.View> create(MainPresenterModule module) {
    return new MainPresenterModule_GetViewFactory(module);
  }
}
