// Small working replacement of blankj utilcode's AppUtils (not served here): the app's version from PackageManager.
package com.blankj.utilcode.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppUtils {
    private AppUtils() {
    }

    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The versionName, or null when unknown. */
    public static String getAppVersionName(Context context) {
        PackageInfo pi = info(context);
        return pi == null ? null : pi.versionName;
    }

    /** The versionCode, or -1 when unknown. */
    public static int getAppVersionCode(Context context) {
        PackageInfo pi = info(context);
        return pi == null ? -1 : pi.versionCode;
    }
}
