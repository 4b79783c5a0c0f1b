/*
 * Assigns the package-visible mPresenter field of a TraceHistoryListFragment from a Provider of
 * TraceHistoryListPresenter. This is why that field must not be private.
 */
package com.mivario.circle.fragment;

import com.mivario.circle.presenter.TraceHistoryListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TraceHistoryListFragment_MembersInjector implements MembersInjector<TraceHistoryListFragment> {
  private final Provider<TraceHistoryListPresenter> mPresenterProvider;

  public TraceHistoryListFragment_MembersInjector(Provider<TraceHistoryListPresenter> mPresenterProvider) {  
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TraceHistoryListFragment> create(Provider<TraceHistoryListPresenter> mPresenterProvider) {  
      return new TraceHistoryListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TraceHistoryListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether a re-injected fragment gets a new presenter
    // depends on the provider.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Same assignment as injectMembers, but without the null check on instance.
   */
  public static void injectMPresenter(TraceHistoryListFragment instance, Provider<TraceHistoryListPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
