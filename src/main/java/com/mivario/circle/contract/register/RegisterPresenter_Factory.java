/*
 * Creates RegisterPresenter instances in two steps: each get() constructs a new presenter with the
 * view from the provider, then runs the members injector on it to set its api field. Nothing is
 * cached, so every get() yields a separate presenter.
 */
package com.mivario.circle.contract.register;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final MembersInjector<RegisterPresenter> registerPresenterMembersInjector;

  private final Provider<RegisterContract.View> viewProvider;

  public RegisterPresenter_Factory(
      MembersInjector<RegisterPresenter> registerPresenterMembersInjector,
      Provider<RegisterContract.View> viewProvider) {
    assert registerPresenterMembersInjector != null;
    this.registerPresenterMembersInjector = registerPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public RegisterPresenter get() {
    // Field injection runs after construction, so the api the injector sets replaces anything the
    // constructor's own NetComponent injection assigned.
    return MembersInjectors.injectMembers(
        registerPresenterMembersInjector, new RegisterPresenter(viewProvider.get()));
  }

  public static Factory<RegisterPresenter> create(
      MembersInjector<RegisterPresenter> registerPresenterMembersInjector,
      Provider<RegisterContract.View> viewProvider) {
    return new RegisterPresenter_Factory(registerPresenterMembersInjector, viewProvider);
  }
}
