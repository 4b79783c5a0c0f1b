/*
 * Drives phone-and-password login for an ILoginView through a chain of asynchronous Retrofit
 * calls. login validates the input locally and shows a toast on the first problem; otherwise it
 * sets the busy state and asks the server whether the number exists. checkPassword then posts the
 * credentials. On success, saveUserInfo stores the session, saveDeviceInfo refetches the user's
 * devices and replaces the local device and rails rows, and setAlias passes the user id to
 * JPushAliasUtil. Every outcome goes through setLoginState, which maps the LOGIN_ constants to
 * view updates, and all callbacks share the injected DAOs and network API.
 */
package com.mivario.circle.presenter;

import android.text.TextUtils;

import com.mivario.circle.MyApplication;
import com.mivario.circle.R;
import com.mivario.circle.activities.MainActivity;
import com.mivario.circle.base.BaseCallback;
import com.mivario.circle.base.BasePresent;
import com.mivario.circle.bean.DeviceBean;
import com.mivario.circle.bean.RailsBean;
import com.mivario.circle.bean.UserBean;
import com.mivario.circle.database.DeviceBeanDao;
import com.mivario.circle.database.RailsBeanDao;
import com.mivario.circle.database.UserBeanDao;
import com.mivario.circle.response.FenceListResponse;
import com.mivario.circle.response.UserInfoResponse;
import com.mivario.circle.response.UserResponse;
import com.mivario.circle.retrofit.NetApi;
import com.mivario.circle.utils.DateUtils;
import com.mivario.circle.utils.JPushAliasUtil;
import com.mivario.circle.utils.LogUtils;
import com.mivario.circle.utils.MD5Utils;
import com.mivario.circle.utils.SpUtils;
import com.mivario.circle.utils.ToastUtil;
import com.mivario.circle.utils.UIUtils;
import com.mivario.circle.utils.UserInfoUtils;
import com.mivario.circle.view.ILoginView;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

import static com.mivario.circle.MyConstants.KEY_FISRT_INSTALL_AND_LOGIN;

/**
 * Desc   : 登录界面 登录 Presenter
 */

public class LoginPresenter extends BasePresent<ILoginView> {

    /**
     * These states are read only by setLoginState; the values just need to be distinct.
     */
    private static final int LOGIN_SUCCESS = 1;
    private static final int LOGIN_FAILURE = 2;
    private static final int LOGIN_DOING = 3;
    private static final int LOGIN_USER_NOT_EXIST = 4;
    private static final int LOGIN_NET_ERROR = 5;
    /**
     * Holds the password exactly as it is sent to the server; checkPassword sets it before the
     * request, and its success callback reads it back to save it.
     */
    private String mMd5Password;
    @Inject//其值由dagger2自动提供
            NetApi mNetApi;
    @Inject
    UserBeanDao mUserBeanDao;
    @Inject
    DeviceBeanDao mDeviceBeanDao;
    @Inject
    RailsBeanDao mRailsBeanDao;

    /**
     * Injection runs in the constructor, so the network API and DAOs are set before any login call
     * can use them.
     */
    public LoginPresenter() {
        MyApplication.getNetComponent().inject(this);
    }

