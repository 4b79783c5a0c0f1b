/*
 * Fills MapFragment's mMapPresenter from a Provider. Both injectMembers and the static
 * injectMMapPresenter take a value from the provider and assign it, but only injectMembers rejects
 * a null instance.
 */
package com.mivario.circle.fragment;

import com.mivario.circle.presenter.MapPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final Provider<MapPresenter> mMapPresenterProvider;

  public MapFragment_MembersInjector(Provider<MapPresenter> mMapPresenterProvider) {
    // The check runs only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails on the first get.
    assert mMapPresenterProvider != null;
    this.mMapPresenterProvider = mMapPresenterProvider;
  }

  public static MembersInjector<MapFragment> create(Provider<MapPresenter> mMapPresenterProvider) {
    return new MapFragment_MembersInjector(mMapPresenterProvider);
  }

  @Override
  public void injectMembers(MapFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mMapPresenter = mMapPresenterProvider.get();
  }

  public static void injectMMapPresenter(MapFragment instance, Provider<MapPresenter> mMapPresenterProvider) {
    instance.mMapPresenter = mMapPresenterProvider.get();
  }
}
