/*
 * Keeps the logged-in user's id, token, login stamp, phone number and password in the
 * SharedPreferences of the application's network component, through static getters and setters.
 * The preferences are fetched once when the class loads, so that component must exist before the
 * first call.
 */
package com.mivario.circle.utils;

import android.content.SharedPreferences;

import com.mivario.circle.MyApplication;

import static com.mivario.circle.MyConstants.KEY_LOGIN_STAMP;
import static com.mivario.circle.MyConstants.KEY_PASSWORD;
import static com.mivario.circle.MyConstants.KEY_TOKEN;
import static com.mivario.circle.MyConstants.KEY_USER_ID;
import static com.mivario.circle.MyConstants.KEY_USER_PHONE;

public class UserInfoUtils {
    private static SharedPreferences mPreferences;

    static {
        mPreferences = MyApplication.getNetComponent().getSP();
    }

    // userId
    public static String getUserId() {

        // Defaults when nothing is stored: null for id, token and password, an empty string for
        // the phone number, and 0 for the stamp.
        return mPreferences.getString(KEY_USER_ID, null);
    }

    public static void setUserId(String id) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after sees the new value.
        mPreferences.edit().putString(KEY_USER_ID, id).apply();
    }

    // userToken
    public static String getToken() {

        return mPreferences.getString(KEY_TOKEN, null);
    }

    // userToken
    public static void setToken(String token) {
        mPreferences.edit().putString(KEY_TOKEN, token).apply();
    }

    // login stamp
    public static int getStamp() {

        return mPreferences.getInt(KEY_LOGIN_STAMP, 0);
    }

    public static void setStamp(int stamp) {
        mPreferences.edit().putInt(KEY_LOGIN_STAMP, stamp).apply();
    }

    public static void setPhoneNum(String num) {
        mPreferences.edit().putString(KEY_USER_PHONE, num).apply();
    }

    public static String getPhoneNum() {
        return mPreferences.getString(KEY_USER_PHONE, "");
    }

    public static void setPassword(String password) {
        mPreferences.edit().putString(KEY_PASSWORD, password).apply();
    }

    public static String getPassword() {
        return mPreferences.getString(KEY_PASSWORD, null);
    }
}