    /**
     * 用户登录
     *
     * @param phoneNumber,password 手机号码，密码
     */
    public void login(final String phoneNumber, final String password) {
        //判断手机号码是否为空
        if (TextUtils.isEmpty(phoneNumber)) {
            // Validation stops at the first failing check, shows a toast and leaves the login
            // state unchanged; TextUtils.isEmpty treats null and zero-length strings alike.
            ToastUtil.toastShort(UIUtils.getString(R.string.login_phone_empty));
        } else {
            //判断手机号码是否合法
            if (!UIUtils.isPhoneNum(phoneNumber)) {
                ToastUtil.toastShort(UIUtils.getString(R.string.login_phone_error));
            } else {
                //判断密码是否为空
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.toastShort(UIUtils.getString(R.string.login_password_empty));
                } else {
                    // The busy state is set before the first request, so the button stays disabled
                    // and the dialog stays shown while the chained calls are in flight.
                    setLoginState(LOGIN_DOING);
                    //校验手机号码
                    mNetApi.checkNumber(phoneNumber)
                            .enqueue(new BaseCallback<UserResponse>() {
                                @Override
                                public void onResponseNormal(Call<UserResponse> call, Response<UserResponse> response) {
                                    /*
                                     * 服务器返回 user_id 不为空：用户存在
                                     * */
                                    String userId = response.body().getUser_id();
                                    // A null user_id is the only signal that the number is
                                    // unknown; any non-null id goes on to the password check.
                                    if (userId == null) {
                                        setLoginState(LOGIN_USER_NOT_EXIST);
                                    } else {
                                        checkPassword(phoneNumber, password);
                                    }
                                }

                                @Override
                                public void onResponseAbnormal(Call<UserResponse> call, Response<UserResponse> response) {
                                    // Each failure callback first runs BaseCallback's own handling
                                    // and then ends the attempt: abnormal responses map to
                                    // LOGIN_FAILURE and transport failures map to LOGIN_NET_ERROR,
                                    // and setLoginState handles both by hiding the dialog.
                                    super.onResponseAbnormal(call, response);
                                    setLoginState(LOGIN_FAILURE);
                                }

                                @Override
                                public void onFailure(Call<UserResponse> call, Throwable t) {
                                    super.onFailure(call, t);
                                    setLoginState(LOGIN_NET_ERROR);
                                }
                            });
                }
            }
        }
    }

    /**
     * 检查密码是否正确
     */
    private void checkPassword(final String phoneNumber, String password) {
        // The same stamp is sent with the login request and later passed to saveUserInfo, so the
        // stored stamp matches the one that was sent.
        final int stamp = DateUtils.getStampOfCurrentTime();
        LogUtils.i("登录时间戳：" + stamp);
        // Only passwords shorter than 16 characters are hashed: a 6-character "abc123" is sent as
        // its MD5 string, while an input of 16 or more characters is sent unchanged.
        mMd5Password = password;
        //长度小于16的密码先做MD5，再发请求让服务器判断密码是否正确
        if (password.length() < 16) {
            mMd5Password = MD5Utils.getMD5String(password);
        }
        mNetApi.login(phoneNumber, mMd5Password, stamp)
                .enqueue(new BaseCallback<UserResponse>() {
                    @Override
                    public void onResponseNormal(Call<UserResponse> call, Response<UserResponse> response) {
                        // Order matters here: saveUserInfo stores the user id before setAlias
                        // reads it back through UserInfoUtils, while saveDeviceInfo takes the id
                        // and token directly from the body.
                        UserResponse body = response.body();
                        saveUserInfo(body, stamp, phoneNumber, mMd5Password);
                        saveDeviceInfo(body);
                        setAlias();
                    }

                    @Override
                    public void onResponseAbnormal(Call<UserResponse> call, Response<UserResponse> response) {
                        super.onResponseAbnormal(call, response);
                        setLoginState(LOGIN_FAILURE);
                    }

                    @Override
                    public void onFailure(Call<UserResponse> call, Throwable t) {
                        super.onFailure(call, t);
                        setLoginState(LOGIN_NET_ERROR);
                    }
                });
    }

    private void setAlias() {
        JPushAliasUtil.setAlias(UserInfoUtils.getUserId(), 3);
    }

    /**
     * 保存用户信息和对应的设备信息
     *
     * @param userResponse 包含登录成功后需要存取的信息
     */
    private void saveDeviceInfo(UserResponse userResponse) {
        // userId and token are final so that the anonymous callback, and through it the per-device
        // rails requests, can capture them.
        final String userId = userResponse.getUser_id();
        final String token = userResponse.getToken();
        mNetApi.getUserInfo(userId, token)
                .enqueue(new BaseCallback<UserInfoResponse>() {
                    @Override
                    public void onResponseNormal(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
                        // Before the fresh list is inserted, this user's device rows are deleted
                        // one by one and every rails row is cleared, including rails belonging to
                        // other users' devices, so stale rows do not survive.
                        List<DeviceBean> deviceBeanList = mDeviceBeanDao._queryUserBean_MDeviceBeanList(userId);
                        for (DeviceBean deviceBean : deviceBeanList) {
                            mDeviceBeanDao.delete(deviceBean);
                        }
                        mRailsBeanDao.deleteAll();
                        List<DeviceBean> devices = response.body().getDevices();
                        // Each device is tagged with the user id before insertOrReplace, and its
                        // rails are fetched in a separate request, so two devices lead to two
                        // getDeviceRails calls.
                        for (DeviceBean deviceBean : devices) {
                            deviceBean.setUser_id(userId);
                            mDeviceBeanDao.insertOrReplace(deviceBean);
                            //保存围栏信息
                            saveRailsInfo(deviceBean.getImei(), userId, token);
                        }
                        // Success is reported as soon as the devices are stored; the rails
                        // requests started above are not awaited and may complete after
                        // MainActivity opens.
                        setLoginState(LOGIN_SUCCESS);
                    }

                    @Override
                    public void onResponseAbnormal(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
                        super.onResponseAbnormal(call, response);
                        setLoginState(LOGIN_FAILURE);
                    }

                    @Override
                    public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                        super.onFailure(call, t);
                        setLoginState(LOGIN_NET_ERROR);
                    }
                });
    }

    /**
     * 保存设备对应的围栏信息
     */
    private void saveRailsInfo(final String imei, String userId, String token) {
        mNetApi.getDeviceRails(imei, userId, token)
                .enqueue(new BaseCallback<FenceListResponse>() {
                    @Override
                    public void onResponseNormal(Call<FenceListResponse> call, Response<FenceListResponse> response) {
                        // Each rail is tagged with the imei captured for this request as its
                        // device_id, which ties every fence row to its device.
                        List<RailsBean> rails = response.body().getRails();
                        for (RailsBean railsBean : rails) {
                            railsBean.setDevice_id(imei);
                            mRailsBeanDao.insertOrReplace(railsBean);
                        }
                    }

                    // Only transport failures change the login state here; an abnormal response
                    // falls to BaseCallback's default handling.
                    @Override
                    public void onFailure(Call<FenceListResponse> call, Throwable t) {
                        super.onFailure(call, t);
                        setLoginState(LOGIN_NET_ERROR);
                    }
                });
    }

    /**
     * 保存用户信息到sp和数据库中
     *
     * @param userResponse  包含登录成功后需要存取的信息
     * @param stamp         登录的时间戳
     * @param phoneNum      登录的手机号码
     * @param md5Password 密码
     */
    private void saveUserInfo(UserResponse userResponse, int stamp, String phoneNum, String md5Password) {
        // Session values go to UserInfoUtils and only the user id goes to the database; the saved
        // password is the value that was actually sent, whether hashed or not.
        String userId = userResponse.getUser_id();
        String token = userResponse.getToken();
        UserInfoUtils.setUserId(userId);
        UserInfoUtils.setToken(token);
        UserInfoUtils.setStamp(stamp);
        UserInfoUtils.setPhoneNum(phoneNum);
        UserInfoUtils.setPassword(md5Password);
        UserBean userBean = new UserBean(userId);
        mUserBeanDao.insertOrReplace(userBean);
    }

    /**
     * Opens MainActivity and then finishes the login screen, so back navigation does not return to
     * it.
     */
    private void jump2MainActivity() {
        view.jump2Activity(MainActivity.class);
        //关闭登录页面
        view.finishActivity();
    }

    private void setLoginState(int loginState) {
        switch (loginState) {
            case LOGIN_SUCCESS:
                view.hideLoginDialog();
                // Success also writes false for KEY_FISRT_INSTALL_AND_LOGIN through SpUtils before
                // leaving the screen.
                SpUtils.putBoolean(KEY_FISRT_INSTALL_AND_LOGIN, false);
                jump2MainActivity();
                break;
            case LOGIN_DOING:
                // The busy state disables the button, shows the dialog and hides the keyboard;
                // every other state only hides the dialog, and the user-not-exist case also shows
                // a toast.
                view.setBtnEnable(false);
                view.showLoginDialog();
                view.hideKeyboard();
                break;
            case LOGIN_FAILURE:
                view.hideLoginDialog();
                break;
            case LOGIN_USER_NOT_EXIST:
                view.hideLoginDialog();
                view.showToast(UIUtils.getString(R.string.login_user_not_exist));
                break;
            case LOGIN_NET_ERROR:
                view.hideLoginDialog();
                break;
            default:
                break;
        }
    }
}
