package com.mivario.circle.view;

/**
 * Code step contract: phone and code, a countdown, and moving on with both.
 */
public interface ILossAuthView {

    String getPhoneNumber();

    String getAuthCode();

    void startCountDown();

    void jump2NextStep(String phoneNum, String authCode);
}
