/*
 * Navigation and toast calls that both base activities implement.
 */
package com.mivario.circle.base;

public interface BaseView {

    void jump2Activity(Class ActivityClass);

    void showToast(int msgId);

    void showToast(String msg);
}
