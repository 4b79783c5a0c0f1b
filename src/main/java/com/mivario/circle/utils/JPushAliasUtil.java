/*
 * Sets or clears the JPush alias through a delayed message on one shared Handler, so repeated
 * calls within the delay collapse into the last one. The Handler calls JPushInterface.setAlias.
 * The callback then records success in preferences or, on a timeout, posts the same alias again
 * after three seconds.
 */
package com.mivario.circle.utils;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.mivario.circle.MyApplication;

import java.util.Set;

import static com.mivario.circle.MyConstants.KEY_JPUSH_ALIAS;
import static com.mivario.circle.MyConstants.MESSAGE_SET_ALIAS;

public class JPushAliasUtil {
    private static Handler sHandler;

    static {
        if (sHandler == null) {
            synchronized (JPushAliasUtil.class) {
                // The Handler binds to the Looper of the thread that first loads this class.
                if (sHandler == null)
                    sHandler = new JPushHandler();
            }
        }
    }

    private static class JPushHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_SET_ALIAS:
                    JPushInterface.setAlias(MyApplication.getContext(), (String) msg.obj, sTagAliasCallback);
                    break;
            }
        }
    }

    private static TagAliasCallback sTagAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            LogUtils.d("JPush结果码：" + code + "\nJPush别名：" + alias);
            switch (code) {
                case 0:
                    LogUtils.i("当前JPush别名：" + alias);

                    // On success, an empty alias stores false under KEY_JPUSH_ALIAS and any other
                    // alias stores true.
                    SpUtils.putBoolean(KEY_JPUSH_ALIAS, !"".equals(alias));
                    break;
                case 6002:
                    LogUtils.w("设置JPush别名超时");
                    Message message = sHandler.obtainMessage(MESSAGE_SET_ALIAS, alias);
                    sHandler.sendMessageDelayed(message, 3000);
                    break;
                default:
                    LogUtils.e("设置别名失败，错误码：" + code);
            }
        }
    };

    public static void setAlias(String alias, int delay) {
        // Dropping pending requests first means only the latest alias gets sent.
        sHandler.removeMessages(MESSAGE_SET_ALIAS);
        Message message = sHandler.obtainMessage(MESSAGE_SET_ALIAS, alias);
        // delay is in seconds, so 2 gives a 2000 ms wait.
        sHandler.sendMessageDelayed(message, delay * 1000);
    }

    public static void clearAlias(int delay) {
        setAlias("", delay);
    }
}
