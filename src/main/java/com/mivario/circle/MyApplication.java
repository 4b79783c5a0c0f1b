/*
 * Sets up process-wide services when the app starts and hands them out through static getters: a
 * Dagger network component, a greenDAO session with an async session, the default
 * SharedPreferences, a shared Toast, the download and crash-reporting libraries, and JPush. The
 * getters read static fields that are filled in onCreate, so before onCreate they return null and
 * getContext throws. The class also listens to every Activity's lifecycle. Started and stopped
 * callbacks keep a count that drives isForeground. Each resumed Activity is checked for the
 * forced-offline token marker, which raises a blocking dialog and clears the stored login data.
 */
package com.mivario.circle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.utils.Utils;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import com.mivario.circle.activities.LoginActivity;
import com.mivario.circle.activities.SplashActivity;
import com.mivario.circle.database.DaoMaster;
import com.mivario.circle.database.DaoSession;
import com.mivario.circle.retrofit.DaggerNetComponent;
import com.mivario.circle.retrofit.NetComponent;
import com.mivario.circle.utils.AppManager;
import com.mivario.circle.utils.JPushAliasUtil;
import com.mivario.circle.utils.LogUtils;
import com.mivario.circle.utils.SpUtils;
import com.mivario.circle.utils.UserInfoUtils;
import com.testin.agent.TestinAgent;
import com.testin.agent.TestinAgentConfig;

import java.net.Proxy;

import org.greenrobot.greendao.async.AsyncSession;

