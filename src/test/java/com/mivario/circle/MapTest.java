/*
 * Checks what the map draws from a device's reported points. It draws today's trace as markers
 * with time and coordinate snippets and one accuracy circle at the newest point. It swaps the
 * tapped marker's icon and opens its info window. With no trace it shows a toast. A device switch
 * made mid-load keeps the old device's points off the map. today turns an hour and minute of the
 * current local day into the epoch seconds the Tracker takes. snippets collects every on-screen
 * marker's text, and switchTo repeats the title-popup tap from MainScreenTest.
 */
package com.mivario.circle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.Marker;
import com.mivario.circle.activities.MainActivity;

import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.server.Tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapTest extends AppTest {
    /**
     * Epoch seconds for this local day at hour:minute:00; for example today(0, 0) - 3600 is 23:00
     * of the day before.
     */
    static long today(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    static List<String> snippets(AMap map) {
        List<String> s = new ArrayList<>();
        for (Marker m : map.getMapScreenMarkers()) s.add(m.getSnippet());
        return s;
    }

    @Test public void todaysTraceCurrentPositionAndTappedMarker() throws Exception {
        bind("13800000701", "secret1", "860000000000701", "手表");
        Tracker tracker = new Tracker(server, "860000000000701");
        tracker.report(22.5, 114.0, today(10, 0), 50);
        tracker.report(22.6, 114.1, today(11, 30), 30);
        // An hour before midnight, so this point belongs to yesterday and must not be drawn.
        tracker.report(22.4, 113.9, today(0, 0) - 3600, 40);
        MainActivity main = login("13800000701", "secret1");
        AMap map = MainScreenTest.map(main);
        waitUntil(() -> map.getMapScreenMarkers().size() >= 3);
        settle(200);
        List<String> s = snippets(map);
        // Two points from today give three markers, with the 11:30 snippet twice, so the newest
        // point carries two markers.
        assertEquals(3, s.size());
        assertTrue(s.remove("10时00分00秒\n北纬22.5000度 东经114.0000度附近"));
        assertTrue(s.remove("11时30分00秒\n北纬22.6000度 东经114.1000度附近"));
        assertTrue(s.remove("11时30分00秒\n北纬22.6000度 东经114.1000度附近"));
        Circle c = map.getCircles().get(0);
        // One circle only, centered on the newest point and sized by its accuracy of 30.
        assertEquals(1, map.getCircles().size());
        assertEquals(22.6, c.getCenter().latitude, 1e-9);
        assertEquals(30, c.getRadius(), 0);
        assertEquals(main.getString(R.string.on_location), toast());

        Marker a = map.getMapScreenMarkers().get(0), b = map.getMapScreenMarkers().get(1);
        // Before any tap the two markers share one icon, and a tap gives the tapped one another.
        assertSame(a.getIcon(), b.getIcon());
        map.clickMarker(a);
        assertNotSame(b.getIcon(), a.getIcon());
        assertTrue(texts(map.getInfoWindow()).contains(a.getSnippet()));
        map.clickMarker(b);
        assertNotSame(b.getIcon(), a.getIcon());
        // After b is tapped, a is back on position1 and b holds position2, so the swapped icon
        // follows the latest tap.
        assertTrue(a.getIcon().getBitmap().sameAs(android.graphics.BitmapFactory.decodeResource(main.getResources(), R.drawable.position1)));
        assertTrue(b.getIcon().getBitmap().sameAs(android.graphics.BitmapFactory.decodeResource(main.getResources(), R.drawable.position2)));
    }

    private static void switchTo(MainActivity main, String device) {
        tap(main, R.id.toolbar_title);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Advances the main looper 600 ms before the popup's entry is tapped.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        tapText(popup.getContentView(), device);
    }

    /** A switch while the previous device's trace is still being geocoded: none of its points reaches the map. */
    @Test public void aSwitchDropsThePreviousDevicesPendingPoints() throws Exception {
        bind("13800000703", "secret1", "860000000000703", "手表一", "860000000000704", "手表二");
        new Tracker(server, "860000000000703").report(22.5, 114.0, today(10, 0), 50);
        new Tracker(server, "860000000000704").report(23.5, 115.0, today(10, 0), 50);
        MainActivity main = login("13800000703", "secret1");
        AMap map = MainScreenTest.map(main);
        waitUntil(() -> map.getMapScreenMarkers().size() == 2);
        switchTo(main, "手表二");
        awaitReplies(); // its trace is here, its addresses are on their way
        switchTo(main, "手表一");
        // Each poll advances time by 100 ms so delayed replies and geocoding work can land.
        waitUntil(() -> { elapse(100); return map.getMapScreenMarkers().size() >= 2; });
        settle(600);
        // Every snippet must name the first device's coordinates; a 23.5/115.0 snippet would mean
        // the dropped trace got through.
        for (String s : snippets(map)) assertTrue(s, s.contains("北纬22.5000度 东经114.0000度附近"));
        // One point gives two markers here, as the newest point did in the first test.
        assertEquals(2, snippets(map).size());
    }

    @Test public void noTraceToday() throws Exception {
        bind("13800000702", "secret1", "860000000000702", "手表");
        MainActivity main = login("13800000702", "secret1");
        waitUntil(() -> org.robolectric.shadows.ShadowToast.showedToast("今天暂无轨迹数据"));
        assertTrue(MainScreenTest.map(main).getMapScreenMarkers().isEmpty());
        assertTrue(MainScreenTest.map(main).getCircles().isEmpty());
    }
}
