/*
 * Loads map data for one device, identified by imei, sending the stored user id and token with
 * every request. Two methods fetch a day's track as a time-range query. getCurrentLocation chooses
 * between reading the last stored location and asking for a fresh one, based on a saved flag. All
 * results reach IMapView asynchronously.
 */
package com.mivario.circle.presenter;

import com.mivario.circle.MyApplication;
import com.mivario.circle.R;
import com.mivario.circle.base.BaseCallback;
import com.mivario.circle.base.BasePresent;
import com.mivario.circle.base.BaseResponse;
import com.mivario.circle.response.LocationResponse;
import com.mivario.circle.response.LocusListResponse;
import com.mivario.circle.retrofit.NetApi;
import com.mivario.circle.utils.DateUtils;
import com.mivario.circle.utils.JPushAliasUtil;
import com.mivario.circle.utils.SpUtils;
import com.mivario.circle.utils.UIUtils;
import com.mivario.circle.utils.UserInfoUtils;
import com.mivario.circle.view.IMapView;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

import static com.mivario.circle.MyConstants.KEY_JPUSH_ALIAS;

public class MapPresenter extends BasePresent<IMapView> {
    @Inject
    NetApi mNetApi;

    public MapPresenter(){
        MyApplication.getNetComponent().inject(this);
    }

    /**
     * The range runs from the start of the given date to 24 * 3600 - 1 = 86399 past it. A day
     * starting at stamp 0 therefore covers 0 through 86399 inclusive, and the next day's first
     * stamp is left out.
     */
    public void getLocus(String imei, String date) {
        String userId = UserInfoUtils.getUserId();
        String token = UserInfoUtils.getToken();
        double start = DateUtils.getStampOfDayBegin(date);
        double end = DateUtils.getStampOfDayBegin(date) + 24 * 3600 - 1;
        String query = DateUtils.getQuery(start, end);

        mNetApi.getDeviceLocus(imei, userId, token,query)
                .enqueue(new BaseCallback<LocusListResponse>() {
                    @Override
                    public void onResponseNormal(Call<LocusListResponse> call, Response<LocusListResponse> response) {
                        view.showLocus(response.body().getLocus());
                    }
                });
    }

    /**
     * Sends the same request as getLocus, using today's date from DateUtils in place of a date
     * given by the caller.
     */
    public void getCurrentDateLocus(String imei){
        String userId = UserInfoUtils.getUserId();
        String token = UserInfoUtils.getToken();
        String currentDate = DateUtils.getCurrentDate();
        double start = DateUtils.getStampOfDayBegin(currentDate);
        double end = DateUtils.getStampOfDayBegin(currentDate) + 24 * 3600 - 1;
        String query = DateUtils.getQuery(start, end);

        mNetApi.getDeviceLocus(imei, userId, token,query)
                .enqueue(new BaseCallback<LocusListResponse>() {
                    @Override
                    public void onResponseNormal(Call<LocusListResponse> call, Response<LocusListResponse> response) {
                        view.showLocus(response.body().getLocus());
                    }
                });
    }

    public void getCurrentLocation(final String imei) {

        String userId = UserInfoUtils.getUserId();
        String token = UserInfoUtils.getToken();

        // When the saved alias flag is false, the alias is set to the user id, and the last known
        // location is fetched and shown. Once the flag is true, only the fresh-location request is
        // sent, and this method passes no location to the view, just a toast.
        if (!SpUtils.getBoolean(KEY_JPUSH_ALIAS, false)){
            JPushAliasUtil.setAlias(userId, 3);
            mNetApi.getLastLocation(imei, userId, token).enqueue(new BaseCallback<LocationResponse>() {
                @Override
                public void onResponseNormal(Call<LocationResponse> call, Response<LocationResponse> response) {
                    LocationResponse locationResponse = response.body();
                    view.showToast(UIUtils.getString(R.string.on_location));
                    // The requested imei is written into the response before the view receives it.
                    locationResponse.setImei(imei);
                    view.showCurrentLocation(locationResponse);
                }
            });
        }else{
            mNetApi.getLocationNow(imei,userId,token).enqueue(new BaseCallback<BaseResponse>() {
                @Override
                public void onResponseNormal(Call<BaseResponse> call, Response<BaseResponse> response) {
                    view.showToast(UIUtils.getString(R.string.on_location));
                }
            });
        }
    }
}
