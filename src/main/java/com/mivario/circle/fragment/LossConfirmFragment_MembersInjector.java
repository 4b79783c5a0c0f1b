/*
 * Sets LossConfirmFragment's presenter field from a provider. injectMembers takes a new get() on
 * every call and throws NullPointerException on a null fragment. The static method sets the same
 * field with no null check.
 */
package com.mivario.circle.fragment;

import com.mivario.circle.presenter.LossConfirmPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LossConfirmFragment_MembersInjector implements MembersInjector<LossConfirmFragment> {
  private final Provider<LossConfirmPresenter> mLossConfirmPresenterProvider;

  public LossConfirmFragment_MembersInjector(Provider<LossConfirmPresenter> mLossConfirmPresenterProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails at the first
    // get().
    assert mLossConfirmPresenterProvider != null;
    this.mLossConfirmPresenterProvider = mLossConfirmPresenterProvider;
  }

  public static MembersInjector<LossConfirmFragment> create(
      Provider<LossConfirmPresenter> mLossConfirmPresenterProvider) {
    return new LossConfirmFragment_MembersInjector(mLossConfirmPresenterProvider);
  }

  @Override
  public void injectMembers(LossConfirmFragment instance) {
    // Fails at once on a null fragment, before the provider is asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mLossConfirmPresenter = mLossConfirmPresenterProvider.get();
  }

  /**
   * Sets only the presenter. A null fragment throws a plain NullPointerException here.
   */
  public static void injectMLossConfirmPresenter(
      LossConfirmFragment instance, Provider<LossConfirmPresenter> mLossConfirmPresenterProvider) {
    instance.mLossConfirmPresenter = mLossConfirmPresenterProvider.get();
  }
}
