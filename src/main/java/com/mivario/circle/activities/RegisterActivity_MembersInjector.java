/*
 * Fills RegisterActivity's mPresenter from a Provider of RegisterPresenter. injectMembers throws
 * on a null activity before assigning, while the static injectMPresenter writes the field directly
 * with no such check.
 */
package com.mivario.circle.activities;

import com.mivario.circle.contract.register.RegisterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<RegisterPresenter> mPresenterProvider;

  /**
   * Keeps the provider rather than a presenter, so nothing is built until injectMembers or
   * injectMPresenter runs.
   */
  public RegisterActivity_MembersInjector(Provider<RegisterPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegisterActivity> create(Provider<RegisterPresenter> mPresenterProvider) {
    return new RegisterActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get each time, so repeated injection can hand over a different presenter if the
    // provider makes new ones.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(RegisterActivity instance, Provider<RegisterPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
