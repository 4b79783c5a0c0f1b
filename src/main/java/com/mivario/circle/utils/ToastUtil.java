/*
 * Shows short or long toasts. The methods that take a context build a new toast per call, while
 * the context-free toastShort reuses one toast built on the application context.
 */
package com.mivario.circle.utils;

import android.content.Context;
import android.widget.Toast;

import com.mivario.circle.MyApplication;

public class ToastUtil {
    private static Toast mToast;

    public static void toastLong(Context ct, String msg) {
        Toast.makeText(ct, msg, Toast.LENGTH_LONG).show();
    }

    public static void toastShort(Context ct, String msg) {
        Toast.makeText(ct, msg, Toast.LENGTH_SHORT).show();
    }

    public static void toastLong(Context ct, int StringId) {
        Toast.makeText(ct, StringId, Toast.LENGTH_LONG).show();
    }

    public static void toastShort(Context ct, int StringId) {
        Toast.makeText(ct, StringId, Toast.LENGTH_SHORT).show();
    }

    public static void toastShort(String msg) {
        // Reusing the single toast replaces the text of one already showing, so rapid calls do not
        // queue a backlog of toasts.
        if (mToast == null) {
            mToast = Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
        }
        mToast.show();
    }
}
