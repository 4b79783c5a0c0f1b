/*
 * Implements Dagger's MembersInjector for LossAuthPresenter, setting its NetApi field from a
 * Provider.
 */
package com.mivario.circle.presenter;

import com.mivario.circle.retrofit.NetApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LossAuthPresenter_MembersInjector implements MembersInjector<LossAuthPresenter> {
    private final Provider<NetApi> mNetApiProvider;

    public LossAuthPresenter_MembersInjector(Provider<NetApi> mNetApiProvider) {
        assert mNetApiProvider != null;
        this.mNetApiProvider = mNetApiProvider;
    }

    public static MembersInjector<LossAuthPresenter> create(Provider<NetApi> mNetApiProvider) {
        return new LossAuthPresenter_MembersInjector(mNetApiProvider);
    }

    /**
     * A null instance fails fast with a NullPointerException. Otherwise get() is called on every
     * injection, so whether presenters share one NetApi depends on the provider.
     */
    @Override
    public void injectMembers(LossAuthPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mNetApi = mNetApiProvider.get();
    }

    /**
     * Static variant that makes the same assignment with no null check on instance.
     */
    public static void injectMNetApi(LossAuthPresenter instance, Provider<NetApi> mNetApiProvider) {
        instance.mNetApi = mNetApiProvider.get();
    }
}
