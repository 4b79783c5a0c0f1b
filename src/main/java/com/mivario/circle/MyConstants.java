/*
 * Gathers the app's shared string and int constants: the database name, SharedPreferences keys for
 * login state, token, password, phone and JPush alias, the forced-offline token marker, an alias
 * message flag, and keys for Intent and Bundle extras.
 */
package com.mivario.circle;

public class MyConstants {

    /**
     * 数据库的名字
     */
    public static final String DATA_BASE_NAME = "app_database";

    /**
     * 是否是第一次安装与登陆
     */
    public static final String KEY_FISRT_INSTALL_AND_LOGIN = "fisrt_install";

    public static final String IS_LOAD_DATA_FROM_DB = "isLoadDataFormDB";

    /**
     * 用户唯一标识
     */
    public static final String KEY_USER_ID = "user_id";

    /**
     * 密码
     */
    public static final String KEY_PASSWORD = "password";

    /**
     * 令牌
     */
    public static final String KEY_TOKEN = "token";

    /**
     * 用户手机号
     */
    public static final String KEY_USER_PHONE = "user_phone";

    /**
     * 登录时间戳
     */
    public static final String KEY_LOGIN_STAMP = "login_stamp";

    /**
     * 极光设置Alias的Key
     */
    public static final String KEY_JPUSH_ALIAS = "jpush_alias";

    /**
     * 极光设置Alias的Flag
     */
    public static final int MESSAGE_SET_ALIAS = 123456;

    /* 错误令牌信息 */
    public static final String ERROR_TOKEN = "ERROR_TOKEN";

    public static final String BUNDLE_DEVICE = "device";

    public static final String INTENT_IMEI = "device_imei";

    public static final String INTENT_DEVICE_NAME = "device_name";

    /**
     * This key has the same value as KEY_USER_ID ("user_id"), so the two are equal as strings.
     */
    public static final String INTENT_USER_ID = "user_id";
}
