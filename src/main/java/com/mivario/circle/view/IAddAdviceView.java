/*
 * Add screen contract: gives the entered IMEI and name, and closes itself.
 */
package com.mivario.circle.view;

import com.mivario.circle.base.BaseView;

public interface IAddAdviceView extends BaseView {

    String getAdviceImei();

    String getAdviceName();

    void finishSelf();
}
