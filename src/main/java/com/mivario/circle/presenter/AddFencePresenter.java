/*
 * Creates and edits a device's safety fences and centres the fence map. addFenceToDevice and
 * modifyFence both begin with checkInput, which reads the login data and the view's name, range
 * and address into fields. Both then refuse a name that clashes in the local table, send the
 * request, and on reply store the fence through the async session and hand it to the view.
 * setMapCamera centres the map on the device's latest reported point, falling back to a one-shot
 * phone location.
 */
package com.mivario.circle.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.mivario.circle.MyApplication;
import com.mivario.circle.R;
import com.mivario.circle.base.BaseCallback;
import com.mivario.circle.base.BasePresent;
import com.mivario.circle.base.BaseResponse;
import com.mivario.circle.bean.RailsBean;
import com.mivario.circle.database.RailsBeanDao;
import com.mivario.circle.response.FenceResponse;
import com.mivario.circle.response.LocusListResponse;
import com.mivario.circle.retrofit.NetApi;
import com.mivario.circle.utils.LogUtils;
import com.mivario.circle.utils.ToastUtil;
import com.mivario.circle.utils.UIUtils;
import com.mivario.circle.utils.UserInfoUtils;
import com.mivario.circle.view.IAddFenceView;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.greendao.async.AsyncSession;

import retrofit2.Call;
import retrofit2.Response;

public class AddFencePresenter extends BasePresent<IAddFenceView> {
    @Inject
    NetApi mNetApi;
    @Inject
    RailsBeanDao mRailsBeanDao;
    @Inject
    AsyncSession mAsyncSession;

    /**
     * These fields are set by checkInput on each submit; each request keeps its own copy for its
     * callback, so a later submit does not change what an earlier reply stores.
     */
    private String mName;

    private String mUserId;
    private String mToken;
    private Integer mRangeInt;
    private String mAddress;
    /**
     * The client is created by the first fallback to the phone's location and reused by later
     * fallbacks until destroyLocationClient releases it.
     */
    private AMapLocationClient mLocationClient;

    public AddFencePresenter() {
        MyApplication.getNetComponent().inject(this);
    }

    public void addFenceToDevice(final String imei, final String lon, final String lat) {
        if (!checkInput()) {
            return;
        }

        // The duplicate check reads only the local table, matching the name within this device's
        // fences.
        List<RailsBean> railsBeanList = mRailsBeanDao.queryBuilder()
                .where(RailsBeanDao.Properties.Name.eq(mName), RailsBeanDao.Properties.Device_id.eq(imei))
                .list();
        if (railsBeanList.size() != 0) {
            ToastUtil.toastShort(UIUtils.getString(R.string.fence_name_has_exist));
            return;
        }

        final String name = mName;
        final Integer range = mRangeInt;
        final String address = mAddress;
        mNetApi.addDeviceRails(imei, mUserId, mToken, mName, lon, lat, mRangeInt, mAddress).enqueue(new BaseCallback<FenceResponse>() {
            @Override
            public void onResponseNormal(Call<FenceResponse> call, Response<FenceResponse> response) {
                // A new fence's id comes from the server reply; the other values come from the
                // copies taken before the request.
                String id = response.body().getId();
                RailsBean railsBean = new RailsBean(id, name, lon, lat, range, address, imei);

                mAsyncSession.insertOrReplace(railsBean);
                // The async session queues the write, so sendResult may reach the view before the
                // row is stored.
                view.sendResult(railsBean);
            }
        });
    }

