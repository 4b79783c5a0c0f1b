package com.mivario.circle;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * The application and its default SharedPreferences, the same file that MyApplication, SpUtils and
 * CountDownText use.
 */
@Module
public class AppModule {
    private final MyApplication app;

    public AppModule(MyApplication app) {
        this.app = app;
    }

    @Provides
    @Singleton
    MyApplication providesApplication() {
        return app;
    }

    @Provides
    @Singleton
    SharedPreferences providesDefaultSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }
}
