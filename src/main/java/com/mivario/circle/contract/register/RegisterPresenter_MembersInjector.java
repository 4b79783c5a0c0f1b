/*
 * Sets a RegisterPresenter's api field from a NetApi provider, either through injectMembers, which
 * rejects a null presenter with its own message, or through the static injectApi helper.
 */
package com.mivario.circle.contract.register;

import com.mivario.circle.retrofit.NetApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterPresenter_MembersInjector implements MembersInjector<RegisterPresenter> {
  private final Provider<NetApi> apiProvider;

  public RegisterPresenter_MembersInjector(Provider<NetApi> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<RegisterPresenter> create(Provider<NetApi> apiProvider) {
    return new RegisterPresenter_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(RegisterPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on every call, so each presenter gets whatever NetApi the provider returns
    // at that moment.
    instance.api = apiProvider.get();
  }

  /**
   * Has no explicit null check; a null instance throws NullPointerException at the field write
   * instead of the message above.
   */
  public static void injectApi(RegisterPresenter instance, Provider<NetApi> apiProvider) {
    instance.api = apiProvider.get();
  }
}
