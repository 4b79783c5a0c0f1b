/*
 * Wraps PresenterModule's safe-fence provider method in Dagger's Factory interface, so each get()
 * call hands back whatever SafeFencePresenter the module's method returns.
 */
package com.mivario.circle.presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvidesSafeFencePresenterFactory
    implements Factory<SafeFencePresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvidesSafeFencePresenterFactory(PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SafeFencePresenter get() {
    return Preconditions.checkNotNull(
        module.providesSafeFencePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SafeFencePresenter> create(PresenterModule module) {
    return new PresenterModule_ProvidesSafeFencePresenterFactory(module);
  }
}
