/*
 * Checks how the app reacts to JPush deliveries. Location messages move the map's circle, a fence
 * crossing becomes a notification that opens the message center, and a login push with a newer
 * stamp forces the user offline. loggedInWithTracker sets up each test. It makes an account, binds
 * one device with a 500 m fence around IN and reports the device at FAR. It then logs in through
 * the UI and waits until the circle sits at FAR and the push alias equals the user id. circle
 * returns the last circle drawn. FAR and NEAR lie about 5.5 km and 1.1 km north of IN, both
 * outside the fence.
 */
package com.mivario.circle;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.AMap;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.mivario.circle.activities.LoginActivity;
import com.mivario.circle.activities.MainActivity;
import com.mivario.circle.activities.MsgCenterActivity;
import com.mivario.circle.utils.AppManager;
import com.mivario.circle.utils.UserInfoUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.jpush.android.api.JPushInterface;
import standin.server.Tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {
    private static final LatLng FAR = new LatLng(39.95, 116.40), NEAR = new LatLng(39.91, 116.40), IN = new LatLng(39.9001, 116.40);

    /** An account with one tracker (last seen FAR) and a 500 m fence around IN, logged in on Main with its push alias set. */
    private MainActivity loggedInWithTracker(String phone, String imei) throws Exception {
        account(phone, "secret1");
        // An API login with stamp 1, used only for the user id and token that the device and fence
        // calls need.
        String[] s = apiLogin(phone, "secret1", 1);
        api("devices/" + imei, "user_id", s[0], "token", s[1], "name", "手表", "authcode", "123456");
        api("devices/" + imei + "/rails", "user_id", s[0], "token", s[1], "name", "学校", "radius", "500",
                "lat", String.valueOf(IN.latitude), "lon", String.valueOf(IN.longitude), "address", "学校");
        // Dated a minute back, so the later reports at now and now + 1 are newer.
        new Tracker(server, imei).report(FAR.latitude, FAR.longitude, System.currentTimeMillis() / 1000 - 60, 30);
        MainActivity main = login(phone, "secret1");
        waitUntil(() -> circle(main) != null && FAR.equals(circle(main).getCenter()));
        // Gives the alias setup time to finish before it is checked.
        elapse(3000);
        assertEquals(UserInfoUtils.getUserId(), JPushInterface.getAlias());
        return main;
    }

    private static Circle circle(MainActivity main) {
        Fragment map = main.getSupportFragmentManager().findFragmentByTag("MapFragment");
        AMap m = ((SupportMapFragment) map.getChildFragmentManager().findFragmentById(R.id.map_fragment)).getMap();
        List<Circle> circles = m.getCircles();
        return circles.isEmpty() ? null : circles.get(circles.size() - 1);
    }

    @Test public void locationFenceAndForcedOfflinePushes() throws Exception {
        MainActivity main = loggedInWithTracker("13800000161", "860000000000161");
        Tracker tracker = new Tracker(server, "860000000000161");
        long now = System.currentTimeMillis() / 1000;
        // A move from FAR to NEAR stays outside the 500 m fence, so no crossing yet.
        tracker.report(NEAR.latitude, NEAR.longitude, now, 40);
        tap(main, R.id.iv_location);
        // After the locate tap, the circle must move to NEAR with the reported radius 40.
        waitUntil(() -> { elapse(100); return NEAR.equals(circle(main).getCenter()) && circle(main).getRadius() == 40; });

        // IN is the fence center, so this report crosses into the fence and must come back as
        // exactly one notification.
        tracker.report(IN.latitude, IN.longitude, now + 1, 40);
        waitUntil(() -> JPushInterface.getNotificationIds().size() == 1);
        assertTrue(JPushInterface.openNotification(JPushInterface.getNotificationIds().get(0)));
        Intent[] opened = new Intent[1];
        waitUntil(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(MsgCenterActivity.class.getName(), opened[0].getComponent().getClassName());

        // A second login with a stamp one higher than the stored one pushes this session out.
        apiLogin("13800000161", "secret1", UserInfoUtils.getStamp() + 1);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.forced_offline), d.getContentView().getText().toString());
        // The token is already gone before the user confirms the dialog.
        assertNull(UserInfoUtils.getToken());
        d.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(main.isFinishing());
        assertTrue(follow(main) instanceof LoginActivity);
        // The push alias is cleared on the way back to login.
        assertEquals("", JPushInterface.getAlias());
    }

    /** An older login stamp only loses its notification; a location for another device leaves the map. */
    @Test public void stalePushesAreIgnored() throws Exception {
        MainActivity main = loggedInWithTracker("13800000162", "860000000000162");
        String token = UserInfoUtils.getToken();
        // A stamp one below the current login's is older, so it must change nothing.
        JPushInterface.deliverNotification(UserInfoUtils.getUserId(), "{\"identify\":\"login\",\"stamp\":" + (UserInfoUtils.getStamp() - 1) + "}");
        elapse(0);
        assertFalse(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertTrue(JPushInterface.getNotificationIds().isEmpty());
        assertEquals(token, UserInfoUtils.getToken());
        JPushInterface.deliverMessage(UserInfoUtils.getUserId(), "{\"identify\":\"location\",\"imei\":\"860000000000999\",\"lat\":\"39.91\",\"lon\":\"116.4\",\"stamp\":\"1\",\"radius\":\"40\"}");
        elapse(2000);
        // Two seconds later the circle still sits at FAR.
        assertEquals(FAR, circle(main).getCenter());
        assertFalse(main.isFinishing());
        // Its own device's location, while every screen closes: nothing is left to draw on.
        JPushInterface.deliverMessage(UserInfoUtils.getUserId(), "{\"identify\":\"location\",\"imei\":\"860000000000162\",\"lat\":\"39.91\",\"lon\":\"116.4\",\"stamp\":\"1\",\"radius\":\"40\"}");
        AppManager.finishAllActivity();
        // The check is that nothing fails here; no assertion follows.
        elapse(2000);
    }
}
