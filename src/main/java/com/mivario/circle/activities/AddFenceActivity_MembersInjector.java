/*
 * Puts a Dagger-provided AddFencePresenter into an AddFenceActivity's mAddFencePresenter field.
 * injectMembers rejects a null activity with a NullPointerException and calls get() on the
 * provider on each injection. The static injectMAddFencePresenter does the same without the null
 * check. The constructor's assert runs only when assertions are enabled.
 */
package com.mivario.circle.activities;

import com.mivario.circle.presenter.AddFencePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddFenceActivity_MembersInjector implements MembersInjector<AddFenceActivity> {
  private final Provider<AddFencePresenter> mAddFencePresenterProvider;

  public AddFenceActivity_MembersInjector(Provider<AddFencePresenter> mAddFencePresenterProvider) {  
    assert mAddFencePresenterProvider != null;
    this.mAddFencePresenterProvider = mAddFencePresenterProvider;
  }

  public static MembersInjector<AddFenceActivity> create(Provider<AddFencePresenter> mAddFencePresenterProvider) {  
      return new AddFenceActivity_MembersInjector(mAddFencePresenterProvider);
  }

  @Override
  public void injectMembers(AddFenceActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAddFencePresenter = mAddFencePresenterProvider.get();
  }

  public static void injectMAddFencePresenter(AddFenceActivity instance, Provider<AddFencePresenter> mAddFencePresenterProvider) {
    instance.mAddFencePresenter = mAddFencePresenterProvider.get();
  }
}
