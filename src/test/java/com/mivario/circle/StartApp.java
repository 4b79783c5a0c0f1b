/*
 * Launches the app from its launcher intent with every requested permission granted. It follows
 * each activity the app starts until five seconds pass with no new one, then prints the texts of
 * the final screen and of any showing dialog and saves a PNG of them. Shared preferences carry
 * over between runs in target/start-data/prefs.json. start loads them before launch and writes
 * them back at the end, each as its class's simple name and string value, so a later run goes on
 * from the state the last one left. launch builds and sets up each screen, while draw and texts
 * render and list a window's views.
 */
package com.mivario.circle;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.server.AppServer;

import static org.robolectric.Shadows.shadowOf;

/** The start (README): launches the app as a device would, prints the screen that waits for the user, saves its PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final File PREFS = new File("target/start-data/prefs.json");
    private static AppServer server;

    // Before the Application is built: its crash agent and NetApi read the server settings.
    @BeforeClass public static void startServer() { server = AppServer.start(); }

    @AfterClass public static void stopServer() { server.stop(); }

    @Test public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);
        Gson gson = new Gson();
        if (PREFS.exists()) {
            Map<String, String[]> saved = gson.fromJson(new String(Files.readAllBytes(PREFS.toPath()), StandardCharsets.UTF_8),
                    new TypeToken<Map<String, String[]>>() { }.getType());
            SharedPreferences.Editor e = sp.edit();
            for (String k : saved.keySet()) {
                // Each entry is [type, value]; any type other than Boolean, Integer or Long is
                // restored as a string.
                String t = saved.get(k)[0], v = saved.get(k)[1];
                if (t.equals("Boolean")) e.putBoolean(k, Boolean.parseBoolean(v));
                else if (t.equals("Integer")) e.putInt(k, Integer.parseInt(v));
                else if (t.equals("Long")) e.putLong(k, Long.parseLong(v));
                else e.putString(k, v);
            }
            // commit writes synchronously, so the values are in place before the launch reads
            // them.
            e.commit();
        }
        PackageManager pm = app.getPackageManager();
        // Grants every permission the manifest requests, so runtime permission checks pass.
        shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);

        ActivityController<? extends Activity> screen = launch(pm.getLaunchIntentForPackage(app.getPackageName()));
        // last tracks how much wall time has already been fed to the looper.
        long quietSince = System.currentTimeMillis(), last = quietSince;
        while (System.currentTimeMillis() - quietSince < 5000) {
            Thread.sleep(50);
            long now = System.currentTimeMillis();
            // Advances the looper by exactly the wall time since the last poll, so timers inside
            // the app run at real speed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            Intent next = shadowOf(screen.get()).getNextStartedActivity();
            if (next == null) continue;
            // Like a device: the old screen is paused before the next is set up and stopped after;
            // only a finishing one is destroyed.
            ActivityController<? extends Activity> prev = screen.pause();
            screen = launch(next);
            prev.stop();
            if (prev.get().isFinishing()) prev.destroy();
            // Each new screen restarts the five-second quiet window.
            quietSince = System.currentTimeMillis();
        }

        Activity a = screen.get();
        View decor = a.getWindow().getDecorView();
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing is printed and drawn.
        View dialog = d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
        System.out.println("Screen: " + a.getClass().getName());
        String shown = texts(decor) + (dialog != null ? "Dialog:\n" + texts(dialog) : "");
        System.out.print(shown.isEmpty() ? "  (no text)\n" : shown);
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        draw(decor, c);
        if (dialog != null) {
            // Dims the drawn screen by the dialog's dimAmount (0.5 gives alpha 127), then centers
            // the dialog over it.
            c.drawARGB((int) (255 * d.getWindow().getAttributes().dimAmount), 0, 0, 0);
            c.translate((decor.getWidth() - dialog.getWidth()) / 2f, (decor.getHeight() - dialog.getHeight()) / 2f);
            draw(dialog, c);
        }
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, out); }
        System.out.println("Picture: " + png.getPath());

        Map<String, String[]> all = new LinkedHashMap<>();
        for (Map.Entry<String, ?> en : sp.getAll().entrySet()) {
            // Saves each value with its runtime class name, which is what start matches on when it
            // reads the file back.
            all.put(en.getKey(), new String[] {en.getValue().getClass().getSimpleName(), String.valueOf(en.getValue())});
        }
        // Creates target/start-data on the first run.
        PREFS.getParentFile().mkdirs();
        Files.write(PREFS.toPath(), gson.toJson(all).getBytes(StandardCharsets.UTF_8));
    }

    private static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
        // The intent's component names the class; asSubclass throws if it is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Opened: " + type.getName());
        // setup runs create, start, post-create, resume and visible.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** No frame is rendered here: give the window the frame time its animations read, then draw it. */
    private static void draw(View decor, Canvas c) {
        // mAttachInfo is a non-public View field, so reflection sets its drawing time to the
        // current uptime.
        ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        decor.draw(c);
    }

    private static String texts(View v) {
        // A view that is not VISIBLE hides its whole subtree, so nothing under it is listed.
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty text falls back to the hint, so empty input fields still show what they ask
            // for; each entry is indented two spaces.
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) sb.append("  ").append(s).append('\n');
        }
        // Recurses into children in order, giving a depth-first list.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }
}
