/*
 * Dagger factory for RailsBeanDao whose get() calls providesRailsBeanDao each time and passes the
 * result through checkNotNull, which throws on null with the message shown.
 */
package com.mivario.circle.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaoModule_ProvidesRailsBeanDaoFactory implements Factory<RailsBeanDao> {
    private final DaoModule module;

    public DaoModule_ProvidesRailsBeanDaoFactory(DaoModule module) {
        assert module != null;
        this.module = module;
    }

    public RailsBeanDao get() {
        return Preconditions.checkNotNull(this.module.providesRailsBeanDao(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RailsBeanDao> create(DaoModule module) {
        return new DaoModule_ProvidesRailsBeanDaoFactory(module);
    }
}
