/*
 * Dagger MembersInjector for MapPresenter. It holds a Provider of NetApi and copies a get() result
 * into the presenter's mNetApi field.
 */
package com.mivario.circle.presenter;

import com.mivario.circle.retrofit.NetApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapPresenter_MembersInjector implements MembersInjector<MapPresenter> {
    private final Provider<NetApi> mNetApiProvider;

    public MapPresenter_MembersInjector(Provider<NetApi> mNetApiProvider) {
        assert mNetApiProvider != null;
        this.mNetApiProvider = mNetApiProvider;
    }

    public static MembersInjector<MapPresenter> create(Provider<NetApi> mNetApiProvider) {
        return new MapPresenter_MembersInjector(mNetApiProvider);
    }

    @Override
    public void injectMembers(MapPresenter instance) {
        // A null presenter throws a NullPointerException with a fixed message instead of being
        // skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mNetApi = mNetApiProvider.get();
    }

    /**
     * Static form that can be called without an injector instance; it does not check instance for
     * null.
     */
    public static void injectMNetApi(MapPresenter instance, Provider<NetApi> mNetApiProvider) {
        instance.mNetApi = mNetApiProvider.get();
    }
}
