/*
 * Wraps PresenterModule's providesTraceHistoryPresenter method in Dagger's Factory interface, so
 * each get() call hands back the TraceHistoryListPresenter that the method returns.
 */
package com.mivario.circle.presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvidesTraceHistoryPresenterFactory
    implements Factory<TraceHistoryListPresenter> {
  private final PresenterModule module;

  public PresenterModule_ProvidesTraceHistoryPresenterFactory(PresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TraceHistoryListPresenter get() {
    return Preconditions.checkNotNull(
        module.providesTraceHistoryPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TraceHistoryListPresenter> create(PresenterModule module) {
    return new PresenterModule_ProvidesTraceHistoryPresenterFactory(module);
  }
}
