/*
 * Dagger factory that calls DaoModule.providesUser on every get. Preconditions.checkNotNull turns
 * a null result into an exception, so null is never handed to the class being injected.
 */
package com.mivario.circle.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaoModule_ProvidesUserFactory implements Factory<UserBeanDao> {
    private final DaoModule module;

    public DaoModule_ProvidesUserFactory(DaoModule module) {
        assert module != null;
        this.module = module;
    }

    public UserBeanDao get() {
        return Preconditions.checkNotNull(this.module.providesUser(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserBeanDao> create(DaoModule module) {
        return new DaoModule_ProvidesUserFactory(module);
    }
}
