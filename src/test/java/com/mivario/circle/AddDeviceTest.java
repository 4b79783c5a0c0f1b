/*
 * Drives the add screen from a logged-in main screen. The first test adds a second watch and
 * checks the local database, the stored current IMEI, the server's user record and the main title.
 * The second feeds invalid or refused input and expects each toast while the screen stays open and
 * no device is added. The helper add taps through to the screen and submits; devices reads the
 * local list, and serverDevices reads the server's record.
 */
package com.mivario.circle;

import android.app.Activity;

import com.mivario.circle.activities.AddDeviceActivity;
import com.mivario.circle.activities.MainActivity;
import com.mivario.circle.bean.DeviceBean;
import com.mivario.circle.utils.SpUtils;
import com.mivario.circle.utils.UserInfoUtils;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AddDeviceTest extends AppTest {
    Activity add(MainActivity main, String name, String imei) throws Exception {
        tap(main, R.id.tv_add_device);
        Activity add = follow(main);
        type(add, R.id.et_advice_name, name);
        type(add, R.id.et_advice_imei, imei);
        tap(add, R.id.btn_add_advice_commit);
        return add;
    }

    static List<DeviceBean> devices() {
        return MyApplication.getDaoSession().getDeviceBeanDao()._queryUserBean_MDeviceBeanList(UserInfoUtils.getUserId());
    }

    static String serverDevices() throws Exception {
        return api("users/" + UserInfoUtils.getUserId() + "?token=" + UserInfoUtils.getToken());
    }

    @Test public void newDeviceWithDefaultAvatarBecomesCurrent() throws Exception {
        bind("13800000801", "secret1", "860000000000801", "手表一");
        MainActivity main = login("13800000801", "secret1");
        // The padded name tests trimming: the server record below must hold the name without its
        // spaces.
        Activity add = add(main, " 手表二 ", "860000000000802");
        waitUntil(add::isFinishing);
        assertEquals(main.getString(R.string.add_device_succeed), toast());
        assertEquals(2, devices().size());
        // The preference keyed by the user id holds the current device's IMEI, so the new device
        // became current.
        assertEquals("860000000000802", SpUtils.getString(UserInfoUtils.getUserId(), null));
        String users = serverDevices();
        // img_url must be a non-empty http address, which shows a default avatar was assigned.
        assertTrue(users, users.matches(".*\"imei\":\"860000000000802\",\"name\":\"手表二\",\"img_url\":\"http[^\"]+\".*"));
        // Pause, then resume; after that the title must show the newly added device.
        controller(main).pause().resume();
        assertEquals("手表二", MainScreenTest.title(main));
    }

    @Test public void inputChecksAndServerRefusal() throws Exception {
        bind("13800000802", "secret1", "860000000000803", "手表一");
        bind("13800000803", "secret1", "860000000000804", "别人的");
        MainActivity main = login("13800000802", "secret1");
        // Each case holds a name, an IMEI and the expected toast. The cases are a blank name, a
        // 14-digit IMEI, a non-digit IMEI, the existing name, and an IMEI another account bound
        // above.
        String[][] cases = {{" ", "860000000000805", main.getString(R.string.add_device_name_empty)},
                {"手表二", "86000000000080", main.getString(R.string.add_device_imei_error)},
                {"手表二", "86000000000080x", main.getString(R.string.add_device_imei_error)},
                {"手表一", "860000000000805", main.getString(R.string.device_name_exist)},
                {"手表二", "860000000000804", "设备已被其他用户绑定"}};
        for (String[] c : cases) {
            Activity add = add(main, c[0], c[1]);
            waitUntil(() -> c[2].equals(toast()));
            assertFalse(add.isFinishing());
            // Closes the screen that stayed open, so each case starts from main again.
            add.finish();
        }
        // None of the refused cases added a device: only the one bound at set-up remains.
        assertEquals(1, devices().size());
    }
}
