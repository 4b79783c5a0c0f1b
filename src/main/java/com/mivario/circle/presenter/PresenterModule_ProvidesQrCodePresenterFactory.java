/*
 * Wraps PresenterModule's providesQrCodePresenter method in Dagger's Factory interface, so each
 * get() call hands back the AddDevicePresenter that the method returns.
 */
package com.mivario.circle.presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvidesQrCodePresenterFactory
    implements Factory<AddDevicePresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvidesQrCodePresenterFactory(PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AddDevicePresenter get() {
    return Preconditions.checkNotNull(
        module.providesQrCodePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddDevicePresenter> create(PresenterModule module) {
    return new PresenterModule_ProvidesQrCodePresenterFactory(module);
  }
}
