/*
 * Small helpers built on the application context from MyApplication. They cover resource lookups,
 * dp-to-pixel conversion, a length guard for EditText, format checks for phone number, IMEI and
 * password, and a first-launch check on the default preferences.
 */
package com.mivario.circle.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.mivario.circle.MyApplication;

import static com.mivario.circle.MyConstants.KEY_FISRT_INSTALL_AND_LOGIN;

public class UIUtils {

    public static String getString(@StringRes int resId) {
        return MyApplication.getContext().getString(resId);
    }

    public static int getColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(MyApplication.getContext(), colorRes);
    }

    public static Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(MyApplication.getContext(), resId);
    }

    public static int dip2px(float dp) {
        float density = MyApplication.getContext().getResources().getDisplayMetrics().density;
        // The + 0.5f rounds to the nearest pixel. For example, 3 dp at density 1.5 gives 4.5 + 0.5
        // = 5.0, which becomes 5.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Reverts any edit that makes the text longer than limit; limitMsg, when not null, is toasted
     * then.
     */
    public static void etInputLimit(final EditText et, final int limit, final String limitMsg) {
        et.addTextChangedListener(new TextWatcher() {
            // Holds the text as it was before each change, so an edit that is too long can be
            // undone.
            String str;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                str = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > limit) {
                    // setText fires this watcher again with the old text; as long as that text is
                    // within limit, nothing further happens.
                    et.setText(str);
                    Editable editable = et.getText();
                    // The cursor returns to where the rejected edit began. For example, with limit
                    // 5, typing "x" at position 2 of "abcde" restores "abcde" with the cursor at
                    // 2.
                    Selection.setSelection(editable, start);
                    if (limitMsg != null) {
                        MyApplication.toastShort(limitMsg);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 11-digit mainland mobile number: 1, then 3-9, then 9 digits.
     */
    public static boolean isPhoneNum(String phone) {
        // matches() must cover the whole string, so "13812345678" passes while "12812345678" and
        // numbers with spaces fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static boolean isImei(String imei) {
        // Exactly 15 characters, each an ASCII digit 0-9, since Java's \d is ASCII-only by
        // default.
        return imei != null && imei.matches("\\d{15}");
    }

    /**
     * 6 to 15 characters (login hashes only passwords under 16 characters).
     */
    public static boolean isPasswordMatch(String password) {
        // Both bounds are inclusive and count UTF-16 chars: 6 passes, 5 and 16 fail.
        return password != null && password.length() >= 6 && password.length() <= 15;
    }

    /** First launch: SplashActivity has not yet stored the "fisrt_install" flag. */
    public static boolean isOpenApplicationFirst(Context context) {
        // Only the key's presence counts; its stored value is ignored.
        return !PreferenceManager.getDefaultSharedPreferences(context).contains(KEY_FISRT_INSTALL_AND_LOGIN);
    }
}
