/*
 * Dagger MembersInjector for MsgCenterPresenter that fills both injected fields, the NetApi and
 * the DeviceBeanDao, each from its own Provider.
 */
package com.mivario.circle.presenter;

import com.mivario.circle.database.DeviceBeanDao;
import com.mivario.circle.retrofit.NetApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsgCenterPresenter_MembersInjector implements MembersInjector<MsgCenterPresenter> {
    private final Provider<NetApi> mNetApiProvider;
    private final Provider<DeviceBeanDao> mDeviceBeanDaoProvider;

    public MsgCenterPresenter_MembersInjector(Provider<NetApi> mNetApiProvider,
            Provider<DeviceBeanDao> mDeviceBeanDaoProvider) {
        // Both providers are asserted non-null; these asserts only run when Java assertions are
        // enabled.
        assert mNetApiProvider != null;
        this.mNetApiProvider = mNetApiProvider;
        assert mDeviceBeanDaoProvider != null;
        this.mDeviceBeanDaoProvider = mDeviceBeanDaoProvider;
    }

    public static MembersInjector<MsgCenterPresenter> create(Provider<NetApi> mNetApiProvider,
            Provider<DeviceBeanDao> mDeviceBeanDaoProvider) {
        return new MsgCenterPresenter_MembersInjector(mNetApiProvider, mDeviceBeanDaoProvider);
    }

    /**
     * A null target throws before either provider is read. Otherwise NetApi is assigned first and
     * DeviceBeanDao second, each from one get() call.
     */
    @Override
    public void injectMembers(MsgCenterPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mNetApi = mNetApiProvider.get();
        instance.mDeviceBeanDao = mDeviceBeanDaoProvider.get();
    }

    /**
     * Sets only mNetApi and leaves mDeviceBeanDao as it was; there is no null check on instance.
     */
    public static void injectMNetApi(MsgCenterPresenter instance, Provider<NetApi> mNetApiProvider) {
        instance.mNetApi = mNetApiProvider.get();
    }

    /**
     * Does the same for mDeviceBeanDao alone.
     */
    public static void injectMDeviceBeanDao(MsgCenterPresenter instance, Provider<DeviceBeanDao> mDeviceBeanDaoProvider) {
        instance.mDeviceBeanDao = mDeviceBeanDaoProvider.get();
    }
}
