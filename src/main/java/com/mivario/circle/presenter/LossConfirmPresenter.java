/*
 * Finishes account recovery. It validates the new password on the device, then sends the phone
 * number, the MD5 of the password and the authcode through regist. On success it hands the phone
 * and the plain password to the view for the login screen. Any failed check stops early with a
 * toast and sends no request.
 */
package com.mivario.circle.presenter;

import android.text.TextUtils;

import com.mivario.circle.MyApplication;
import com.mivario.circle.R;
import com.mivario.circle.base.BaseCallback;
import com.mivario.circle.base.BasePresent;
import com.mivario.circle.response.UserResponse;
import com.mivario.circle.retrofit.NetApi;
import com.mivario.circle.utils.MD5Utils;
import com.mivario.circle.utils.ToastUtil;
import com.mivario.circle.utils.UIUtils;
import com.mivario.circle.view.ILossConfirmView;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class LossConfirmPresenter extends BasePresent<ILossConfirmView>{
    @Inject
    NetApi mNetApi;

    public LossConfirmPresenter(){
        MyApplication.getNetComponent().inject(this);
    }

    public void commit(final String phoneNum, final String authCode, final String newPassword, final String confirmPassword){

        // The empty check comes first, which also catches a null newPassword before the equals
        // call below could throw.
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtil.toastShort(UIUtils.getString(R.string.loss_password_empty));
            return;
        }

        if (!UIUtils.isPasswordMatch(newPassword)) {
            view.toastLong(UIUtils.getString(R.string.password_not_match));
            return;
        }

        // A null confirmPassword compares as unequal and gets the mismatch toast.
        if (!newPassword.equals(confirmPassword)){
            ToastUtil.toastShort(UIUtils.getString(R.string.loss_passwords_not_identical));
            return;
        }

        // phoneNum and authCode are passed through without any check in this method; only the hash
        // of the password leaves the device.
        mNetApi.regist(phoneNum, MD5Utils.getMD5String(newPassword),authCode)
                .enqueue(new BaseCallback<UserResponse>() {
                    @Override
                    public void onResponseNormal(Call<UserResponse> call, Response<UserResponse> response) {
                        ToastUtil.toastShort(UIUtils.getString(R.string.loss_modify_succeed));
                        view.setResult2LoginActivity(phoneNum,newPassword);
                    }
                });
    }
}
