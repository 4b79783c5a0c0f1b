/*
 * Dagger Factory that produces a LossConfirmPresenter through the module's
 * provideLossConfirmPresenter method.
 */
package com.mivario.circle.presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvideLossConfirmPresenterFactory implements Factory<LossConfirmPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideLossConfirmPresenterFactory(PresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  /**
   * Nothing is cached: each get() asks the module again, and checkNotNull turns a null result into
   * a NullPointerException.
   */
  @Override
  public LossConfirmPresenter get() {  
    return Preconditions.checkNotNull(
        module.provideLossConfirmPresenter(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LossConfirmPresenter> create(PresenterModule module) {  
    return new PresenterModule_ProvideLossConfirmPresenterFactory(module);
  }
}
