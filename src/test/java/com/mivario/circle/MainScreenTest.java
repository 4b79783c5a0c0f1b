/*
 * Checks the main screen. The toolbar title and the device drawer follow the selected device, and
 * a switch made in the pull-down popup is stored and redraws the map's circle. An account without
 * devices is sent to AddDevice with the title locked, and the popup's list stops at a maximum
 * height. title reads the toolbar text. map digs the AMap out of the map fragment, and MapTest
 * reuses it.
 */
package com.mivario.circle;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.Circle;
import com.mivario.circle.activities.AddDeviceActivity;
import com.mivario.circle.activities.MainActivity;
import com.mivario.circle.utils.SpUtils;
import com.mivario.circle.utils.UserInfoUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.server.Tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTest {
    static String title(Activity main) {
        return ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString();
    }

    /**
     * Goes through two fragment managers: the activity's fragment tagged MapFragment, then its
     * child SupportMapFragment.
     */
    static AMap map(MainActivity main) {
        return ((SupportMapFragment) main.getSupportFragmentManager().findFragmentByTag("MapFragment")
                .getChildFragmentManager().findFragmentById(R.id.map_fragment)).getMap();
    }

    @Test public void titleDrawerSwitchAndBackTwice() throws Exception {
        bind("13800000601", "secret1", "860000000000601", "手表一", "860000000000602", "手表二");
        // Only the second device has a position, so the circle check after the switch can pass
        // only once that device's trace has loaded.
        new Tracker(server, "860000000000602").report(22.5, 114.0, System.currentTimeMillis() / 1000, 80);
        MainActivity main = login("13800000601", "secret1");
        settle(300);
        assertEquals("手表一", title(main));
        assertEquals("手表一", ((TextView) main.findViewById(R.id.tv_device_name)).getText().toString());
        assertTrue(((android.widget.ImageView) main.findViewById(R.id.image_head)).getDrawable() != null);

        tap(main, R.id.toolbar_title);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Advances the main looper 600 ms so the work posted by the tap has run before the popup
        // is checked.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(popup.isShowing());
        tapText(popup.getContentView(), "手表二");
        assertFalse(popup.isShowing());
        assertEquals("手表二", title(main));
        assertEquals("手表二", ((TextView) main.findViewById(R.id.tv_device_name)).getText().toString());
        // The chosen IMEI is stored under the user's id, not in the screen.
        assertEquals("860000000000602", SpUtils.getString(UserInfoUtils.getUserId(), null));
        waitUntil(() -> {
            // Matches the second device's report: latitude 22.5 and its accuracy 80 as radius.
            for (Circle c : map(main).getCircles()) if (c.getCenter().latitude == 22.5 && c.getRadius() == 80) return true;
            return false;
        });

        main.onDeviceChange(null); // the view contract's "no device": the toolbar title says so
        assertEquals(main.getString(R.string.has_no_device), title(main));

        main.onBackPressed();
        assertEquals(main.getString(R.string.press_again), toast());
        assertFalse(main.isFinishing());
        // 2100 ms later the first press no longer counts, so the next press is again a first one
        // and only the press right after it closes.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test public void noDeviceLeadsToAddDevice() throws Exception {
        account("13800000603", "secret1");
        MainActivity main = login("13800000603", "secret1");
        assertTrue(follow(main) instanceof AddDeviceActivity);
        assertEquals(main.getString(R.string.has_no_device), title(main));
        // With no device there is nothing to pick, so the title stops taking taps.
        assertFalse(main.findViewById(R.id.toolbar_title).isClickable());
        tap(main, R.id.ll_person_msg);
        assertEquals(main.getString(R.string.has_no_device), toast());
        // The person panel shows the no-device toast instead of opening anything.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test @Config(qualifiers = "xhdpi")
    public void devicePopupIsCappedAtItsMaximumHeight() {
        View popup = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.popuplayout_pull_down, null);
        // Makes the list taller than any cap, so the measured height is the cap itself.
        popup.findViewById(R.id.device_list).setMinimumHeight(2000);
        popup.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        assertEquals(400, popup.getMeasuredHeight()); // height_max 200dp at density 2
    }
}
