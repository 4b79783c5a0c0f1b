// Stand-in for JPush's JPushInterface (a push service): keeps the alias the app sets (answering the callback
// on the main thread with code 0) and the notifications not yet cleared. Its push-service side (deliverNotification,
// deliverMessage, openNotification, getNotificationIds, getAlias) is for the stand-in server and tests: it sends
// the app's receiver the broadcasts JPushReceiver handles, posted to the main looper.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class JPushInterface {
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";

    private static Context sContext;
    private static String sAlias;
    private static int sLastId;
    /** Notification id -> its extras JSON, for notifications shown and not cleared. */
    private static final Map<Integer, String> sNotifications = new LinkedHashMap<>();

    private JPushInterface() {
    }

    /** Starts the service for a fresh app process: no alias, no notifications. */
    public static synchronized void init(Context context) {
        sContext = context.getApplicationContext();
        sAlias = null;
        sNotifications.clear();
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        synchronized (JPushInterface.class) {
            sAlias = alias;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, null);
            }
        });
    }

    public static synchronized void clearAllNotifications(Context context) {
        sNotifications.clear();
    }

    public static synchronized void clearNotificationById(Context context, int notificationId) {
        sNotifications.remove(notificationId);
    }

    // ---- push-service side ----

    /** Shows a notification to the device whose alias is alias, and tells the app (NOTIFICATION_RECEIVED). */
    public static synchronized void deliverNotification(String alias, String extrasJson) {
        if (aliasMatches(alias)) {
            int id = ++sLastId;
            sNotifications.put(id, extrasJson);
            broadcast(ACTION_NOTIFICATION_RECEIVED, extrasJson, id);
        }
    }

    /** Sends a custom message (no notification) to the device whose alias is alias (MESSAGE_RECEIVED). */
    public static synchronized void deliverMessage(String alias, String extrasJson) {
        if (aliasMatches(alias)) {
            broadcast(ACTION_MESSAGE_RECEIVED, extrasJson, null);
        }
    }

    /** The user taps a shown notification: it goes away and the app is told (NOTIFICATION_OPENED). */
    public static synchronized boolean openNotification(int notificationId) {
        String extras = sNotifications.remove(notificationId);
        if (extras == null) {
            return false;
        }
        broadcast(ACTION_NOTIFICATION_OPENED, extras, notificationId);
        return true;
    }

    public static synchronized List<Integer> getNotificationIds() {
        return new ArrayList<>(sNotifications.keySet());
    }

    public static synchronized String getAlias() {
        return sAlias;
    }

    private static boolean aliasMatches(String alias) {
        return sContext != null && sAlias != null && !sAlias.isEmpty() && sAlias.equals(alias);
    }

    private static void broadcast(String action, String extrasJson, Integer notificationId) {
        final Context context = sContext;
        String pkg = context.getPackageName();
        final Intent intent = new Intent(action).addCategory(pkg).setPackage(pkg).putExtra(EXTRA_EXTRA, extrasJson);
        if (notificationId != null) {
            intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId.intValue());
        }
        post(new Runnable() {
            @Override
            public void run() {
                context.sendBroadcast(intent);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
