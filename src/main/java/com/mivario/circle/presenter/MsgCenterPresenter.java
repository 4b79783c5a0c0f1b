/*
 * Builds one merged message list across all of the user's devices, which are read from the local
 * device table. It sends one paged request per device and waits until every request has finished
 * before updating the view. A shared counter of finished devices marks when a round is complete.
 * Comparing the list size with its size after the last round decides whether more pages exist.
 * refreshList starts over at page 0, and loadMore adds the next page.
 */
package com.mivario.circle.presenter;

import com.mivario.circle.MyApplication;
import com.mivario.circle.R;
import com.mivario.circle.base.BaseCallback;
import com.mivario.circle.base.BasePresent;
import com.mivario.circle.bean.DeviceBean;
import com.mivario.circle.database.DeviceBeanDao;
import com.mivario.circle.response.MsgListResponse;
import com.mivario.circle.response.MsgResponse;
import com.mivario.circle.retrofit.NetApi;
import com.mivario.circle.utils.UIUtils;
import com.mivario.circle.utils.UserInfoUtils;
import com.mivario.circle.view.IMsgCenterView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class MsgCenterPresenter extends BasePresent<IMsgCenterView> {
    @Inject
    NetApi mNetApi;
    @Inject
    DeviceBeanDao mDeviceBeanDao;

    /**
     * Collects messages from every device and page, appended in the order the responses arrive,
     * and is passed to the view after each round.
     */
    private List<MsgResponse> mMsgResponseList;
    /**
     * Page size requested from each device, so one round adds at most MSG_NUM times the device
     * count, for example 24 for three devices.
     */
    private static final int MSG_NUM = 8;
    private int mCurrentPage;
    private int mRefreshedNum;
    private int mDeviceListSize;
    /**
     * List size at the end of the last round that grew the list; a round that adds nothing leaves
     * the size equal to this value.
     */
    private int mMsgSize;

    private boolean mHasNoMore;



    public MsgCenterPresenter() {
        MyApplication.getNetComponent().inject(this);
        mMsgResponseList = new ArrayList<>();
    }

    public void refreshList() {
        mRefreshedNum = 0;
        mCurrentPage = 0;
        mMsgResponseList.clear();
        mMsgSize = 0;

        String userId = UserInfoUtils.getUserId();
        String token = UserInfoUtils.getToken();


        // With no devices, no request is sent, so no round completes and this call does not update
        // the view.
        final List<DeviceBean> deviceBeanList = mDeviceBeanDao._queryUserBean_MDeviceBeanList(userId);
        mDeviceListSize = deviceBeanList.size();

        for (final DeviceBean deviceBean : deviceBeanList) {
            mNetApi.getMsgList(deviceBean.getImei(), userId, token, mCurrentPage, MSG_NUM, -1)
                    .enqueue(new BaseCallback<MsgListResponse>() {
                        @Override
                        public void onResponseNormal(Call<MsgListResponse> call, Response<MsgListResponse> response) {
                            // Each message is labelled with the name of the device it was fetched
                            // for, because the merged list mixes devices.
                            List<MsgResponse> msgList = response.body().getMessages();
                            String deviceName = deviceBean.getName();
                            for (MsgResponse msgResponse:msgList){
                                msgResponse.setDevice_name(deviceName);
                            }
                            addMsg(msgList);

                        }

                        // The count is taken in onResponse after the base handling and also in
                        // onFailure. Retrofit calls only one of those per request, so each device
                        // counts once.
                        @Override
                        public void onResponse(Call<MsgListResponse> call, Response<MsgListResponse> response) {
                            super.onResponse(call, response);
                            setDeviceRefreshed();
                        }

                        @Override
                        public void onFailure(Call<MsgListResponse> call, Throwable t) {
                            super.onFailure(call, t);
                            setDeviceRefreshed();
                        }
                    });
        }

    }

    public void loadMore() {
        // After a round that added nothing, the view gets the current list again plus a toast, and
        // no page is requested.
        if (mHasNoMore){
            view.refreshList(mMsgResponseList);
            view.showToast(UIUtils.getString(R.string.no_more_data));
            return;
        }

        mRefreshedNum = 0;
        // The page index is raised before sending, so the first loadMore after refreshList asks
        // for page 1.
        mCurrentPage++;

        String userId = UserInfoUtils.getUserId();
        String token = UserInfoUtils.getToken();

        final List<DeviceBean> deviceBeanList = mDeviceBeanDao._queryUserBean_MDeviceBeanList(userId);
        mDeviceListSize = deviceBeanList.size();
        for (final DeviceBean deviceBean : deviceBeanList) {

            mNetApi.getMsgList(deviceBean.getImei(), userId, token, mCurrentPage, MSG_NUM, -1)
                    .enqueue(new BaseCallback<MsgListResponse>() {
                        @Override
                        public void onResponseNormal(Call<MsgListResponse> call, Response<MsgListResponse> response) {
                            List<MsgResponse> msgList = response.body().getMessages();
                            String deviceName = deviceBean.getName();
                            for (MsgResponse msgResponse:msgList){
                                msgResponse.setDevice_name(deviceName);
                            }

                            addMsg(response.body().getMessages());
                            setDeviceRefreshed();
                        }

                        @Override
                        public void onResponseAbnormal(Call<MsgListResponse> call, Response<MsgListResponse> response) {
                            super.onResponseAbnormal(call, response);
                            setDeviceRefreshed();
                        }

                        @Override
                        public void onFailure(Call<MsgListResponse> call, Throwable t) {
                            super.onFailure(call, t);
                            setDeviceRefreshed();
                        }
                    });
        }
    }

    /**
     * Runs once per finished device request; only the last one in a round updates the view.
     * Example with three devices, where a refresh returns 8, 8 and 0 messages: the third call sees
     * a size of 16 against mMsgSize 0, stores 16 and clears mHasNoMore. If the next loadMore
     * brings nothing, the size stays 16 and the no-more-data state is set.
     */
    private void setDeviceRefreshed() {
        mRefreshedNum++;

        if (mDeviceListSize == mRefreshedNum){
            if (mMsgResponseList.size() == mMsgSize){
                view.showToast(UIUtils.getString(R.string.no_more_data));
                mHasNoMore = true;
            }else{
                mMsgSize = mMsgResponseList.size();
                mHasNoMore = false;
            }
            view.refreshList(mMsgResponseList);
        }
    }

    private void addMsg(List<MsgResponse> responseList) {
        mMsgResponseList.addAll(responseList);

    }


}
