/*
 * Login screen contract: typed phone and password, closing, button state, login dialog and
 * keyboard.
 */
package com.mivario.circle.view;

import com.mivario.circle.base.BaseView;

public interface ILoginView extends BaseView {

    String getPhoneNum();

    String getPassword();

    void finishActivity();

    void setBtnEnable(boolean enable);

    void showLoginDialog();

    void hideLoginDialog();

    void hideKeyboard();
}
