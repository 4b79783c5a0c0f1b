package com.mivario.circle.contract.main;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.greendao.async.AsyncSession;

/**
 * Builds a new MainPresenter on every get() call, taking the view, preferences and session from
 * its three providers each time. create() is the entry point DaggerMainComponent uses to obtain
 * this factory.
 */
public final class MainPresenter_Factory implements Factory<MainPresenter> {
    private final Provider<MainContract.View> viewProvider;
    private final Provider<SharedPreferences> spProvider;
    private final Provider<AsyncSession> asyncSessionProvider;

    public MainPresenter_Factory(
            Provider<MainContract.View> viewProvider,
            Provider<SharedPreferences> spProvider,
            Provider<AsyncSession> asyncSessionProvider) {
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert spProvider != null;
        this.spProvider = spProvider;
        assert asyncSessionProvider != null;
        this.asyncSessionProvider = asyncSessionProvider;
    }

    @Override
    public MainPresenter get() {
        // The provider order must match the constructor's parameter order: view, then preferences,
        // then session.
        return new MainPresenter(viewProvider.get(), spProvider.get(), asyncSessionProvider.get());
    }

    public static Factory<MainPresenter> create(
            Provider<MainContract.View> viewProvider,
            Provider<SharedPreferences> spProvider,
            Provider<AsyncSession> asyncSessionProvider) {
        return new MainPresenter_Factory(viewProvider, spProvider, asyncSessionProvider);
    }
}
