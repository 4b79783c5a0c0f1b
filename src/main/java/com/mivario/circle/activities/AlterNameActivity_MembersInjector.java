/*
 * Puts a Dagger-provided DeviceBeanDao into an AlterNameActivity's mDeviceBeanDao field.
 * injectMembers throws a NullPointerException for a null activity and calls get() on the provider
 * on each injection. The static injectMDeviceBeanDao skips that null check. The constructor's
 * assert runs only with assertions enabled.
 */
package com.mivario.circle.activities;

import com.mivario.circle.database.DeviceBeanDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlterNameActivity_MembersInjector implements MembersInjector<AlterNameActivity> {
  private final Provider<DeviceBeanDao> mDeviceBeanDaoProvider;

  public AlterNameActivity_MembersInjector(Provider<DeviceBeanDao> mDeviceBeanDaoProvider) {  
    assert mDeviceBeanDaoProvider != null;
    this.mDeviceBeanDaoProvider = mDeviceBeanDaoProvider;
  }

  public static MembersInjector<AlterNameActivity> create(Provider<DeviceBeanDao> mDeviceBeanDaoProvider) {  
      return new AlterNameActivity_MembersInjector(mDeviceBeanDaoProvider);
  }

  @Override
  public void injectMembers(AlterNameActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mDeviceBeanDao = mDeviceBeanDaoProvider.get();
  }

  public static void injectMDeviceBeanDao(AlterNameActivity instance, Provider<DeviceBeanDao> mDeviceBeanDaoProvider) {
    instance.mDeviceBeanDao = mDeviceBeanDaoProvider.get();
  }
}
