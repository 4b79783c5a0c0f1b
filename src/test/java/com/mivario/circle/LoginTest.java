/*
 * Checks login against the test server. The first test creates the account, device and fence
 * through the API, then logs in through the app. It expects the session to be stored with the MD5
 * password, the device and fence to be copied into the local database, the device to be shown and,
 * after a delay, the push alias to be set to the user id. The second test walks the login form
 * through each input error and checks that a failed login leaves the screen usable.
 */
package com.mivario.circle;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivario.circle.activities.LoginActivity;
import com.mivario.circle.activities.MainActivity;
import com.mivario.circle.bean.DeviceBean;
import com.mivario.circle.bean.RailsBean;
import com.mivario.circle.database.DaoSession;
import com.mivario.circle.utils.MD5Utils;
import com.mivario.circle.utils.UserInfoUtils;

import org.junit.Test;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {
    @Test public void loginStoresTheSessionFetchesDevicesAndFencesAndSetsTheAlias() throws Exception {
        account("13800000001", "secret1");
        // The API expects the password MD5-hashed, the same form the app stores.
        JsonObject u = JsonParser.parseString(api("phone/13800000001/login",
                "password", MD5Utils.getMD5String("secret1"), "stamp", "1")).getAsJsonObject();
        String id = u.get("user_id").getAsString(), token = u.get("token").getAsString();
        api("devices/860000000000001", "user_id", id, "token", token, "name", "手表", "authcode", "123456");
        api("devices/860000000000001/rails", "user_id", id, "token", token, "name", "学校",
                "lon", "116.3", "lat", "39.9", "radius", "500", "address", "北京");

        MainActivity main = login("13800000001", "secret1");
        assertEquals(id, UserInfoUtils.getUserId());
        assertNotNull(UserInfoUtils.getToken());
        assertEquals("13800000001", UserInfoUtils.getPhoneNum());
        assertEquals(MD5Utils.getMD5String("secret1"), UserInfoUtils.getPassword());
        DaoSession db = MyApplication.getDaoSession();
        // The device and fence are fetched asynchronously, so the test waits for the fence row
        // before reading either table.
        waitUntil(() -> db.getRailsBeanDao().count() == 1);
        DeviceBean d = db.getDeviceBeanDao().loadAll().get(0);
        assertEquals("860000000000001 手表 " + id, d.getImei() + " " + d.getName() + " " + d.getUser_id());
        RailsBean r = db.getRailsBeanDao().loadAll().get(0);
        assertEquals("学校 500 860000000000001", r.getName() + " " + r.getRadius() + " " + r.getDevice_id());
        assertTrue(texts(main.getWindow().getDecorView()).contains("手表"));
        // Moves the main looper on by three seconds so that the delayed alias call runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(id, JPushInterface.getAlias());
    }

    @Test public void loginChecksItsInput() throws Exception {
        account("13800000002", "secret1");
        LoginActivity a = open(LoginActivity.class, null);
        type(a, R.id.et_num, "");
        type(a, R.id.et_password, "");
        // Each step fixes the previous error, so every tap reports exactly the next failing check.
        assertEquals("手机号不能为空", tapToast(a, R.id.btn_sign_up));
        type(a, R.id.et_num, "12345678901");
        assertEquals("手机号格式不正确", tapToast(a, R.id.btn_sign_up));
        type(a, R.id.et_num, "13800000002");
        assertEquals("密码不能为空", tapToast(a, R.id.btn_sign_up));
        type(a, R.id.et_password, "wrong11");
        assertEquals("密码错误", tapToast(a, R.id.btn_sign_up));
        type(a, R.id.et_num, "13800000009");
        assertEquals("该用户不存在", tapToast(a, R.id.btn_sign_up));
        // After the failures the button must still be enabled, no loading fragment may remain and
        // the screen must stay open.
        assertTrue(a.findViewById(R.id.btn_sign_up).isEnabled());
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("loading_fragment") == null);
        assertTrue(!a.isFinishing());
    }
}
