/*
 * Loads the current user's devices from the database and picks the active one, remembering that
 * choice in preferences keyed by the user ID. start() runs the load only when the
 * IS_LOAD_DATA_FROM_DB flag is true, which is its default, and it clears the flag first. Results
 * go to the listener registered with setOnDataLoadListener, so that listener must be set before
 * start() to receive them. onItemClick then switches device by index into the loaded list and
 * tells the view.
 */
package com.mivario.circle.contract.main;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.mivario.circle.MyApplication;
import com.mivario.circle.bean.DeviceBean;
import com.mivario.circle.database.DeviceBeanDao;
import com.mivario.circle.utils.LogUtils;
import com.mivario.circle.utils.SpUtils;
import com.mivario.circle.utils.UserInfoUtils;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.greendao.async.AsyncSession;

import static com.mivario.circle.MyConstants.IS_LOAD_DATA_FROM_DB;

public class MainPresenter implements MainContract.Presenter {

    private AsyncSession asyncSession;
    private MainContract.View view;
    private SharedPreferences mDefaultSP;
    private List<DeviceBean> mDeviceList;
    private DeviceBeanDao mDeviceBeanDao;
    private OnDataLoadListener mListener;
    private DeviceBean mCurrentDevice;

    @Inject
    MainPresenter(MainContract.View view, SharedPreferences sp, AsyncSession asyncSession) {
        this.asyncSession = asyncSession;
        this.view = view;
        this.mDefaultSP = sp;
        this.mDeviceBeanDao = MyApplication.getDaoSession().getDeviceBeanDao();
    }

    @Override
    public void start() {
        //数据库加载数据。
        boolean isLoadData = mDefaultSP.getBoolean(IS_LOAD_DATA_FROM_DB, true);
        if (isLoadData) {
            // Because the flag is cleared before loading, a repeated start() skips the load even
            // if this load throws.
            SpUtils.putBoolean(IS_LOAD_DATA_FROM_DB, false);
            LogUtils.e("加载数据库");
            loadDataFromDB();
        }
    }


    /**
     * 从数据库中取数据。
     */
    private void loadDataFromDB() {
        if (mListener != null) mListener.onLoadStart();
        if (mDeviceList != null && mDeviceList.size() > 0) mDeviceList.clear();
        // The query result replaces the previous list reference, and onItemClick positions index
        // into this new list.
        mDeviceList = mDeviceBeanDao._queryUserBean_MDeviceBeanList(UserInfoUtils.getUserId());
        // With an empty list there is no current device, so the listener receives null.
        if (mDeviceList.size() == 0) {
            mCurrentDevice = null;
        } else {
            String userId = UserInfoUtils.getUserId();
            String currentImei = SpUtils.getString(userId, null);
            LogUtils.d("用户ID：" + userId + "\n" +
                    "用户当前设备：" + (currentImei != null ? currentImei : "null"));
            // When no IMEI is saved for this user, the first device becomes current and its IMEI
            // is saved, so the next load selects it again.
            if (TextUtils.isEmpty(currentImei)) {
                mCurrentDevice = mDeviceList.get(0);
                SpUtils.putString(userId, mCurrentDevice.getImei());
                LogUtils.d("当前设备：" + mCurrentDevice.getImei());
            } else {
                // The loop does not stop at a match, so if several devices share the saved IMEI,
                // the last one wins.
                for (DeviceBean deviceBean : mDeviceList) {
                    if (currentImei.equals(deviceBean.getImei())) {
                        mCurrentDevice = deviceBean;
                    }
                }
                // When no device matches the saved IMEI, the first device is used, but the stored
                // IMEI is not updated.
                if (mCurrentDevice == null) {
                    mCurrentDevice = mDeviceList.get(0);
                }
            }
        }
        if (mListener != null) mListener.onLoadFinish(mDeviceList, mCurrentDevice);
    }


    @Override
    public void onItemClick(android.view.View itemView, int position) {
        // The position indexes the list from the last load. The IMEI is stored under the user ID
        // so that the next load restores this device.
        DeviceBean selectedDeviceBean = mDeviceList.get(position);
        //保存当前设备。
        SpUtils.putString(UserInfoUtils.getUserId(), selectedDeviceBean.getImei());
        view.dismissPopupWindow();
        view.onDeviceChange(selectedDeviceBean);
    }

    @Override
    public void setOnDataLoadListener(OnDataLoadListener listener) {
        this.mListener = listener;
    }

    public interface OnDataLoadListener {
        void onLoadStart();

        void onLoadFinish(List<DeviceBean> deviceList, DeviceBean currentDevice);
    }
}
