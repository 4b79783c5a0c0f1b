/*
 * Dagger Factory that produces a LossAuthPresenter by calling provideLossAuthPresenter on the
 * module it was given.
 */
package com.mivario.circle.presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvideLossAuthPresenterFactory implements Factory<LossAuthPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideLossAuthPresenterFactory(PresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  /**
   * The module is called on every get(), so each call yields a new presenter. A null result throws
   * a NullPointerException with the given message.
   */
  @Override
  public LossAuthPresenter get() {  
    return Preconditions.checkNotNull(
        module.provideLossAuthPresenter(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LossAuthPresenter> create(PresenterModule module) {  
    return new PresenterModule_ProvideLossAuthPresenterFactory(module);
  }
}
