/*
 * Loads per-date track counts (AmountBean) for one device into ITraceHistoryListView.
 * getHistoryList picks the source: with a network connection it calls refreshList, and without one
 * it reads rows that earlier refreshes cached in the AmountBeanDao table. refreshList fetches from
 * the server, shows the result and then writes it to that table, which the offline path reads
 * later.
 */
package com.mivario.circle.presenter;

import com.blankj.utilcode.utils.NetworkUtils;
import com.mivario.circle.MyApplication;
import com.mivario.circle.base.BaseCallback;
import com.mivario.circle.base.BasePresent;
import com.mivario.circle.bean.AmountBean;
import com.mivario.circle.database.AmountBeanDao;
import com.mivario.circle.response.LocusAmountsResponse;
import com.mivario.circle.retrofit.NetApi;
import com.mivario.circle.utils.UserInfoUtils;
import com.mivario.circle.view.ITraceHistoryListView;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class TraceHistoryListPresenter extends BasePresent<ITraceHistoryListView> {
    @Inject
    NetApi mNetApi;
    @Inject
    AmountBeanDao mAmountBeanDao;

    public TraceHistoryListPresenter() {
        MyApplication.getNetComponent().inject(this);
    }

    /**
     * get history list from DateBase or Internet
     *
     * @param imei the device id
     */
    public void getHistoryList(String imei) {
        // Only connectivity decides the source. When connected, the local cache is never read,
        // even if the request then fails.
        if (NetworkUtils.isConnected()) {
            refreshList(imei);
        } else {
            List<AmountBean> amountBeanList = mAmountBeanDao._queryDeviceBean_MAmountBeanList(imei);
            // An empty cache leaves the view untouched, so nothing is shown and no refresh state
            // is changed.
            if (amountBeanList.size() != 0) view.updateData(amountBeanList);
        }
    }

    /**
     * refresh history list from server and update DateBase
     *
     * @param imei the device id
     */
    public void refreshList(final String imei) {
        // The credentials are read fresh on each refresh rather than held in fields.
        String userId = UserInfoUtils.getUserId();
        String token = UserInfoUtils.getToken();
        mNetApi
                .getLocusCount(imei, userId, token, null, null)
                .enqueue(new BaseCallback<LocusAmountsResponse>() {
                    @Override
                    public void onResponseNormal(Call<LocusAmountsResponse> call, Response<LocusAmountsResponse> response) {
                        final List<AmountBean> amounts = response.body().getAmounts();
                        // The view is updated before the rows are stored, so it gets the server
                        // beans before their id and device id are set.
                        view.updateData(amounts);
                        for (AmountBean bean : amounts) {
                            // The key joins the imei and the date. For example, imei "860" and
                            // date "d1" give id "860d1", so fetching the same date again replaces
                            // the row instead of adding a new one.
                            bean.setId(imei + bean.getDate());
                            bean.setDevice_id(imei);
                            // Each row is written synchronously with insertOrReplace on the
                            // callback's thread.
                            mAmountBeanDao.insertOrReplace(bean);
                        }
                    }

                    @Override
                    public void onFailure(Call<LocusAmountsResponse> call, Throwable t) {
                        // Only a transport failure ends the view's refresh here. An abnormal reply
                        // gets just the base callback's handling.
                        super.onFailure(call, t);
                        view.finishRefresh();
                    }
                });
    }
}
