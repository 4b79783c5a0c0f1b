package com.mivario.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivario.circle.activities.LoginActivity;
import com.mivario.circle.activities.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.server.AppServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the job tests: the stand-in server, the app's screens under Robolectric, and a user's actions. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static AppServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass public static void startServer() { server = AppServer.start(); }

    @AfterClass public static void stopServer() { server.stop(); }

    @After public void closeScreens() {
        for (ActivityController<?> c : controllers) {
            try { c.pause().stop().destroy(); } catch (RuntimeException ignored) { }
        }
    }

    /** Runs the main looper and waits (network replies, worker threads) until the condition holds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    protected static void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /** Opens the screen that the activity started last, as the system would. */
    protected Activity follow(Activity from) throws Exception {
        final Activity f = from;
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(f).getNextStartedActivity()) != null);
        return open(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]);
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every visible text of the view tree. */
    protected static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** Calls the server as another client would (form POST when a form is given), returning the JSON. */
    protected static String api(String path, String... form) throws Exception {
        Request.Builder r = new Request.Builder().url(System.getProperty("circle.base_url") + path);
        if (form.length > 0) {
            FormBody.Builder b = new FormBody.Builder();
            for (int i = 0; i < form.length; i += 2) b.add(form[i], form[i + 1]);
            r.post(b.build());
        }
        return new OkHttpClient().newCall(r.build()).execute().body().string();
    }

    /** Makes an account on the server, as the register screen would. */
    protected static void account(String phone, String password) throws Exception {
        api("phone/" + phone + "/authcode", "type", "regist");
        api("phone/" + phone + "/regist", "password", com.mivario.circle.utils.MD5Utils.getMD5String(password),
                "authcode", server.authCode(phone));
    }

    /** Logs in through the login screen and opens the main screen it leads to. */
    protected MainActivity login(String phone, String password) throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_num, phone);
        type(login, R.id.et_password, password);
        tap(login, R.id.btn_sign_up);
        return (MainActivity) follow(login);
    }
}
