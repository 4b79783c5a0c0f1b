/*
 * Sets LossAuthFragment's presenter field from a provider. injectMembers takes a new get() on
 * every call and throws NullPointerException on a null fragment. The static method sets the same
 * field without that check.
 */
package com.mivario.circle.fragment;

import com.mivario.circle.presenter.LossAuthPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LossAuthFragment_MembersInjector implements MembersInjector<LossAuthFragment> {
  private final Provider<LossAuthPresenter> mLossAuthPresenterProvider;

  public LossAuthFragment_MembersInjector(Provider<LossAuthPresenter> mLossAuthPresenterProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later at get().
    assert mLossAuthPresenterProvider != null;
    this.mLossAuthPresenterProvider = mLossAuthPresenterProvider;
  }

  public static MembersInjector<LossAuthFragment> create(
      Provider<LossAuthPresenter> mLossAuthPresenterProvider) {
    return new LossAuthFragment_MembersInjector(mLossAuthPresenterProvider);
  }

  @Override
  public void injectMembers(LossAuthFragment instance) {
    // Fails at once on a null fragment, before the provider is asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mLossAuthPresenter = mLossAuthPresenterProvider.get();
  }

  public static void injectMLossAuthPresenter(
      LossAuthFragment instance, Provider<LossAuthPresenter> mLossAuthPresenterProvider) {
    instance.mLossAuthPresenter = mLossAuthPresenterProvider.get();
  }
}
