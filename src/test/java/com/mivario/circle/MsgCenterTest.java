/*
 * Checks the message center, which merges fence alerts from all of a user's devices newest first,
 * with pull-to-refresh and paging. Both devices get a 300 m fence at 39.90,116.40. The trackers
 * move between that center and 39.95, about 5.5 km north, so each crossing shows up as an enter or
 * leave row. rows squeezes the list into one string with the device letter and + or - per row,
 * which lets expect compare a whole page at once. The test also covers reuse of a holder and
 * rebuilding after recreate.
 */
package com.mivario.circle;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivario.circle.activities.MsgCenterActivity;
import com.mivario.circle.holder.MsgCenterHolder;
import com.mivario.circle.response.MsgResponse;

import org.junit.Test;

import standin.server.Tracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MsgCenterTest extends AppTest {
    /**
     * Base stamp in epoch seconds; every report is an offset from it, so the order of alerts is
     * fixed whatever the clock says.
     */
    private static final long S = 1709294400;

    /** Each row's message as the list binds it. */
    private static String row(RecyclerView rv, int i) {
        RecyclerView.Adapter a = rv.getAdapter();
        // Builds and binds a fresh holder per position instead of reading on-screen ones, so rows
        // scrolled out of view are read too.
        RecyclerView.ViewHolder h = a.createViewHolder(rv, 0);
        a.bindViewHolder(h, i);
        return ((TextView) h.itemView.findViewById(R.id.tv_alert_msg)).getText().toString();
    }

    /** All rows as device name and + (entered) or - (left). */
    private static String rows(RecyclerView rv) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            String s = row(rv, i);
            // The message starts with the device name, so its first character is A or B; 超出 marks
            // a leave alert.
            sb.append(s.charAt(0)).append(s.contains("超出") ? "- " : "+ ");
        }
        return sb.toString().trim();
    }

    /** Waits for the list once every device's page has arrived (the rows count up before they are sorted). */
    private static void expect(RecyclerView rv, String rows) throws Exception {
        // On timeout the assertEquals reports expected and actual rows instead of a bare timeout.
        try { waitUntil(() -> rows.equals(rows(rv))); } catch (AssertionError e) { assertEquals(rows, rows(rv)); }
    }

    private static void loadMore(MsgCenterActivity c, RecyclerView rv) {
        // Scrolls to the last row first, then pulls up with false for the next page; a refresh
        // pulls with true.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        pull(c.findViewById(R.id.twinkling_refresh_layout), false);
    }

    @Test public void messagesOfAllDevicesNewestFirstRefreshAndLoadMore() throws Exception {
        String[] u = bind("13800000121", "secret1", "860000000000121", "A", "860000000000122", "B");
        for (String imei : new String[]{"860000000000121", "860000000000122"}) {
            api("devices/" + imei + "/rails", "user_id", u[0], "token", u[1], "name", imei.endsWith("1") ? "a" : "b",
                    "lat", "39.90", "lon", "116.40", "radius", "300", "address", "x");
        }
        Tracker a = new Tracker(server, "860000000000121"), b = new Tracker(server, "860000000000122");
        a.report(39.95, 116.40, S, 20);
        b.report(39.95, 116.40, S, 20);
        for (int i = 1; i <= 10; i++) a.report(i % 2 == 1 ? 39.90 : 39.95, 116.40, S + 10 * i, 20);
        b.report(39.90, 116.40, S + 15, 20);
        b.report(39.95, 116.40, S + 95, 20);
        login("13800000121", "secret1");

        MsgCenterActivity c = open(MsgCenterActivity.class, null);
        RecyclerView rv = c.findViewById(R.id.recycler_view);
        // The expected page is A's eight newest alerts (S+100 back to S+30) and both of B's (S+95
        // and S+15), merged by time. A's alerts at S+20 and S+10 are left for the next page.
        expect(rv, "A- B- A+ A- A+ A- A+ A- A+ B+");
        assertEquals("A超出安全围栏（a）!", row(rv, 0));
        MsgCenterHolder h = (MsgCenterHolder) rv.findViewHolderForAdapterPosition(0);
        h.bindData(new Gson().fromJson("{\"type\":\"sos\",\"stamp\":" + S + "}", MsgResponse.class));
        TextView msg = h.itemView.findViewById(R.id.tv_alert_msg), time = h.itemView.findViewById(R.id.tv_alert_time);
        assertEquals("", msg.getText() + "" + time.getText()); // reused for another kind of message: nothing of the last one

        c = controller(c).recreate().get(); // rotated: one list, from the saved state
        assertEquals(1, c.getSupportFragmentManager().getFragments().size());
        rv = c.findViewById(R.id.recycler_view);
        expect(rv, "A- B- A+ A- A+ A- A+ A- A+ B+");

        // A newer B alert at S+200, which appears only after the refresh pull puts it on top.
        b.report(39.90, 116.40, S + 200, 20);
        pull(c.findViewById(R.id.twinkling_refresh_layout), true);
        expect(rv, "B+ A- B- A+ A- A+ A- A+ A- A+ B+");

        loadMore(c, rv);
        // The next page brings A's S+20 leave and S+10 enter, slotted around B's S+15 row.
        expect(rv, "B+ A- B- A+ A- A+ A- A+ A- A+ A- B+ A+");

        loadMore(c, rv);
        waitUntil(() -> "没有更多数据了".equals(toast()));
        // The last, empty page adds nothing: still 13 rows.
        assertEquals(13, rv.getAdapter().getItemCount());
    }
}
