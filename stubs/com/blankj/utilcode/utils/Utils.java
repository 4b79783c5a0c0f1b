// Small working replacement of blankj utilcode's Utils (not served here): keeps the application context.
package com.blankj.utilcode.utils;

import android.content.Context;

public final class Utils {
    private static Context context;

    private Utils() {
    }

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) throw new NullPointerException("Utils.init(Context) was not called");
        return context;
    }
}
