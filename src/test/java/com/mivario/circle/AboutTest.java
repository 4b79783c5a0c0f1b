/*
 * Checks the about screen. It reads the version label, checks that the help and notify entries
 * only toast that the function isn't offered yet, and checks that the intro entry opens
 * FuncIntroActivity showing its title and the fence section.
 */
package com.mivario.circle;

import android.app.Activity;
import android.widget.TextView;

import com.mivario.circle.activities.AboutActivity;
import com.mivario.circle.activities.FuncIntroActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AboutTest extends AppTest {
    @Test public void aboutShowsTheVersionAndItsEntries() throws Exception {
        AboutActivity about = open(AboutActivity.class, null);
        assertEquals("版本号：1.0", ((TextView) about.findViewById(R.id.about_version_code)).getText().toString());
        assertEquals("暂未提供该功能", tapToast(about, R.id.about_help));
        assertEquals("暂未提供该功能", tapToast(about, R.id.about_notify));
        tap(about, R.id.about_intro);
        // follow waits until the about screen starts a screen, then opens that screen as the
        // system would.
        Activity intro = follow(about);
        assertTrue(intro instanceof FuncIntroActivity);
        String shown = texts(intro.getWindow().getDecorView());
        assertTrue(shown, shown.contains("功能介绍") && shown.contains("安全围栏"));
    }
}
