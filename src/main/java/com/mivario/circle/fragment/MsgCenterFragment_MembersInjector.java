/*
 * Fills MsgCenterFragment's mPresenter with a value from the Provider. injectMembers rejects a
 * null instance with a NullPointerException, while the static injectMPresenter assigns without
 * that check.
 */
package com.mivario.circle.fragment;

import com.mivario.circle.presenter.MsgCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsgCenterFragment_MembersInjector implements MembersInjector<MsgCenterFragment> {
  private final Provider<MsgCenterPresenter> mPresenterProvider;

  public MsgCenterFragment_MembersInjector(Provider<MsgCenterPresenter> mPresenterProvider) {
    // Enforced only when Java assertions are enabled. Otherwise a null provider is kept until get
    // is first called.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MsgCenterFragment> create(Provider<MsgCenterPresenter> mPresenterProvider) {
    return new MsgCenterFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MsgCenterFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(MsgCenterFragment instance, Provider<MsgCenterPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
