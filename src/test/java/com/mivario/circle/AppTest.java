package com.mivario.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivario.circle.activities.LoginActivity;
import com.mivario.circle.activities.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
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

/** Shared set-up of the tests: the stand-in server, the app's screens under Robolectric, and a user's actions. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static AppServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass public static void startServer() { server = AppServer.start(); }

    @AfterClass public static void stopServer() { server.stop(); }

    /** UserInfoUtils keeps the first test's SharedPreferences in a static: point it at this test's. */
    @Before public void freshUserInfo() throws Exception {
        java.lang.reflect.Field f = com.mivario.circle.utils.UserInfoUtils.class.getDeclaredField("mPreferences");
        f.setAccessible(true);
        f.set(null, MyApplication.getNetComponent().getSP());
    }

    @After public void closeScreens() throws Exception {
        // Lets the requests still on their way land in this test (and runs what the last taps posted:
        // ButterKnife re-enables its static click debounce that way).
        awaitReplies();
        for (ActivityController<?> c : controllers) {
            try { c.pause().stop().destroy(); } catch (RuntimeException ignored) { }
        }
    }

    /** Waits until the requests on their way are answered and their replies handled on the main thread. */
    @SuppressWarnings("unchecked")
    protected static void awaitReplies() throws Exception {
        okhttp3.Dispatcher calls = ((javax.inject.Provider<OkHttpClient>) org.robolectric.util.ReflectionHelpers
                .getField(MyApplication.getNetComponent(), "provideOkHttpClientProvider")).get().dispatcher();
        do {
            waitUntil(() -> calls.runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (calls.runningCallsCount() > 0);
    }

    /** Runs the main looper and waits (network replies, worker threads) until the condition holds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out; last toast: " + toast(), System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    protected static void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
    }

    /** Lets ms pass on the app's paused clock, running the delayed messages that fall due. */
    protected static void elapse(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /** Opens the screen that the activity started last, as the system would (system screens, e.g. a permission request, are passed over). */
    protected Activity follow(Activity from) throws Exception {
        final Activity f = from;
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(f).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return open(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]);
    }

    /** The controller of a screen opened here, to drive its lifecycle (resume after the one above closes, recreate). */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> ActivityController<T> controller(T a) {
        for (ActivityController<?> c : controllers) if (c.get() == a) return (ActivityController<T>) c;
        throw new AssertionError("not opened: " + a);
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

    /** Taps the visible text (a popup item, a list row, a title-bar button), as a touch reaches its clickable parent. */
    protected static void tapText(View root, String text) {
        View v = withText(root, text);
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        assertTrue("no view shows " + text, v != null);
        v.performClick();
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = withText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Taps the view and returns the text of the toast it leads to. */
    protected static String tapToast(Activity a, int id) throws Exception {
        ShadowToast.reset();
        tap(a, id);
        waitUntil(() -> toast() != null);
        return toast();
    }

    /** Hands a finished screen's result to the screen that started it for a result, as the system would. */
    protected static void returnResult(Activity caller, Activity done) {
        assertTrue(done.isFinishing());
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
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

    /** Logs in on the server as another client would (the server pushes the login to the account's alias): {user_id, token}. */
    protected static String[] apiLogin(String phone, String password, int stamp) throws Exception {
        com.google.gson.JsonObject o = com.google.gson.JsonParser.parseString(api("phone/" + phone + "/login", "password",
                com.mivario.circle.utils.MD5Utils.getMD5String(password), "stamp", String.valueOf(stamp))).getAsJsonObject();
        return new String[]{o.get("user_id").getAsString(), o.get("token").getAsString()};
    }

    /** Logs in through the login screen and opens the main screen it leads to. */
    protected MainActivity login(String phone, String password) throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_num, phone);
        type(login, R.id.et_password, password);
        tap(login, R.id.btn_sign_up);
        return (MainActivity) follow(login);
    }

    /** Makes an account and binds devices (imei, name, ...) to it on the server; returns {user id, token}. */
    protected static String[] bind(String phone, String password, String... devices) throws Exception {
        account(phone, password);
        String[] s = apiLogin(phone, password, 1);
        for (int i = 0; i < devices.length; i += 2) {
            api("devices/" + devices[i], "user_id", s[0], "token", s[1], "name", devices[i + 1], "authcode", "123456");
        }
        return s;
    }

    /** Pulls a refresh layout down (refresh) or up (load more) by 100 dp, as a finger would. */
    protected static void pull(View v, boolean down) {
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        float d = (down ? 100 : -100) * v.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, action, x, y + d * Math.min(i, 5) / 5, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
