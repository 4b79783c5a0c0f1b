/*
 * Runs the device profile actions for the user message screen: uploading a compressed avatar,
 * renaming a device and deleting it. Each public action first enters an in-progress state that
 * shows a dialog, then enqueues a NetApi call whose callback moves to a success, rejection or
 * network-error state. setCurrentState is the one place that turns a state into view calls, so all
 * three actions share its dialog and toast handling. Success states update the greenDAO async
 * session and set the load-from-database flag through SpUtils.
 */
package com.mivario.circle.contract.usermessage;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.mivario.circle.R;
import com.mivario.circle.base.BaseCallback;
import com.mivario.circle.base.BaseResponse;
import com.mivario.circle.bean.DeviceBean;
import com.mivario.circle.response.DeviceRespone;
import com.mivario.circle.retrofit.NetApi;
import com.mivario.circle.utils.BitmapUtils;
import com.mivario.circle.utils.LogUtils;
import com.mivario.circle.utils.SpUtils;
import com.mivario.circle.utils.UIUtils;
import com.mivario.circle.utils.UserInfoUtils;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.greendao.async.AsyncSession;

import retrofit2.Call;
import retrofit2.Response;

import static com.mivario.circle.MyConstants.IS_LOAD_DATA_FROM_DB;

public class UserMsgPresenter implements UserMsgContract.Presenter {

    private UserMsgContract.View view;

    private NetApi api;

    private SharedPreferences sp;

    private AsyncSession asyncSession;

    private Picasso picasso;

    private Activity activity;

    private boolean isUploading = false;
    private boolean isDeleting = false;
    /**
     * 更新头像的未开始状态
     */
    private static final int UPDATE_UNDO = 0x001;

    /**
     * State codes passed to setCurrentState; each one selects one switch case, so only their
     * distinctness matters. UPDATE_NAME_SUCCESS is 10, the value right after 0x009.
     */
    private static final int UPDATE_AVATAR = 0x002;

    private static final int UPDATE_AVATAR_SUCCESS = 0x003;
    private static final int UPDATE_ILLEGAL = 0x004;
    private static final int NET_ERROR = 0x005;

    private static final int DELETE_DOING = 0x006;
    private static final int DELETE_SUCCESS = 0x007;
    private static final int DELETE_FAILURE = 0x008;

    private static final int UPDATE_NICKNAME = 0x009;
    private static final int UPDATE_NAME_SUCCESS = 10;

    @Inject
    UserMsgPresenter(UserMsgContract.View view, NetApi api, SharedPreferences sp, AsyncSession asyncSession, Picasso picasso) {
        this.view = view;
        this.api = api;
        this.sp = sp;
        this.asyncSession = asyncSession;
        this.picasso = picasso;
        // The activity is read only here, so the view must be able to supply it when the presenter
        // is constructed.
        activity = view.getActivity();
    }


    @Override
    public void start() {

    }

    @Override
    public void deleteDevice(final DeviceBean deviceBean) {
        // Shows the deleting dialog and sets isDeleting before the request is queued. The IMEI
        // identifies the device, while the user id and token come from UserInfoUtils.
        setCurrentState(DELETE_DOING,deviceBean);

        api.deleteDevice(deviceBean.getImei()
                ,UserInfoUtils.getUserId()
                ,UserInfoUtils.getToken())
                .enqueue(new BaseCallback<BaseResponse>() {
                    @Override
                    public void onResponseNormal(Call<BaseResponse> call, Response<BaseResponse> response) {
                        setCurrentState(DELETE_SUCCESS,deviceBean);
                    }

                    @Override
                    public void onResponseAbnormal(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // The base class handling runs first; the dialog is then closed and the
                        // delete-failure toast shown.
                        super.onResponseAbnormal(call, response);
                        setCurrentState(DELETE_FAILURE,deviceBean);
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                       // Null is enough here because the NET_ERROR branch never reads the device.
                       setCurrentState(NET_ERROR,null);
                    }
                });
    }
    /**
     * Dispatches on the state code. UPDATE_UNDO, or any code without a case, does nothing.
     */
    private void setCurrentState(int currentState, final DeviceBean deviceBean) {
        switch (currentState) {
            case UPDATE_UNDO:
                break;
            case UPDATE_AVATAR:
                view.doingDialog(UIUtils.getString(R.string.user_uploading_avatar));
                break;
            case UPDATE_AVATAR_SUCCESS:
                // The view gets the updated device and refreshes first; the dialog is dismissed
                // only after updateDeviceDB has finished storing it.
                view.setDevice(deviceBean);
                view.refreshUI();
                updateDeviceDB(deviceBean);
                view.dismissDialog();
                view.showToast(R.string.user_update_avatar_success);
                break;
            case DELETE_DOING:
                isDeleting = true;
                view.doingDialog(UIUtils.getString(R.string.user_deleting));
                break;
            case UPDATE_ILLEGAL:
                view.dismissDialog();
                view.showToast(R.string.user_upload_illegal);
                break;
            case DELETE_FAILURE:
                view.dismissDialog();
                view.showToast(R.string.user_delete_failure);
                break;
            case DELETE_SUCCESS:
                // Order on a successful delete: mark that data should load from the database,
                // remove the row and wait for that, drop the preference entry keyed by the current
                // user id, then clear the view's device and show a success dialog rather than a
                // toast.
                SpUtils.putBoolean(IS_LOAD_DATA_FROM_DB,true);
                asyncSession.delete(deviceBean).getResult();
                SpUtils.remove(UserInfoUtils.getUserId());
                view.setDevice(null);
                view.refreshUI();
                view.successDialog(UIUtils.getString(R.string.user_delete_success));
                break;
            case NET_ERROR:
                view.dismissDialog();
                view.showToast(UIUtils.getString(R.string.user_wrong_network));
                break;
            case UPDATE_NICKNAME:
                view.doingDialog(UIUtils.getString(R.string.user_uploading_nickname));
                break;
            case UPDATE_NAME_SUCCESS:
                view.setDevice(deviceBean);
                view.refreshUI();
                updateDeviceDB(deviceBean);
                view.dismissDialog();
                view.showToast(R.string.user_update_name_success);
                break;
        }
    }

