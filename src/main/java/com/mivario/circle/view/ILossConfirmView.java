package com.mivario.circle.view;

/**
 * New password contract: both entries, handing phone and password to login, a long toast.
 */
public interface ILossConfirmView {

    String getNewPassword();

    String getConfirmPassword();

    void setResult2LoginActivity(String phoneNum, String password);

    void toastLong(String msg);
}
