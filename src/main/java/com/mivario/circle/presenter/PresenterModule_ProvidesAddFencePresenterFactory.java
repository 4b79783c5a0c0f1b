/*
 * Wraps PresenterModule's add-fence provider method in Dagger's Factory interface, so each get()
 * call hands back whatever AddFencePresenter the module's method returns.
 */
package com.mivario.circle.presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvidesAddFencePresenterFactory
    implements Factory<AddFencePresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvidesAddFencePresenterFactory(PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AddFencePresenter get() {
    return Preconditions.checkNotNull(
        module.providesAddFencePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddFencePresenter> create(PresenterModule module) {
    return new PresenterModule_ProvidesAddFencePresenterFactory(module);
  }
}
