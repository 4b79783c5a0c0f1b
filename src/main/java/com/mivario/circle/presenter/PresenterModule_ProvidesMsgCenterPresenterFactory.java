/*
 * Wraps PresenterModule's message-center provider method in Dagger's Factory interface, so each
 * get() call hands back whatever MsgCenterPresenter the module's method returns.
 */
package com.mivario.circle.presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvidesMsgCenterPresenterFactory
    implements Factory<MsgCenterPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvidesMsgCenterPresenterFactory(PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MsgCenterPresenter get() {
    return Preconditions.checkNotNull(
        module.providesMsgCenterPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MsgCenterPresenter> create(PresenterModule module) {
    return new PresenterModule_ProvidesMsgCenterPresenterFactory(module);
  }
}
