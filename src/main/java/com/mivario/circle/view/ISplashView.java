package com.mivario.circle.view;

import com.mivario.circle.base.BaseView;

/**
 * Splash screen contract: BaseView's members plus closing the screen.
 */
public interface ISplashView extends BaseView {

    void finishActivity();
}
