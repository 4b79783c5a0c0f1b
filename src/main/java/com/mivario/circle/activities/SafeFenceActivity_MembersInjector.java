/*
 * Dagger member injector for SafeFenceActivity. It sets mSafeFencePresenter to whatever its
 * provider returns. injectMembers rejects a null activity with a NullPointerException. The static
 * injectMSafeFencePresenter makes the same assignment without that null check.
 */
package com.mivario.circle.activities;

import com.mivario.circle.presenter.SafeFencePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SafeFenceActivity_MembersInjector implements MembersInjector<SafeFenceActivity> {
  private final Provider<SafeFencePresenter> mSafeFencePresenterProvider;

  public SafeFenceActivity_MembersInjector(
      Provider<SafeFencePresenter> mSafeFencePresenterProvider) {
    // The assertion is checked only when assertions are enabled, so a null provider can otherwise
    // get through here.
    assert mSafeFencePresenterProvider != null;
    this.mSafeFencePresenterProvider = mSafeFencePresenterProvider;
  }

  public static MembersInjector<SafeFenceActivity> create(
      Provider<SafeFencePresenter> mSafeFencePresenterProvider) {
    return new SafeFenceActivity_MembersInjector(mSafeFencePresenterProvider);
  }

  @Override
  public void injectMembers(SafeFenceActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each call gets a new presenter or a shared one depends on how the provider is bound.
    instance.mSafeFencePresenter = mSafeFencePresenterProvider.get();
  }

  public static void injectMSafeFencePresenter(
      SafeFenceActivity instance, Provider<SafeFencePresenter> mSafeFencePresenterProvider) {
    instance.mSafeFencePresenter = mSafeFencePresenterProvider.get();
  }
}
