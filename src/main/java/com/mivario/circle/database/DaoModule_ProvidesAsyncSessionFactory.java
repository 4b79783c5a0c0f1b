/*
 * Factory for the AsyncSession binding in which each get() asks the module again, which reads it
 * from MyApplication, and rejects a null result with a NullPointerException carrying the message
 * shown.
 */
package com.mivario.circle.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.greendao.async.AsyncSession;

public final class DaoModule_ProvidesAsyncSessionFactory implements Factory<AsyncSession> {
    private final DaoModule module;

    public DaoModule_ProvidesAsyncSessionFactory(DaoModule module) {
        assert module != null;
        this.module = module;
    }

    public AsyncSession get() {
        return Preconditions.checkNotNull(this.module.providesAsyncSession(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AsyncSession> create(DaoModule module) {
        return new DaoModule_ProvidesAsyncSessionFactory(module);
    }
}
