/*
 * Fills LoginActivity's mLoginPresenter from a Provider of LoginPresenter. injectMembers rejects a
 * null activity and then assigns one presenter; the static injectMLoginPresenter makes the same
 * assignment without the null check.
 */
package com.mivario.circle.activities;

import com.mivario.circle.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> mLoginPresenterProvider;

  /**
   * Only the provider is stored, so no presenter exists until injection runs.
   */
  public LoginActivity_MembersInjector(Provider<LoginPresenter> mLoginPresenterProvider) {
    assert mLoginPresenterProvider != null;
    this.mLoginPresenterProvider = mLoginPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> mLoginPresenterProvider) {
    return new LoginActivity_MembersInjector(mLoginPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a new get from the provider, so injecting twice may replace the presenter,
    // depending on the provider passed in.
    instance.mLoginPresenter = mLoginPresenterProvider.get();
  }

  public static void injectMLoginPresenter(LoginActivity instance, Provider<LoginPresenter> mLoginPresenterProvider) {
    instance.mLoginPresenter = mLoginPresenterProvider.get();
  }
}
