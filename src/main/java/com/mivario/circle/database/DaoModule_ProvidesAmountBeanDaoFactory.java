/*
 * Factory that supplies AmountBeanDao by calling the module's providesAmountBeanDao on every
 * get(), where checkNotNull turns a null result into a NullPointerException and the constructor's
 * assert runs only when assertions are enabled.
 */
package com.mivario.circle.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaoModule_ProvidesAmountBeanDaoFactory implements Factory<AmountBeanDao> {
    private final DaoModule module;

    public DaoModule_ProvidesAmountBeanDaoFactory(DaoModule module) {
        assert module != null;
        this.module = module;
    }

    public AmountBeanDao get() {
        return Preconditions.checkNotNull(this.module.providesAmountBeanDao(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AmountBeanDao> create(DaoModule module) {
        return new DaoModule_ProvidesAmountBeanDaoFactory(module);
    }
}
