/*
 * Handles JPush broadcasts in three ways: a received notification whose extra JSON marks a login
 * conflict can sign the user out, a tapped notification opens the login or message-centre screen,
 * and a custom location message is drawn on the map a second later. Each branch reads the JSON
 * string under EXTRA_EXTRA and picks its case by plain substring match, so key spacing in the
 * payload matters. Sign-out state lives in SpUtils and UserInfoUtils, and screens are reached
 * through the activity AppManager recorded last.
 */
package com.mivario.circle.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivario.circle.MyApplication;
import com.mivario.circle.R;
import com.mivario.circle.activities.LoginActivity;
import com.mivario.circle.activities.MainActivity;
import com.mivario.circle.activities.MsgCenterActivity;
import com.mivario.circle.fragment.MapFragment;
import com.mivario.circle.response.LocationResponse;
import com.mivario.circle.response.OfflineResponse;
import com.mivario.circle.utils.AppManager;
import com.mivario.circle.utils.JPushAliasUtil;
import com.mivario.circle.utils.SpUtils;
import com.mivario.circle.utils.UserInfoUtils;

import static com.mivario.circle.MyConstants.ERROR_TOKEN;
import static com.mivario.circle.MyConstants.KEY_FISRT_INSTALL_AND_LOGIN;
import static com.mivario.circle.MyConstants.KEY_JPUSH_ALIAS;
import static com.mivario.circle.MyConstants.KEY_TOKEN;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushReceiver";
    private Gson mGson = new GsonBuilder().create();
    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that first
     * initialises this class; being static, every receiver instance queues its delayed location
     * task here.
     */
    private static Handler sHandler = new Handler();

    @Override
    public void onReceive(final Context context, Intent intent) {
        // 通知来了
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // 如果是第一次安装，先清空所有的推送
            if (SpUtils.getBoolean(KEY_FISRT_INSTALL_AND_LOGIN, true)) {
                // The first-install flag reads as true when it has never been written, so until it
                // is stored as false every arriving notification is cleared from the tray at once.
                JPushInterface.clearAllNotifications(context.getApplicationContext());
            }
            Bundle bundle = intent.getExtras();
            String data = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // Matches the exact text "identify":"login" with no spaces; a payload written as
            // "identify": "login" is not treated as a sign-out.
            if (data != null && data.contains("\"identify\":\"login\"")) {
                Log.d(TAG, "强制下线");
                OfflineResponse response = mGson.fromJson(data, OfflineResponse.class);
                // Only a strictly newer pushed stamp signs out: with 100 stored, "120" proceeds,
                // while "100" or "90" goes to the else branch. A stamp that is not a decimal int
                // makes parseInt throw.
                if (Integer.parseInt(response.getStamp()) > UserInfoUtils.getStamp()) {
                    // Written before the foreground check, so the token is replaced even in the
                    // background, where no dialog or cleanup below runs.
                    SpUtils.putString(KEY_TOKEN, ERROR_TOKEN);
                    if (MyApplication.isForeground()) {
                        JPushInterface.clearNotificationById(context, bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
                        // The dialog needs an activity window, so it is built on the activity
                        // AppManager recorded last.
                        final AppCompatActivity lastActivity = (AppCompatActivity) AppManager.getLastActivity();
                        final MaterialDialog dialog = new MaterialDialog.Builder(lastActivity)
                                .title("提示")
                                .content(R.string.forced_offline)
                                .positiveText("确定")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    // Starts login from the receiver's context, which is not an
                                    // activity, so FLAG_ACTIVITY_NEW_TASK is required.
                                    @Override
                                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                        SpUtils.putBoolean(KEY_JPUSH_ALIAS, false);
                                        AppManager.finishAllActivity();
                                        Intent loginIntent = new Intent(lastActivity, LoginActivity.class);
                                        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        context.startActivity(loginIntent);
                                        materialDialog.dismiss();
                                    }
                                })
                                .build();
                        // With both cancel routes off, the positive button is the only way out, so
                        // a shown dialog always ends in the login screen.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        // The dialog is skipped when the activity is finishing or the
                        // first-install flag is still true, but the cleanup below runs either way.
                        if (!lastActivity.isFinishing() && !SpUtils.getBoolean(KEY_FISRT_INSTALL_AND_LOGIN, true)) {
                            dialog.show();
                        }
                        // 清除存储数据，重置用户信息
                        UserInfoUtils.setStamp(Integer.MAX_VALUE);
                        // The Integer.MAX_VALUE stamp set just above means no later parsed stamp
                        // can pass the newer-than check while it stays stored.
                        SpUtils.putString(KEY_TOKEN, null);
                        JPushInterface.clearAllNotifications(context.getApplicationContext());
                        JPushAliasUtil.clearAlias(0);
                        SpUtils.remove(UserInfoUtils.getUserId());
                        UserInfoUtils.setPassword(null);
                    }
                } else {
                    // An older or equal stamp means the sign-out no longer applies, so only this
                    // notification is removed and the session stays.
                    JPushInterface.clearNotificationById(context, bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
                }
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // A tapped login payload opens the login screen and a "rail" payload the message
            // centre; any other value or a null extra does nothing.
            Bundle bundle = intent.getExtras();
            String data = bundle.getString(JPushInterface.EXTRA_EXTRA);
            if (data != null) {
                if (data.contains("\"identify\":\"login\"")) {
                    startActivity(context, LoginActivity.class);
                } else if (data.contains("\"identify\":\"rail\"")) {
                    startActivity(context, MsgCenterActivity.class);
                }
            }
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            String data = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Log.d(TAG, "定位推送：" + data);
            if (data != null && data.contains("\"identify\":\"location\"")) {
                final LocationResponse response = mGson.fromJson(data, LocationResponse.class);
                // After one second the check sees whichever activity is on top then; if it is not
                // MainActivity, or its MapFragment is absent or hidden, the location is dropped.
                sHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final Activity lastActivity = AppManager.getLastActivity();
                        Log.d(TAG, "LastActivity：" + lastActivity);
                        // Exact class match, so a subclass of MainActivity is not handled; with no
                        // screen open (null) nothing is drawn.
                        if (lastActivity != null && lastActivity.getClass() == MainActivity.class) {
                            MapFragment mapFragment = (MapFragment) ((AppCompatActivity) lastActivity).getSupportFragmentManager().findFragmentByTag("MapFragment");
                            if (mapFragment != null && mapFragment.isVisible()) {
                                mapFragment.showCurrentLocation(response);
                            }
                        }
                    }
                }, 1000);
            }
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required from a non-activity context; CLEAR_TOP removes activities
     * above an existing instance of the target in its task.
     */
    private void startActivity(Context context, Class activity) {
        Intent i = new Intent(context, activity);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }
}
