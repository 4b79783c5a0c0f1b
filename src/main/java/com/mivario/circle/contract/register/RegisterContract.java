/*
 * Defines both sides of the registration screen: the View supplies the form's phone, code and
 * password texts and shows countdowns, dialogs and the final close, while the Presenter validates,
 * verifies the code and registers.
 */
package com.mivario.circle.contract.register;

import com.mivario.circle.base.BasePresenter;
import com.mivario.circle.base.BaseView;
import com.mivario.circle.bean.RegisterBody;

public interface RegisterContract {

    interface View extends BaseView {
        String getPhoneNumText();

        String getAuthCode();

        String getPasswordText();

        String getConfirmPassword();

        void startCountDown(String phoneNum);

        void showRegisterDialog(String content);

        void setRegistBtnClickable(boolean clickable);

        void finishSelf(RegisterBody registerBody);

        void dismissDialog();

    }

    interface Presenter extends BasePresenter {

        void testAuthCode();

        void authPhoneNum();

        void sendAuthCodeToPhone(String num);

        void regist();

        void cancelRegister();

        /**
         * In RegisterPresenter this is one of its state codes 1 to 8, starting at 4 before any
         * attempt.
         */
        int getRegistState();
    }
}
