/*
 * Manages a device's fence (rails) list for ISafeFenceView by keeping the server and the local
 * greenDAO table in step. getRails reads only the local table. refreshRails pulls the list from
 * the server, queues the rows to be stored and pushes the list to the view. removeRails deletes a
 * fence on the server first and changes the view and the table only after a normal reply. All
 * three methods share the injected NetApi and DAO and the credentials read in the constructor.
 */
package com.mivario.circle.presenter;

import com.mivario.circle.MyApplication;
import com.mivario.circle.base.BaseCallback;
import com.mivario.circle.base.BasePresent;
import com.mivario.circle.base.BaseResponse;
import com.mivario.circle.bean.RailsBean;
import com.mivario.circle.database.RailsBeanDao;
import com.mivario.circle.response.FenceListResponse;
import com.mivario.circle.retrofit.NetApi;
import com.mivario.circle.utils.UserInfoUtils;
import com.mivario.circle.view.ISafeFenceView;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.greendao.async.AsyncSession;

import retrofit2.Call;
import retrofit2.Response;

public class SafeFencePresenter extends BasePresent<ISafeFenceView>{
    @Inject
    NetApi mNetApi;
    @Inject
    RailsBeanDao mRailsBeanDao;
    @Inject
    AsyncSession mAsyncSession;

    /**
     * Both values are read once at construction, so every request made by this instance sends the
     * user id and token that were stored at that moment.
     */
    private String mUserId, mToken;

    public SafeFencePresenter() {
        // Injection has to run before anything else, because the credential reads below are the
        // only other setup and every method depends on the injected fields.
        MyApplication.getNetComponent().inject(this);
        mUserId = UserInfoUtils.getUserId();
        mToken = UserInfoUtils.getToken();
    }

    /**
     * get rails from DataBase
     *
     * @param imei the device id
     */
    public List<RailsBean> getRails(String imei) {
        // A local query only, with no network call, so it returns just what earlier refreshes have
        // stored for this imei.
        return mRailsBeanDao._queryDeviceBean_MRailsBeanList(imei);
    }

    /**
     * remove rails from server and DataBase
     *
     * @param imei the device id
     * @param id the rails id
     */
    public void removeRails(String imei, String id, final int position) {
        // Nothing is removed locally until the server answers normally. On an abnormal reply or a
        // failure, the view row and the database row both stay.
        mNetApi.deleteDeviceRails(imei, id, mUserId, mToken)
                .enqueue(new BaseCallback<BaseResponse>() {
                    @Override
                    public void onResponseNormal(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // The view row is removed by its list position and the database row by its
                        // rails id, so the position must still point at the same item when the
                        // reply arrives.
                        view.deleteItem(position);
                        mRailsBeanDao.deleteByKey(id);
                    }
                });
    }

    /**
     * refresh rails list from server and update DataBase
     *
     * @param imei the device id
     */
    public void refreshRails(final String imei) {
        mNetApi.getDeviceRails(imei, mUserId, mToken)
                .enqueue(new BaseCallback<FenceListResponse>() {
                    @Override
                    public void onResponseNormal(Call<FenceListResponse> call, Response<FenceListResponse> response) {
                        // Each server bean is tagged with the device id before it is stored, which
                        // links the stored rows to this imei.
                        List<RailsBean> railsList = response.body().getRails();
                        for (RailsBean bean : railsList) {
                            bean.setDevice_id(imei);
                            // The write is queued on the AsyncSession, so the loop does not wait
                            // for the database. A row with the same key is replaced rather than
                            // duplicated.
                            mAsyncSession.insertOrReplace(bean);
                        }
                        // The view gets the server list straight away, without waiting for the
                        // queued writes to finish.
                        view.updateData(railsList);
                    }

                    @Override
                    public void onResponseAbnormal(Call<FenceListResponse> call, Response<FenceListResponse> response) {
                        super.onResponseAbnormal(call, response);
                        // On an abnormal reply or a failure, the base handling runs first and then
                        // the view is told to end its refresh. The list shown on screen is left as
                        // it was.
                        view.finishRefresh();
                    }

                    @Override
                    public void onFailure(Call<FenceListResponse> call, Throwable t) {
                        super.onFailure(call, t);
                        view.finishRefresh();
                    }
                });
    }
}