    /**
     * insertOrReplace covers both a device already stored and a new one. getResult waits for the
     * queued write, so the flag is set only after the row is written.
     */
    private void updateDeviceDB(final DeviceBean deviceBean) {
        asyncSession.insertOrReplaceInTx(DeviceBean.class,deviceBean).getResult();
        SpUtils.putBoolean(IS_LOAD_DATA_FROM_DB,true);
    }

    @Override
    public void uploadAvatar(final DeviceBean deviceBean, Uri uri) {
        // Shows the uploading dialog first; the decode and compression below then run on the
        // calling thread before any network work.
        setCurrentState(UPDATE_AVATAR,deviceBean);
        // Only the path part of the URI is used, so it must name a local file;
        // BitmapFactory.decodeFile returns null if the file cannot be decoded.
        Bitmap oldBitmap = BitmapFactory.decodeFile(uri.getPath());
        //30%

        Uri compressedUri = BitmapUtils.compressBitmap(oldBitmap,30);
        // A null URI from compression ends the attempt with UPDATE_ILLEGAL, which closes the
        // dialog and shows the illegal-upload toast.
        if (compressedUri != null) {
            String filePath = compressedUri.getPath();
            // The compressed file is read back as bytes for the request body, and its byte count
            // is logged.
            byte[] imageBytes = BitmapUtils.getByteArrayFromBitmap(filePath);
            LogUtils.e("bytes: "+imageBytes.length);
            MediaType mediaType = MediaType.parse("image/*");
            // The image goes in form field img with file name touxiang and a wildcard image media
            // type.
            MultipartBody.Part imgParts = MultipartBody.Part.createFormData("img", "touxiang", RequestBody.create(mediaType, imageBytes));

            // The device's own user id and the token are sent as plain parts with no media type,
            // next to the image part; the IMEI comes first.
            api.updateDeviceAvatar(deviceBean.getImei(),
                    RequestBody.create(null, deviceBean.getUser_id()),
                    RequestBody.create(null, UserInfoUtils.getToken()),
                    imgParts)
                    .enqueue(new BaseCallback<DeviceRespone>() {
                        @Override
                        public void onResponseNormal(Call<DeviceRespone> call, Response<DeviceRespone> response) {
                            // The server's new image URL is copied into the same DeviceBean before
                            // the success state stores it and shows it.
                            deviceBean.setImg_url(response.body().getImg_url());
                            setCurrentState(UPDATE_AVATAR_SUCCESS,deviceBean);
                        }

                        @Override
                        public void onResponseAbnormal(Call<DeviceRespone> call, Response<DeviceRespone> response) {
                            super.onResponseAbnormal(call, response);
                            setCurrentState(UPDATE_ILLEGAL,deviceBean);
                        }

                        @Override
                        public void onFailure(Call<DeviceRespone> call, Throwable t) {
                            setCurrentState(NET_ERROR,null);
                        }
                    });
        } else {
            setCurrentState(UPDATE_ILLEGAL,deviceBean);
        }
    }

    @Override
    public void uploadName(final DeviceBean deviceBean) {
        // The name is read from deviceBean.getName(), so the caller sets the new name on the bean
        // first; on success that same bean is stored as it is.
        setCurrentState(UPDATE_NICKNAME,deviceBean);
        api.updateDeviceName(deviceBean.getImei(),
                RequestBody.create(null, UserInfoUtils.getUserId()),
                RequestBody.create(null, UserInfoUtils.getToken()),
                RequestBody.create(null,deviceBean.getName()))
                .enqueue(new BaseCallback<DeviceRespone>() {
                    @Override
                    public void onResponseNormal(Call<DeviceRespone> call, Response<DeviceRespone> response) {
                        setCurrentState(UPDATE_NAME_SUCCESS,deviceBean);
                    }

                    @Override
                    public void onResponseAbnormal(Call<DeviceRespone> call, Response<DeviceRespone> response) {
                        super.onResponseAbnormal(call, response);
                        // A rejected rename reuses UPDATE_ILLEGAL, so it shows the same toast as a
                        // rejected avatar.
                        setCurrentState(UPDATE_ILLEGAL,deviceBean);
                    }

                    @Override
                    public void onFailure(Call<DeviceRespone> call, Throwable t) {
                        setCurrentState(NET_ERROR,null);
                    }
                });
    }
}