    public void modifyFence(final String imei, final String id, final String lon, final String lat, String oldName) {
        if (!checkInput()) {
            return;
        }
        List<RailsBean> railsBeanList = mRailsBeanDao.queryBuilder()
                .where(RailsBeanDao.Properties.Name.eq(mName), RailsBeanDao.Properties.Device_id.eq(imei))
                .list();
        int railsNum = railsBeanList.size();

        // If the name is unchanged, one match can be the fence being edited, so only more than one
        // counts as a clash; if the name changed, any match is another fence. For example,
        // renaming "Home" to "School" while "School" exists gives count 1 and is refused, but
        // saving "Home" unchanged with count 1 passes.
        if ((!oldName.equals(mName) && railsNum != 0) || (oldName.equals(mName) && railsNum > 1)) {
            ToastUtil.toastShort(UIUtils.getString(R.string.fence_name_has_exist));
            return;
        }

        final String name = mName;
        final Integer range = mRangeInt;
        final String address = mAddress;
        mNetApi.modifyDeviceRails(imei, id, mUserId, mToken, mName, lon, lat, mRangeInt, mAddress).enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void onResponseNormal(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Edits keep the id passed in, so insertOrReplace overwrites the stored row for
                // that fence.
                RailsBean railsBean = new RailsBean(id, name, lon, lat, range, address, imei);

                mAsyncSession.insertOrReplace(railsBean);
                view.sendResult(railsBean);
            }
        });
    }

    /**
     * All inputs are read into the fields before any check, so even a failed check leaves the
     * fields holding the latest values. The range text is parsed to an integer only after it is
     * known to be non-empty.
     */
    private boolean checkInput() {
        mUserId = UserInfoUtils.getUserId();
        mToken = UserInfoUtils.getToken();
        mName = view.getName();
        String rangeString = view.getRange();
        mAddress = view.getAddress();

        if (mUserId == null || mToken == null) {
            ToastUtil.toastShort(UIUtils.getString(R.string.login_state_error));
            return false;
        }

        if (TextUtils.isEmpty(mName)) {
            ToastUtil.toastShort(UIUtils.getString(R.string.fence_name_empty));
            return false;
        }

        if (TextUtils.isEmpty(rangeString)) {
            ToastUtil.toastShort(UIUtils.getString(R.string.fence_range_empty));
            return false;
        }
        mRangeInt = Integer.parseInt(rangeString);

        if (TextUtils.isEmpty(mAddress)) {
            ToastUtil.toastShort(UIUtils.getString(R.string.fence_address_empty));
            return false;
        }
        return true;
    }

    public void setMapCamera(final Context context, String imei) {
        String userId = UserInfoUtils.getUserId();
        String token = UserInfoUtils.getToken();

        // Only the first entry of the returned locus list is used; its latitude and longitude
        // become the centre at zoom 14.
        mNetApi.getDeviceLocus(imei, userId, token, 1, 1, -1).enqueue(new BaseCallback<LocusListResponse>() {
            @Override
            public void onResponseNormal(Call<LocusListResponse> call, Response<LocusListResponse> response) {
                if (response.body().getLocus().size() != 0) {
                    Double lat = response.body().getLocus().get(0).getLat();
                    Double lon = response.body().getLocus().get(0).getLon();
                    LatLng currentPoint = new LatLng(lat, lon);
                    view.setMapCamera(currentPoint, 14f);
                } else {
                    // Both an empty locus list and the onResponseAbnormal path fall back to
                    // locating the phone itself.
                    startLocation(context);
                }
            }

            @Override
            public void onResponseAbnormal(Call<LocusListResponse> call, Response<LocusListResponse> response) {
                startLocation(context);
            }
        });
    }

    /**
     * The option and the listener are set before startLocation, so the single fix is delivered to
     * this listener under the one-shot, battery-saving settings.
     */
    private void startLocation(Context context) {
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(context);
            LogUtils.d("create location");
        }

        final AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setOnceLocation(true);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationClient.setLocationOption(locationOption);

        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {

                // A null location is ignored. Error code 0 centres the map at zoom 14, and any
                // other code shows a failure toast.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        LatLng currentPoint = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        view.setMapCamera(currentPoint, 14f);
                    } else {
                        ToastUtil.toastShort("定位当前位置失败, 请检查网络或权限是否已经设置好");
                    }
                }
            }
        });

        mLocationClient.startLocation();
    }

    /**
     * This does nothing if no fallback ever created the client.
     */
    public void destroyLocationClient() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            LogUtils.d("destroy location");
        }
    }
}
