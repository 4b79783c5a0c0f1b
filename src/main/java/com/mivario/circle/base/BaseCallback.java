package com.mivario.circle.base;

import android.text.TextUtils;

import com.mivario.circle.MyApplication;
import com.mivario.circle.R;
import com.mivario.circle.utils.ResponseUtil;
import com.mivario.circle.utils.UIUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of every request: a reply with code 0 goes to onResponseNormal, any other reply (or no
 * body, as on an HTTP error) to onResponseAbnormal.
 */
public abstract class BaseCallback<T extends BaseResponse> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (ResponseUtil.IsNormal(response.body())) {
            onResponseNormal(call, response);
        } else {
            onResponseAbnormal(call, response);
        }
    }

    public abstract void onResponseNormal(Call<T> call, Response<T> response);

    /**
     * Shows the server's message; without one, the network error.
     */
    public void onResponseAbnormal(Call<T> call, Response<T> response) {
        T body = response.body();
        String msg = body == null ? null : body.getMsg();
        MyApplication.toastShort(TextUtils.isEmpty(msg) ? UIUtils.getString(R.string.network_error) : msg);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        MyApplication.toastShort(UIUtils.getString(R.string.network_error));
    }
}
