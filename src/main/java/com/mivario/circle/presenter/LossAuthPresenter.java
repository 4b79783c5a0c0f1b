/*
 * Runs the phone-and-authcode step of account recovery. It checks the phone number on the device,
 * asks the server whether the number belongs to a user, and only then acts. commit chains two
 * asynchronous requests, checkNumber and then checkAuthCode, and the view moves on only when both
 * succeed. getAuthCode runs the same user check and then starts the view's countdown. sendAuthCode
 * is the separate request for the code itself. Results reach the user only through toasts or
 * ILossAuthView calls.
 */
package com.mivario.circle.presenter;

import android.text.TextUtils;

import com.mivario.circle.MyApplication;
import com.mivario.circle.R;
import com.mivario.circle.base.BaseCallback;
import com.mivario.circle.base.BasePresent;
import com.mivario.circle.base.BaseResponse;
import com.mivario.circle.response.UserResponse;
import com.mivario.circle.retrofit.NetApi;
import com.mivario.circle.utils.ToastUtil;
import com.mivario.circle.utils.UIUtils;
import com.mivario.circle.view.ILossAuthView;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class LossAuthPresenter extends BasePresent<ILossAuthView> {
    @Inject
    NetApi mNetApi;

    /**
     * The inject call here is what sets mNetApi; a request made before it returns would find the
     * field null.
     */
    public LossAuthPresenter() {
        MyApplication.getNetComponent().inject(this);
    }

    /**
     * Checks run in order and stop at the first failure: empty phone, then phone format, then
     * empty authCode, each with its own toast. For example, an empty phone gives the empty-phone
     * toast rather than the format one, and a valid number with an empty code sends no request.
     */
    public void commit(final String phoneNumber, final String authCode) {
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.toastShort(UIUtils.getString(R.string.loss_phone_empty));
            return;
        }

        if (!UIUtils.isPhoneNum(phoneNumber)) {
            ToastUtil.toastShort(UIUtils.getString(R.string.loss_phone_error));
            return;
        }

        if (TextUtils.isEmpty(authCode)) {
            ToastUtil.toastShort(UIUtils.getString(R.string.loss_authcode_empty));
            return;
        }

        mNetApi.checkNumber(phoneNumber).enqueue(new BaseCallback<UserResponse>() {
            @Override
            public void onResponseNormal(Call<UserResponse> call, Response<UserResponse> response) {
                // A null user_id means the number has no account, so recovery stops with a toast.
                // Otherwise the code check is chained inside this callback, so it runs only after
                // the user lookup succeeds.
                String userId = response.body().getUser_id();
                if (userId == null){
                    ToastUtil.toastShort(UIUtils.getString(R.string.login_user_not_exist));
                }else{
                    checkAuthCode(phoneNumber,authCode);
                }
            }
        });
    }

    private void checkAuthCode(final String phoneNumber, final String authCode){
        // The "recover" literal is sent along with the phone and code. The view advances only from
        // the success branch, so a rejected code leaves it on this step.
        mNetApi.checkAuthCode(phoneNumber,authCode,"recover").enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void onResponseNormal(Call<BaseResponse> call, Response<BaseResponse> response) {
                view.jump2NextStep(phoneNumber,authCode);
            }
        });
    }

    /**
     * Sends only the checkNumber request; no code is requested here, and an existing user just
     * gets the view's countdown started.
     */
    public void getAuthCode(String phoneNumber) {

        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.toastShort(UIUtils.getString(R.string.loss_phone_empty));
            return;
        }

        if (!UIUtils.isPhoneNum(phoneNumber)) {
            ToastUtil.toastShort(UIUtils.getString(R.string.loss_phone_error));
            return;
        }

        mNetApi.checkNumber(phoneNumber).enqueue(new BaseCallback<UserResponse>() {
            @Override
            public void onResponseNormal(Call<UserResponse> call, Response<UserResponse> response) {
                String userId = response.body().getUser_id();
                if (userId == null){
                    ToastUtil.toastShort(UIUtils.getString(R.string.loss_user_not_exist));
                }else{
                    view.startCountDown();
                }
            }
        });
    }


    /**
     * Unlike the two methods above, this does no local phone check. The number goes straight into
     * the request with the "recover" literal, and success shows a fixed short toast.
     */
    public void sendAuthCode(String phoneNum){
        mNetApi.sendAuthCode(phoneNum,"recover").enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void onResponseNormal(Call<BaseResponse> call, Response<BaseResponse> response) {
                ToastUtil.toastShort("验证码已发送");
            }
        });
    }
}