import static com.mivario.circle.MyConstants.DATA_BASE_NAME;
import static com.mivario.circle.MyConstants.ERROR_TOKEN;
import static com.mivario.circle.MyConstants.KEY_JPUSH_ALIAS;
import static com.mivario.circle.MyConstants.KEY_TOKEN;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * 上下文
     */
    private static MyApplication myApplication;

    /**
     * Dagger注入
     */
    private static NetComponent netComponent;

    /**
     * 默认的SharedPreferences
     */
    private static SharedPreferences mDefaultSP;

    /**
     * 数据库
     */
    private static DaoSession sDaoSession;

    /**
     * 异步的会话
     */
    private static AsyncSession sAsyncSession;

    /**
     * 当前是否处于前台
     */
    private static boolean mIsForeground;

    /**
     * Toast.Activity销毁时不需要销毁Toast
     */
    private static Toast mToast;

    /**
     * 记录Activity的数量，用于判断当前处于前台还是后台
     */
    private int mActivitiesCount;

    /**
     * Returns the application context of the instance saved in onCreate, so it throws
     * NullPointerException if called before onCreate has run.
     */
    public static Context getContext() {
        return myApplication.getApplicationContext();
    }

    public static MyApplication getInstance() {
        return myApplication;
    }

    public static NetComponent getNetComponent() {
        return netComponent;
    }

    /**
     * These database getters return null until onCreate has run initDaoSession.
     */
    public static DaoSession getDaoSession() {
        return sDaoSession;
    }

    public static AsyncSession getAsyncSession() {
        return sAsyncSession;
    }

    /**
     * 显示提示信息
     *
     * @param msg 提示信息
     */
    public static void toastShort(String msg) {
        // One Toast is reused, so a new message replaces the text of a toast still on screen
        // instead of queuing another behind it.
        if (mToast == null) {
            mToast = Toast.makeText(myApplication, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
        }
        mToast.show();
    }

    public static SharedPreferences getDefaultSharedPreference() {
        return mDefaultSP;
    }

    public static boolean isForeground() {
        return mIsForeground;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getContext, getInstance and toastShort already work for anything the
        // following setup steps touch.
        myApplication = this;
        // 注册Dagger
        initializeInjector();
        // 初始化GreenDao
        initDaoSession();
        // 初始化极光推送
        initJPush();
        // 注册Activity生命周期回调
        initLifecycleCallback();

        // 初始化默认的SharedPreferences
        mDefaultSP = PreferenceManager.getDefaultSharedPreferences(myApplication);
        // 初始化工具类
        Utils.init(myApplication);
        // 初始化文件下载工具
        FileDownloadLog.NEED_LOG = false;
        // Downloads use a plain URL connection with 15 000 ms (15 s) connect and read timeouts and
        // bypass any system proxy. Logging is switched off just above, before init.
        FileDownloader.init(getApplicationContext(), new DownloadMgrInitialParams.InitCustomMaker()
                .connectionCreator(new FileDownloadUrlConnection.Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000) // set connection timeout.
                        .readTimeout(15_000) // set read timeout.
                        .proxy(Proxy.NO_PROXY) // set proxy
                )));

        TestinAgentConfig config = new TestinAgentConfig.Builder(this)
                //设置channel
                .withAppChannel(null)
                //设置是否开启自动上报模式，建议在手机测试阶段开启，发布正式版本时关闭
                .withDebugModel(true)
                //设置异常捕获后是否显示提示窗口，正式版关闭
                .withErrorActivity(true)
                //是否捕获NDK崩溃错误
                .withCollectNDKCrash(true)
                //正式版是否开启上传crash报告
                .withOpenCrash(true)
                //正式版是否开启自动异常捕获
                .withOpenEx(true)
                //设置是否自动发送crash报告
                .withReportOnBack(true)
                //是否开启debug信息打印
                .withLogCat(true)
                //执行build方法后返回一个TestinAgentConfig对象，再以此对象去调用init方法来完成初始化
                .build();

        TestinAgent.init(config);

    }

    private void initLifecycleCallback() {
        // The counter starts at zero before this listener is registered, so it only counts starts
        // and stops seen from here on.
        mActivitiesCount = 0;
        // 注册Activity生命周期回调
        registerActivityLifecycleCallbacks(this);
    }

    private void initJPush() {
        JPushInterface.init(this);
        JPushInterface.setDebugMode(true);
    }

    private void initializeInjector() {
        // Builds the Dagger component from an AppModule that holds this Application.
        // getNetComponent returns null until this has run.
        netComponent = DaggerNetComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    private void initDaoSession() {

        if (sDaoSession == null) {
            synchronized (this) {
                // Checked again inside the lock, so two callers that both pass the outer check
                // still build only one session.
                if (sDaoSession == null) {
                    // 初始化GreenDao
                    DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(this, DATA_BASE_NAME);
                    // getWritableDatabase opens the database named by DATA_BASE_NAME, creating it
                    // if it does not exist yet.
                    DaoMaster daoMaster = new DaoMaster(devOpenHelper.getWritableDatabase());
                    sDaoSession = daoMaster.newSession();
                    // The async session is started from the same DaoSession, so queued async work
                    // runs against the same session and database.
                    sAsyncSession = sDaoSession.startAsyncSession();

                }
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Counting started and stopped, rather than resumed and paused, covers screen switches.
        // When A opens B, B starts (count 2) before A stops (count 1), so isForeground stays true.
        // It only turns false when the last visible Activity stops (count 0).
        mActivitiesCount++;
        mIsForeground = (mActivitiesCount != 0);
    }

    @Override
    public void onActivityResumed(final Activity activity) {
        LogUtils.i("当前Activity：" + activity.getClass().getSimpleName());
        // A missing token reads as null, which ERROR_TOKEN.equals treats as no match, so a user
        // who never logged in never gets the dialog.
        String token = mDefaultSP.getString(KEY_TOKEN, null);
        // SplashActivity is excluded, so the forced-offline dialog never appears over the splash
        // screen.
        if (ERROR_TOKEN.equals(token) && !(activity instanceof SplashActivity)) {
            // The dialog has one button and is made non-cancelable below, so the only way out is
            // the positive action that sends the user back to login.
            MaterialDialog dialog = new MaterialDialog.Builder(activity)//
                    .title("提示")//
                    .content(R.string.forced_offline)//
                    .positiveText("确定")//
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            /** 1.标记极光别名已经删除 */
                            SpUtils.putBoolean(KEY_JPUSH_ALIAS, false);

                            /** 2.从任务堆栈中移除所有的Activity */
                            AppManager.finishAllActivity();

                            /** 3.重启登录界面 */
                            Intent intent = new Intent(activity, LoginActivity.class);
                            // NEW_TASK with CLEAR_TOP starts LoginActivity after finishAllActivity
                            // has closed the others. If a LoginActivity is already in the task,
                            // the Activities above it are closed instead of stacking another copy.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent);

                            /** 4.关闭并移除Dialog */
                            dialog.dismiss();
                        }
                    })//
                    .build();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            // The cleanup below runs as soon as the dialog is shown, not when the button is
            // pressed. Writing a null token removes that key, so the next resume reads null and
            // the dialog is not raised a second time. The user id is still read from storage when
            // the entry keyed by it is removed.
            dialog.show();

            /*
             * 时间戳重置为最大值
             */
            UserInfoUtils.setStamp(Integer.MAX_VALUE);

            // 删除 Token
            mDefaultSP.edit().putString(KEY_TOKEN, null).apply();

            /** 1.清除推送消息 */
            JPushInterface.clearAllNotifications(activity);

            /** 2.清除JPush Alias */
            JPushAliasUtil.clearAlias(3);

            /** 3.清除当前用户的指令 */
            SpUtils.remove(UserInfoUtils.getUserId());

            /** 4.清除SP中的值 */
            UserInfoUtils.setPassword(null);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Zero means no started Activity is left, which is how isForeground tells that the app has
        // gone to the background.
        mActivitiesCount--;
        mIsForeground = (mActivitiesCount != 0);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
