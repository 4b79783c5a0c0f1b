/*
 * Fills AddDeviceActivity's injected presenter field. Each injectMembers call rejects a null
 * Activity with NullPointerException, then asks the Provider for a presenter and stores it in
 * mAddDevicePresenter. The static injectMAddDevicePresenter does the same assignment without the
 * null check.
 */
package com.mivario.circle.activities;

import com.mivario.circle.presenter.AddDevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddDeviceActivity_MembersInjector implements MembersInjector<AddDeviceActivity> {
  private final Provider<AddDevicePresenter> mAddDevicePresenterProvider;

  public AddDeviceActivity_MembersInjector(Provider<AddDevicePresenter> mAddDevicePresenterProvider) {  
    // The assert only runs when JVM assertions are enabled. Otherwise a null provider is stored
    // and fails later at get().
    assert mAddDevicePresenterProvider != null;
    this.mAddDevicePresenterProvider = mAddDevicePresenterProvider;
  }

  public static MembersInjector<AddDeviceActivity> create(Provider<AddDevicePresenter> mAddDevicePresenterProvider) {  
      return new AddDeviceActivity_MembersInjector(mAddDevicePresenterProvider);
  }

  @Override
  public void injectMembers(AddDeviceActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAddDevicePresenter = mAddDevicePresenterProvider.get();
  }

  public static void injectMAddDevicePresenter(AddDeviceActivity instance, Provider<AddDevicePresenter> mAddDevicePresenterProvider) {
    instance.mAddDevicePresenter = mAddDevicePresenterProvider.get();
  }
}
