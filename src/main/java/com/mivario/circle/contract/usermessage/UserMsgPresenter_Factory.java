/*
 * Builds a UserMsgPresenter by pulling each constructor argument from its own provider at the
 * moment of the call. The component supplies these providers, so whether an argument is shared or
 * fresh depends on that provider, not on this class.
 */
package com.mivario.circle.contract.usermessage;

import android.content.SharedPreferences;

import com.mivario.circle.retrofit.NetApi;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.greendao.async.AsyncSession;

public final class UserMsgPresenter_Factory implements Factory<UserMsgPresenter> {
  private final Provider<UserMsgContract.View> viewProvider;
  private final Provider<NetApi> apiProvider;
  private final Provider<SharedPreferences> spProvider;
  private final Provider<AsyncSession> asyncSessionProvider;
  private final Provider<Picasso> picassoProvider;

  public UserMsgPresenter_Factory(
      Provider<UserMsgContract.View> viewProvider,
      Provider<NetApi> apiProvider,
      Provider<SharedPreferences> spProvider,
      Provider<AsyncSession> asyncSessionProvider,
      Provider<Picasso> picassoProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider shows up later
    // as a NullPointerException in get.
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert spProvider != null;
    this.spProvider = spProvider;
    assert asyncSessionProvider != null;
    this.asyncSessionProvider = asyncSessionProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public UserMsgPresenter get() {
    return new UserMsgPresenter(
        viewProvider.get(),
        apiProvider.get(),
        spProvider.get(),
        asyncSessionProvider.get(),
        picassoProvider.get());
  }

  public static Factory<UserMsgPresenter> create(
      Provider<UserMsgContract.View> viewProvider,
      Provider<NetApi> apiProvider,
      Provider<SharedPreferences> spProvider,
      Provider<AsyncSession> asyncSessionProvider,
      Provider<Picasso> picassoProvider) {
    return new UserMsgPresenter_Factory(
        viewProvider, apiProvider, spProvider, asyncSessionProvider, picassoProvider);
  }
}
