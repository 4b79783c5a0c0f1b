/*
 * Covers the trace history day list and the trace screen for a single day. Tracker reports give
 * two March 1 points and one March 2 point, so the list shows two day rows with the newest first;
 * one more report and a pull-to-refresh add a third row. The test leaves a day before its
 * addresses arrive, and that map must stay without markers. On a second visit the map shows two
 * markers with coordinate snippets, and clicking one swaps icons. Offline, a new list shows only
 * the days already fetched and toasts.
 */
package com.mivario.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.Marker;
import com.mivario.circle.activities.TraceHistoryActivity;
import com.mivario.circle.activities.TraceHistoryListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.server.Tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TraceHistoryTest extends AppTest {
    private static final String IMEI = "860000000000111";
    /**
     * Report times are in seconds, so one day is 86400 and MARCH1 + DAY falls on March 2.
     */
    private static final long DAY = 86400, MARCH1 = 1709294400; // 2024-03-01 12:00 UTC

    /**
     * Gives the icon bitmap heights of the first two markers as "a b", which tells which of them
     * has the highlight icon.
     */
    private static String heights(List<Marker> m) {
        return m.get(0).getIcon().getBitmap().getHeight() + " " + m.get(1).getIcon().getBitmap().getHeight();
    }

    private static AMap map(TraceHistoryActivity day) {
        // The day's map is the AMap of the map_fragment child inside the trace_history_container
        // fragment.
        return ((SupportMapFragment) day.getSupportFragmentManager().findFragmentById(R.id.trace_history_container)
                .getChildFragmentManager().findFragmentById(R.id.map_fragment)).getMap();
    }

    @Test public void daysRefreshOfflineAndTraceWithHighlight() throws Exception {
        bind("13800000111", "secret1", IMEI, "手表");
        Tracker t = new Tracker(server, IMEI);
        t.report(39.90, 116.40, MARCH1, 20);
        t.report(39.91, 116.41, MARCH1 + 600, 20);
        t.report(39.92, 116.42, MARCH1 + DAY, 20);
        login("13800000111", "secret1");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TraceHistoryListActivity.class).putExtra("device_imei", IMEI);
        TraceHistoryListActivity list = open(TraceHistoryListActivity.class, i);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        waitUntil(() -> texts(rv).equals("2024年03月02日\n2024年03月01日\n"));
        t.report(39.93, 116.43, MARCH1 + 2 * DAY, 20);
        pull(list.findViewById(R.id.twinkling_refresh_layout), true);
        waitUntil(() -> texts(rv).equals("2024年03月03日\n2024年03月02日\n2024年03月01日\n"));

        // The rows run newest first, so position 2 is March 1, the day with two reports, which
        // should give two markers.
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        TraceHistoryActivity left = (TraceHistoryActivity) follow(list);
        AMap leftMap = map(left);
        awaitReplies(); // the day's trace is here, its addresses are on their way: the user leaves
        controller(left).pause().stop().destroy();
        // Gives pending address replies time to come back after the screen is destroyed, and the
        // old map must still have no markers.
        settle(600);
        assertTrue(leftMap.getMapScreenMarkers().isEmpty());

        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        TraceHistoryActivity day = (TraceHistoryActivity) follow(list);
        AMap map = map(day);
        waitUntil(() -> map.getMapScreenMarkers().size() == 2);
        List<Marker> m = map.getMapScreenMarkers();
        String snippets = m.get(0).getSnippet() + m.get(1).getSnippet();
        // Each snippet shows latitude and longitude to four decimals, so the report at 39.90
        // becomes 39.9000.
        assertTrue(snippets, snippets.contains("北纬39.9000度 东经116.4000度附近") && snippets.contains("北纬39.9100度"));
        // n is the height of the position1 icon and h the height of position2, so the clicked
        // marker is expected to take h and the other to keep n.
        int n = BitmapFactory.decodeResource(day.getResources(), R.drawable.position1).getHeight();
        int h = BitmapFactory.decodeResource(day.getResources(), R.drawable.position2).getHeight();
        map.clickMarker(m.get(0));
        assertEquals(h + " " + n, heights(m));
        map.clickMarker(m.get(1));
        // Clicking the second marker gives the first one back its position1 icon.
        assertEquals(n + " " + h, heights(m));

        t.report(39.94, 116.44, MARCH1 + 3 * DAY, 20);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the app see the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        TraceHistoryListActivity offline = open(TraceHistoryListActivity.class, i);
        settle(300);
        // The March 4 report sent just before does not appear, so the list comes from data fetched
        // earlier and not from the server.
        assertEquals("2024年03月03日\n2024年03月02日\n2024年03月01日\n", texts(offline.findViewById(R.id.recycler_view)));
        assertEquals("网络连接异常，请检查网络", toast());
    }
}
