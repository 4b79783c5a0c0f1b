/*
 * Adapts RegisterPresenterModule's view method into a Factory. Each get() calls the module and
 * turns a null result into a NullPointerException, so a module built with a null view fails when
 * the view is first requested, not at construction.
 */
package com.mivario.circle.contract.register;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterPresenterModule_ProvideRegisterViewFactory implements Factory<RegisterContract.View> {
  private final RegisterPresenterModule module;

  public RegisterPresenterModule_ProvideRegisterViewFactory(RegisterPresenterModule module) {
    // Only checked when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public RegisterContract.View get() {
    return Preconditions.checkNotNull(
        module.provideRegisterView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterContract.View> create(RegisterPresenterModule module) {
    return new RegisterPresenterModule_ProvideRegisterViewFactory(module);
  }
}
