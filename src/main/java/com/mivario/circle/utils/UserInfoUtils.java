package com.mivario.circle.utils;

import android.content.SharedPreferences;

import com.mivario.circle.MyApplication;

public class UserInfoUtils {
    private static SharedPreferences mPreferences;

    static {
        mPreferences = MyApplication.getNetComponent().getSP();
    }

    // userId
    public static String getUserId() {

        return mPreferences.getString("user_id", null);
    }

    public static void setUserId(String id) {
        mPreferences.edit().putString("user_id", id).apply();
    }

    // userToken
    public static String getToken() {

        return mPreferences.getString("token", null);
    }

    // userToken
    public static void setToken(String token) {
        mPreferences.edit().putString("token", token).apply();
    }

    // login stamp
    public static int getStamp() {

        return mPreferences.getInt("login_stamp", 0);
    }

    public static void setStamp(int stamp) {
        mPreferences.edit().putInt("login_stamp", stamp).apply();
    }

    public static void setPhoneNum(String num) {
        mPreferences.edit().putString("user_phone", num).apply();
    }

    public static String getPhoneNum() {
        return mPreferences.getString("user_phone", "");
    }

    public static void setPassword(String password) {
        mPreferences.edit().putString("password", password).apply();
    }

    public static String getPassword() {
        return mPreferences.getString("password", null);
    }
}
