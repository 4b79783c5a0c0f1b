/*
 * Pairs the screen's view and presenter roles. The presenter drives device avatar upload, rename
 * and delete, and reports progress back through the view's dialog, device and refresh calls.
 */
package com.mivario.circle.contract.usermessage;

import android.app.Activity;
import android.net.Uri;

import com.mivario.circle.base.BasePresenter;
import com.mivario.circle.base.BaseView;
import com.mivario.circle.bean.DeviceBean;

public interface UserMsgContract {
    interface View extends BaseView {

        /**
         * 显示dialog
         */
        void doingDialog(String tips);

        /**
         * dismiss dialog
         */
        void dismissDialog();

        /**
         * 显示成功dialog
         */
        void successDialog(String tips);

        void setImageUri(Uri uri);

        void refreshUI();

        void setDevice(DeviceBean deviceBean);

        /**
         * The presenter reads this once in its constructor, so it must already return the activity
         * when the presenter is built.
         */
        Activity getActivity();
    }
    interface Presenter extends BasePresenter {
        void uploadAvatar(DeviceBean deviceBean,Uri uri);

        void uploadName(DeviceBean deviceBean);

        void deleteDevice(DeviceBean deviceBean);

    }
}
