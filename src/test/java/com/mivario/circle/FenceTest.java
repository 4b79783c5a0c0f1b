/*
 * Exercises the safe-fence screens against the test server and the local rails table. Fences are
 * created directly through the API, then listed, refreshed by pulling, deleted from a swipe menu
 * and edited by dragging the map marker. A new fence is made by long-pressing the map, widening
 * its range and saving. Save is also checked to reject an empty name, an empty range, a missing
 * address and a duplicate name. The helpers all act on the imei field, so each test sets it before
 * calling them.
 */
package com.mivario.circle;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.mivario.circle.activities.AddFenceActivity;
import com.mivario.circle.activities.SafeFenceActivity;
import com.mivario.circle.bean.RailsBean;
import com.mivario.circle.database.RailsBeanDao;
import com.mivario.circle.utils.UserInfoUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class FenceTest extends AppTest {
    /**
     * The second test reassigns this, and fence, serverRails and addScreen all read it.
     */
    private String imei = "860000000000091";

    private static RailsBeanDao dao() {
        return MyApplication.getDaoSession().getRailsBeanDao();
    }

    /**
     * session is the user id and token pair; every fence made here has radius 300 and the address
     * name + "路".
     */
    private void fence(String[] session, String name, String lat, String lon) throws Exception {
        api("devices/" + imei + "/rails", "user_id", session[0], "token", session[1], "name", name,
                "lat", lat, "lon", lon, "radius", "300", "address", name + "路");
    }

    /**
     * Uses the session the app stored at login, so it only works after login or after the ids are
     * set directly.
     */
    private String serverRails() throws Exception {
        return api("devices/" + imei + "/rails?user_id=" + UserInfoUtils.getUserId() + "&token=" + UserInfoUtils.getToken());
    }

    /**
     * findViewsWithText matches substrings regardless of case, so the exact text is compared
     * before clicking, and the test fails if no view matches.
     */
    private static void tapText(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (text.equals(((TextView) v).getText().toString())) { v.performClick(); return; }
        fail("no " + text);
    }

    private AddFenceActivity addScreen() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AddFenceActivity.class).putExtra("device_imei", imei);
        return open(AddFenceActivity.class, i);
    }

    @Test public void fenceListRefreshesDeletesAndEdits() throws Exception {
        // 家 is created before login so that the login sync stores it; 学校 is added afterwards, so
        // the list shows it only after a pull refresh.
        fence(bind("13800000091", "secret1", imei, "手表"), "家", "39.90", "116.40");
        login("13800000091", "secret1");
        waitUntil(() -> dao()._queryDeviceBean_MRailsBeanList(imei).size() == 1);
        fence(new String[]{UserInfoUtils.getUserId(), UserInfoUtils.getToken()}, "学校", "39.95", "116.35");
        SafeFenceActivity a = open(SafeFenceActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SafeFenceActivity.class).putExtra("device_imei", imei));
        SwipeMenuRecyclerView rv = a.findViewById(R.id.recycler_view);
        settle(200);
        // Each row is read as name, range and address, each followed by a newline.
        assertEquals("家\n范围：300米\n家路\n", texts(rv));

        pull(a.findViewById(R.id.twinkling_refresh_layout), true);
        waitUntil(() -> texts(rv).contains("学校") && dao()._queryDeviceBean_MRailsBeanList(imei).size() == 2);

        // Row 0 is 家; its swipe menu holds the delete action.
        assertTrue(rv.openRightMenu(0));
        tapText(a, "删除");
        waitUntil(() -> !texts(rv).contains("家") && dao()._queryDeviceBean_MRailsBeanList(imei).size() == 1);
        assertFalse(serverRails().contains("家"));

        // After the delete, row 0 is 学校, which is opened for editing.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_safe_fence).performClick();
        AddFenceActivity e = (AddFenceActivity) follow(a);
        AMap em = ((MapView) e.findViewById(R.id.mv_map)).getMap();
        em.dragMarker(em.getMapScreenMarkers().get(0), new LatLng(39.96, 116.36));
        controller(e).pause().resume(); // back from the background: the moved centre stays
        type(e, R.id.et_name, "图书馆");
        tapText(e, "保存");
        waitUntil(e::isFinishing);
        // The edit result is handed to the list screen by hand, as the system would on return.
        shadowOf(a).receiveResult(e.getIntent(), Activity.RESULT_OK, shadowOf(e).getResultIntent());
        settle(100);
        // The row keeps its old address 学校路 while its name and centre change.
        assertEquals("图书馆\n范围：300米\n学校路\n", texts(rv));
        assertTrue(serverRails().contains("\"name\":\"图书馆\",\"lon\":\"116.36\",\"lat\":\"39.96\""));
        waitUntil(() -> "图书馆".equals(dao()._queryDeviceBean_MRailsBeanList(imei).get(0).getName()));
    }

    @Test public void addFenceByLongPressDragRangeAndSave() throws Exception {
        bind("13800000092", "secret1", imei = "860000000000092", "手表");
        login("13800000092", "secret1");
        AddFenceActivity f = addScreen();
        AMap map = ((MapView) f.findViewById(R.id.mv_map)).getMap();
        TextView address = f.findViewById(R.id.et_address);
        // A long press places the marker and a 300 m circle, and the address is filled with
        // latitude and longitude to four decimals.
        map.longClick(new LatLng(39.9, 116.4));
        waitUntil(() -> "北纬39.9000度 东经116.4000度附近".equals(address.getText().toString()));
        Marker m = map.getMapScreenMarkers().get(0);
        assertEquals(300, map.getCircles().get(0).getRadius(), 0);

        map.dragMarker(m, new LatLng(39.91, 116.42));
        waitUntil(() -> "北纬39.9100度 东经116.4200度附近".equals(address.getText().toString()));
        assertEquals(116.42, map.getCircles().get(0).getCenter().longitude, 0);
        type(f, R.id.et_name, "公司");
        tap(f, R.id.ll_safe_range);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals(500, map.getCircles().get(0).getRadius(), 0);

        tapText(f, "保存");
        waitUntil(f::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(f).getResultCode());
        RailsBean r = shadowOf(f).getResultIntent().getParcelableExtra("fence");
        assertEquals("公司 500 39.91 116.42 北纬39.9100度 东经116.4200度附近", r.getName() + " " + r.getRadius()
                + " " + r.getLat() + " " + r.getLon() + " " + r.getAddress());
        assertTrue(serverRails().contains("\"id\":\"" + r.getId() + "\",\"name\":\"公司\",\"lon\":\"116.42\",\"lat\":\"39.91\",\"radius\":500"));
        // The local row is stored asynchronously, after the activity has finished.
        waitUntil(() -> dao().load(r.getId()) != null);
    }

    /**
     * No login here: the session is set directly, and an existing 家 fence is inserted so that the
     * last save meets a duplicate name.
     */
    @Test public void saveChecksTheInputs() throws Exception {
        UserInfoUtils.setUserId("u1");
        UserInfoUtils.setToken("t1");
        dao().insert(new RailsBean("r1", "家", "116.4", "39.9", 300, "家路", imei));
        AddFenceActivity f = addScreen();
        TextView range = f.findViewById(R.id.tv_safe_range);
        // Each step sets name and range text and expects the first failing check's toast; the map
        // is still empty, so the third step fails on the address.
        String[][] steps = {{"", "300", "围栏名称不能为空"}, {"家", "", "请选择安全范围"}, {"家", "300", "围栏地址不能为空"}};
        for (String[] s : steps) {
            type(f, R.id.et_name, s[0]);
            range.setText(s[1]);
            tapText(f, "保存");
            assertEquals(s[2], toast());
        }
        ((MapView) f.findViewById(R.id.mv_map)).getMap().longClick(new LatLng(39.9, 116.4));
        waitUntil(() -> ((TextView) f.findViewById(R.id.et_address)).length() > 0);
        tapText(f, "保存");
        assertEquals("该围栏名称已存在", toast());
        settle(200);
        assertFalse(f.isFinishing());
    }
}
