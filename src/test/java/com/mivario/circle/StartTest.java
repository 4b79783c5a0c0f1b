/*
 * Drives SplashActivity through its start paths: the first-run guide, a valid stored session that
 * reaches MainActivity, and a stale token or an unreachable server that both end at LoginActivity.
 * Each test sets the "fisrt_install" preference and the stored user id and token before opening
 * the splash, because those values choose the path. The token check goes to the shared server
 * field, so noServerLeadsToLogin stops it and restarts it in finally, leaving later tests a
 * running server.
 */
package com.mivario.circle;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.mivario.circle.activities.LoginActivity;
import com.mivario.circle.activities.MainActivity;
import com.mivario.circle.activities.SplashActivity;
import com.mivario.circle.utils.SpUtils;
import com.mivario.circle.utils.UserInfoUtils;

import org.junit.Test;

import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {
    /**
     * No "fisrt_install" value has been stored, so the splash image is hidden and the full-screen
     * guide pager is shown instead.
     */
    @Test public void firstLaunchShowsTheGuideThenLogin() throws Exception {
        SplashActivity s = open(SplashActivity.class, null);
        ViewPager guide = (ViewPager) s.findViewById(R.id.vp_fullscreen);
        View enter = s.findViewById(R.id.btn_come_in);
        assertEquals(View.GONE, s.findViewById(R.id.iv_splash).getVisibility());
        // The guide has three pages, and the enter button shows only on the last one (index 2),
        // not on index 1.
        assertEquals(3, guide.getAdapter().getCount());
        guide.setCurrentItem(1);
        assertEquals(View.GONE, enter.getVisibility());
        guide.setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        controller(s).pause().resume(); // back from the permission dialog: the guide stays on its page
        assertEquals(2, guide.getCurrentItem());
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertTrue(follow(s) instanceof LoginActivity);
        // The flag is read with a default of false, so a true result proves that clicking enter
        // stored it.
        assertTrue(SpUtils.getBoolean("fisrt_install", false));
    }

    @Test public void laterLaunchShowsTheSplashAndOpensMainForAValidSession() throws Exception {
        account("13800000011", "secret1");
        // The returned pair holds the user id at index 0 and the token at index 1, stored below as
        // the session the splash will check.
        String[] session = apiLogin("13800000011", "secret1", 1);
        UserInfoUtils.setUserId(session[0]);
        UserInfoUtils.setToken(session[1]);
        SpUtils.putBoolean("fisrt_install", false);
        // The server offers no version of the app yet: its list is empty, and the check goes on to the token.
        SplashActivity s = open(SplashActivity.class, null);
        assertEquals(View.VISIBLE, s.findViewById(R.id.iv_splash).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.vp_fullscreen).getVisibility());
        assertTrue(follow(s) instanceof MainActivity);
    }

    /** BaseCallback: an abnormal reply toasts the server's msg and leads to Login. */
    @Test public void staleSessionLeadsToLogin() throws Exception {
        SpUtils.putBoolean("fisrt_install", false);
        UserInfoUtils.setUserId("u1");
        UserInfoUtils.setToken("stale");
        // The made-up user id and token are refused, so the server's message is toasted and the
        // app goes to Login.
        assertTrue(follow(open(SplashActivity.class, null)) instanceof LoginActivity);
        assertEquals("登录已失效，请重新登录", toast());
    }

    /** BaseCallback: a network failure toasts network_error and leads to Login. */
    @Test public void noServerLeadsToLogin() throws Exception {
        SpUtils.putBoolean("fisrt_install", false);
        server.stop();
        try {
            assertTrue(follow(open(SplashActivity.class, null)) instanceof LoginActivity);
            assertEquals(MyApplication.getContext().getString(R.string.network_error), toast());
        } finally {
            // Runs even when an assertion fails, so the next test still finds a started server.
            server = AppServer.start();
        }
    }
}
