/*
 * Each read and write looks up the default preferences afresh through MyApplication's context, so
 * that context must exist before any call. Writes use apply, which updates the in-memory values at
 * once and saves them to disk in the background. A later get in the same process therefore already
 * sees the new value.
 */
package com.mivario.circle.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.mivario.circle.MyApplication;

/**
 * The default SharedPreferences, the same file MyApplication and AppModule use.
 */
public class SpUtils {

    private static SharedPreferences sp() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    /**
     * Removing a key that is absent changes nothing.
     */
    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
