/*
 * Dagger MembersInjector for LossConfirmPresenter that assigns its NetApi field from a Provider.
 */
package com.mivario.circle.presenter;

import com.mivario.circle.retrofit.NetApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LossConfirmPresenter_MembersInjector implements MembersInjector<LossConfirmPresenter> {
    private final Provider<NetApi> mNetApiProvider;

    public LossConfirmPresenter_MembersInjector(Provider<NetApi> mNetApiProvider) {
        // The assert only fires when Java assertions are enabled; otherwise a null provider is
        // stored and throws later, when get() is called on it.
        assert mNetApiProvider != null;
        this.mNetApiProvider = mNetApiProvider;
    }

    public static MembersInjector<LossConfirmPresenter> create(Provider<NetApi> mNetApiProvider) {
        return new LossConfirmPresenter_MembersInjector(mNetApiProvider);
    }

    /**
     * Rejects a null target with a NullPointerException before the provider is read.
     */
    @Override
    public void injectMembers(LossConfirmPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mNetApi = mNetApiProvider.get();
    }

    /**
     * Makes the same assignment without the null check.
     */
    public static void injectMNetApi(LossConfirmPresenter instance, Provider<NetApi> mNetApiProvider) {
        instance.mNetApi = mNetApiProvider.get();
    }
}
