/*
 * Fills UserMsgActivity's presenter and Picasso fields from two providers. create or the
 * constructor keeps the providers; injectMembers then asks each provider for a value on every call
 * and writes both fields.
 */
package com.mivario.circle.activities;

import com.mivario.circle.contract.usermessage.UserMsgPresenter;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserMsgActivity_MembersInjector implements MembersInjector<UserMsgActivity> {
  private final Provider<UserMsgPresenter> mPresenterProvider;

  private final Provider<Picasso> picassoProvider;

  public UserMsgActivity_MembersInjector(
      Provider<UserMsgPresenter> mPresenterProvider, Provider<Picasso> picassoProvider) {
    // These asserts check only when Java assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<UserMsgActivity> create(
      Provider<UserMsgPresenter> mPresenterProvider, Provider<Picasso> picassoProvider) {
    return new UserMsgActivity_MembersInjector(mPresenterProvider, picassoProvider);
  }

  @Override
  public void injectMembers(UserMsgActivity instance) {
    // A null activity is rejected at once with NullPointerException, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
    instance.picasso = picassoProvider.get();
  }

  /**
   * Sets just one field each, for callers that inject the two fields separately.
   */
  public static void injectMPresenter(
      UserMsgActivity instance, Provider<UserMsgPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectPicasso(UserMsgActivity instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }
}
