/*
 * Drives the splash screen through a fixed sequence: check for an app update, then validate the
 * stored login, then open either the main screen or the login screen. checkVersion starts the
 * flow. An already downloaded update APK, an update dialog, a missing download link, or a server
 * reply on the app info all end up calling isTokenAvailable. A failed app-info request skips that
 * step and goes to login. isTokenAvailable calls getUserInfo, and its outcome picks the next
 * activity. The isChecking flag stops a second version request while one is still pending.
 */
package com.mivario.circle.presenter;

import android.app.Activity;

import com.blankj.utilcode.utils.AppUtils;
import com.mivario.circle.MyApplication;
import com.mivario.circle.R;
import com.mivario.circle.activities.LoginActivity;
import com.mivario.circle.activities.MainActivity;
import com.mivario.circle.base.BaseCallback;
import com.mivario.circle.base.BasePresent;
import com.mivario.circle.response.AppResponse;
import com.mivario.circle.response.UserInfoResponse;
import com.mivario.circle.retrofit.NetApi;
import com.mivario.circle.utils.AppUpdateUtils;
import com.mivario.circle.utils.UserInfoUtils;
import com.mivario.circle.view.ISplashView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Response;

public class SplashPresenter extends BasePresent<ISplashView> {
    @Inject
    OkHttpClient client;
    @Inject
    NetApi mNetApi;
    /**
     * This is the only state that setState acts on. Any other value falls through to the default
     * branch and does nothing.
     */
    private static final int STATE_NET_ERROR = 0;
    /**
     * Set to true just before the app-info request is sent. It is cleared after base handling of
     * any HTTP response, and separately in onFailure.
     */
    private boolean isChecking = false;

    public SplashPresenter() {
        MyApplication.getNetComponent().inject(this);
    }

    /**
     * Both the user id and the token must be present. If either is null, the screen goes straight
     * to login with no request.
     */
    public void isTokenAvailable() {
        final String userId = UserInfoUtils.getUserId();
        String token = UserInfoUtils.getToken();
        if (userId != null && token != null) {
            mNetApi.getUserInfo(userId, token)
                    .enqueue(new BaseCallback<UserInfoResponse>() {
                        @Override
                        public void onResponseNormal(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
                            // Any normal user-info reply counts as a valid login. The body is not
                            // examined.
                            jump2MainActivity();
                        }

                        @Override
                        public void onResponseAbnormal(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
                            super.onResponseAbnormal(call, response);
                            jump2LoginActivity();
                        }

                        @Override
                        public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                            // A transport failure shows the network-error toast before going to
                            // login, whereas an abnormal reply relies on the base callback's
                            // handling alone.
                            setState(STATE_NET_ERROR);
                            jump2LoginActivity();
                        }
                    });
        } else {
            jump2LoginActivity();
        }
    }

    private void setState(int state) {

        switch (state) {
            case STATE_NET_ERROR:
                view.showToast(R.string.network_error);
                break;
            default:
                break;
        }
    }

    private void jump2MainActivity() {
        view.jump2Activity(MainActivity.class);
        view.finishActivity();
    }

    private void jump2LoginActivity() {
        view.jump2Activity(LoginActivity.class);
        view.finishActivity();
    }

    /**
     * 判断是否有新版本
     */
    public void checkVersion(final Activity context) {
        // Registers a listener first and only then asks whether a downloaded update APK exists, so
        // that the end of that update carries the flow on to the login check.
        boolean updateApkExists = AppUpdateUtils.with(context)
                .setOnUpdateListener(new AppUpdateUtils.OnUpdateListener() {
                    @Override
                    public void onFileDownloading() {

                    }

                    @Override
                    public void onUpdateEnd() {
                        isTokenAvailable();
                    }
                })
                .isUpdateApkExist();
        // When an APK already exists, no request is made here, and the flow continues only through
        // the listener above.
        if (!isChecking && !updateApkExists) {
            isChecking = true;
            // The request asks about a single app, this package, so the reply is expected to hold
            // at most that app's entry.
            List<String> list = new ArrayList<>();
            list.add(context.getPackageName());

            mNetApi.getAppInfoList(list)
                    .enqueue(new BaseCallback<AppResponse>() {
                        @Override
                        public void onResponse(Call<AppResponse> call, Response<AppResponse> response) {
                            super.onResponse(call, response);
                            isChecking = false;
                        }

                        @Override
                        public void onResponseNormal(Call<AppResponse> call, Response<AppResponse> response) {
                            // Uses only the first app in the list; an empty list or a null version
                            // code becomes "0", so it never counts as newer.
                            List<AppResponse.App> apps = response.body().getApps();
                            String version_code = apps.isEmpty() ? null : apps.get(0).getVersion_code();
                            if (version_code == null) {
                                version_code = "0";
                            }
                            // Compares the server version as an int with the installed version
                            // code. For example, "12" against installed 11 opens the update
                            // dialog, while "11" or "0" goes straight to the login check. A
                            // non-numeric string makes Integer.valueOf throw
                            // NumberFormatException.
                            if (Integer.valueOf(version_code) > AppUtils.getAppVersionCode(context)) {
                                // Reads the first app's download link again. The app list cannot
                                // be empty here, because an empty list would have set the version
                                // to "0".
                                String url = response.body().getApps().get(0).getDown_url();
                                if (url != null) {
                                    AppUpdateUtils.with(context)
                                            .setUrl(url)
                                            .setOnUpdateListener(new AppUpdateUtils.OnUpdateListener() {
                                                @Override
                                                public void onUpdateEnd() {
                                                    isTokenAvailable();
                                                }

                                                @Override
                                                public void onFileDownloading() {
                                                    isTokenAvailable();
                                                }
                                            })
                                            .showDialog(null);
                                } else {
                                    // Without a download link, a toast is shown and startup
                                    // carries on with the login check.
                                    view.showToast("无此下载链接，请到应用商城下载。");
                                    isTokenAvailable();
                                }
                            } else {
                                isTokenAvailable();
                            }
                        }

                        @Override
                        public void onResponseAbnormal(Call<AppResponse> call, Response<AppResponse> response) {
                            super.onResponseAbnormal(call, response);
                            // An abnormal reply does not block startup: the flow moves on to
                            // validating the login.
                            isTokenAvailable();
                        }

                        @Override
                        public void onFailure(Call<AppResponse> call, Throwable t) {
                            super.onFailure(call, t);
                            // A transport failure skips the login check and goes straight to the
                            // login screen. The flag is cleared here because onResponse does not
                            // run for failures.
                            jump2LoginActivity();
                            isChecking = false;
                        }
                    });
        }
    }
}
