/*
 * Assigns the package-visible mMapPresenter field of a TraceHistoryFragment from a Provider, so
 * that field must not be private.
 */
package com.mivario.circle.fragment;

import com.mivario.circle.presenter.MapPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TraceHistoryFragment_MembersInjector implements MembersInjector<TraceHistoryFragment> {
  private final Provider<MapPresenter> mMapPresenterProvider;

  public TraceHistoryFragment_MembersInjector(Provider<MapPresenter> mMapPresenterProvider) {  
    assert mMapPresenterProvider != null;
    this.mMapPresenterProvider = mMapPresenterProvider;
  }

  public static MembersInjector<TraceHistoryFragment> create(Provider<MapPresenter> mMapPresenterProvider) {  
      return new TraceHistoryFragment_MembersInjector(mMapPresenterProvider);
  }

  @Override
  public void injectMembers(TraceHistoryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether fragments share one presenter depends on that
    // provider.
    instance.mMapPresenter = mMapPresenterProvider.get();
  }

  /**
   * Same assignment as injectMembers, but without the null check on instance.
   */
  public static void injectMMapPresenter(TraceHistoryFragment instance, Provider<MapPresenter> mMapPresenterProvider) {
    instance.mMapPresenter = mMapPresenterProvider.get();
  }
}
