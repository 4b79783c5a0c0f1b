/*
 * Supplies DeviceBeanDao by delegating each get() to providesDeviceBeanDao and throwing
 * NullPointerException on a null result, while the constructor's null check on the module is an
 * assert that runs only with assertions enabled.
 */
package com.mivario.circle.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaoModule_ProvidesDeviceBeanDaoFactory implements Factory<DeviceBeanDao> {
    private final DaoModule module;

    public DaoModule_ProvidesDeviceBeanDaoFactory(DaoModule module) {
        assert module != null;
        this.module = module;
    }

    public DeviceBeanDao get() {
        return Preconditions.checkNotNull(this.module.providesDeviceBeanDao(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DeviceBeanDao> create(DaoModule module) {
        return new DaoModule_ProvidesDeviceBeanDaoFactory(module);
    }
}
