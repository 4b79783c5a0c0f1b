/*
 * Supplies the MyApplication held by an AppModule to Dagger. Each get asks the module again, and a
 * null result throws at that get, so a module built with a null application fails only when first
 * used.
 */
package com.mivario.circle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesApplicationFactory implements Factory<MyApplication> {
  private final AppModule module;

  public AppModule_ProvidesApplicationFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MyApplication get() {
    return Preconditions.checkNotNull(
        module.providesApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyApplication> create(AppModule module) {
    return new AppModule_ProvidesApplicationFactory(module);
  }
}
