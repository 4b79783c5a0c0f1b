/*
 * Defines the contract between the main screen and its presenter. The view handles popup, title,
 * drawer and device-change calls, while the presenter reacts to item clicks and reports loading
 * progress.
 */
package com.mivario.circle.contract.main;

import com.mivario.circle.base.BasePresenter;
import com.mivario.circle.base.BaseView;
import com.mivario.circle.bean.DeviceBean;

public interface MainContract {

    interface View extends BaseView {

        void dismissPopupWindow();

        void setTitle(String title);

        void closeDrawer();

        void onDeviceChange(DeviceBean deviceBean);
    }

    interface Presenter extends BasePresenter {

        void onItemClick(android.view.View itemView, int position);

        void setOnDataLoadListener(MainPresenter.OnDataLoadListener listener);

    }

}
