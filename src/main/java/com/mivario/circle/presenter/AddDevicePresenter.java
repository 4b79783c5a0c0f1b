/*
 * Registers a new device for the logged-in user. addAdvice validates the view's input against the
 * local database and uploads the device with a default avatar as a multipart request. On success
 * it stores the device locally, fetches the device's fences through saveRails and closes the
 * screen. The DAO, network API and async session are injected in the constructor and shared by
 * both request callbacks.
 */
package com.mivario.circle.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.mivario.circle.MyApplication;
import com.mivario.circle.R;
import com.mivario.circle.base.BaseCallback;
import com.mivario.circle.base.BasePresent;
import com.mivario.circle.base.BaseResponse;
import com.mivario.circle.bean.DeviceBean;
import com.mivario.circle.bean.RailsBean;
import com.mivario.circle.database.DeviceBeanDao;
import com.mivario.circle.response.FenceListResponse;
import com.mivario.circle.retrofit.NetApi;
import com.mivario.circle.utils.SpUtils;
import com.mivario.circle.utils.ToastUtil;
import com.mivario.circle.utils.UIUtils;
import com.mivario.circle.utils.UserInfoUtils;
import com.mivario.circle.view.IAddAdviceView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.greendao.async.AsyncSession;

import retrofit2.Call;
import retrofit2.Response;

import static com.mivario.circle.MyConstants.IS_LOAD_DATA_FROM_DB;

public class AddDevicePresenter extends BasePresent<IAddAdviceView> {
    @Inject
    DeviceBeanDao mDeviceBeanDao;
    @Inject
    NetApi mNetApi;
    @Inject
    AsyncSession mAsyncSession;

    public AddDevicePresenter() {
        MyApplication.getNetComponent().inject(this);
    }

    public void addAdvice() {
        final String userId = UserInfoUtils.getUserId();
        final String token = UserInfoUtils.getToken();
        final String imei = view.getAdviceImei();
        final String deviceName = view.getAdviceName();

        // Each check stops at the first failure, in this order: login state, empty name, IMEI
        // format, then a name this user already has. Only the login error goes through ToastUtil
        // instead of the view.
        if (userId == null || token == null) {
            ToastUtil.toastShort(UIUtils.getString(R.string.login_state_error));
            return;
        }

        if (TextUtils.isEmpty(deviceName)) {
            view.showToast(UIUtils.getString(R.string.add_device_name_empty));
            return;
        }

        if (!UIUtils.isImei(imei)) {
            view.showToast(UIUtils.getString(R.string.add_device_imei_error));
            return;
        }

        // Names must be unique per user, not globally. The query matches both name and user id, so
        // another user's device with the same name does not block this one.
        List<DeviceBean> deviceBeanList = mDeviceBeanDao.queryBuilder()
                .where(DeviceBeanDao.Properties.Name.eq(deviceName), DeviceBeanDao.Properties.User_id.eq(userId))
                .list();

        if (deviceBeanList.size() != 0) {
            view.showToast(UIUtils.getString(R.string.device_name_exist));
            return;
        }

        // Every new device is sent with the same default avatar, encoded as a JPEG at quality 100
        // into the byte array used for the image part.
        Bitmap bitmap = BitmapFactory.decodeResource(MyApplication.getContext().getResources(), R.drawable.touxiang_default);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();

        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        RequestBody userPart = createPartFromString(userId);
        RequestBody tokenPart = createPartFromString(token);
        RequestBody authCodePart = createPartFromString("123456");
        RequestBody deviceNamePart = createPartFromString(deviceName);
        // create a request body to indicate how my file must be processed
        RequestBody filePart = RequestBody.create(MediaType.parse("image/*"), imageBytes);
        // create a multipart for my image file
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("img", "avatar", filePart);

        mNetApi.addAdvice(imei, userPart, tokenPart, authCodePart, deviceNamePart, imagePart).enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void onResponseNormal(Call<BaseResponse> call, Response<BaseResponse> response) {
                DeviceBean deviceBean = new DeviceBean();
                deviceBean.setImei(imei);
                deviceBean.setName(deviceName);
                deviceBean.setUser_id(userId);
                // The local row is written only after the server accepts the device, so a failed
                // request leaves the table unchanged.
                mDeviceBeanDao.insertOrReplace(deviceBean);
                // saveRails starts its own asynchronous request, so the screen finishes without
                // waiting for the fences to be stored.
                saveRails(imei, userId, token);

                // These preferences mark that data may now be loaded from the database and store
                // this imei under the current user id as key.
                SpUtils.putBoolean(IS_LOAD_DATA_FROM_DB, true);
                SpUtils.putString(UserInfoUtils.getUserId(), deviceBean.getImei());
                view.showToast(R.string.add_device_succeed);
                view.finishSelf();
            }
        });
    }

    private void saveRails(final String imei, String userId, String token) {
        mNetApi.getDeviceRails(imei, userId, token).enqueue(new BaseCallback<FenceListResponse>() {
            @Override
            public void onResponseNormal(Call<FenceListResponse> call, Response<FenceListResponse> response) {
                // Each rail is tagged with the imei before storing, so that local queries
                // filtering on Device_id, such as the fence presenter's duplicate check, find it.
                // The writes are queued on the async session and do not run on this thread.
                List<RailsBean> railsBeanList = response.body().getRails();
                for (RailsBean railsBean : railsBeanList) {
                    railsBean.setDevice_id(imei);
                    mAsyncSession.insertOrReplace(railsBean);
                }
            }
        });
    }

    /**
     * A part with no media type carries the string as its raw body for the plain form fields.
     */
    private RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(
                null, descriptionString);
    }
}
