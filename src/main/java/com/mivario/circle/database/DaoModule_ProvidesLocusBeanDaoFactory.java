/*
 * Delegates each get() to providesLocusBeanDao on the stored module and throws
 * NullPointerException if that returns null, with create as a static shortcut for the constructor.
 */
package com.mivario.circle.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaoModule_ProvidesLocusBeanDaoFactory implements Factory<LocusBeanDao> {
    private final DaoModule module;

    public DaoModule_ProvidesLocusBeanDaoFactory(DaoModule module) {
        assert module != null;
        this.module = module;
    }

    public LocusBeanDao get() {
        return Preconditions.checkNotNull(this.module.providesLocusBeanDao(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LocusBeanDao> create(DaoModule module) {
        return new DaoModule_ProvidesLocusBeanDaoFactory(module);
    }
}
