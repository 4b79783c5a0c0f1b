/*
 * Tests the update path that SplashActivity takes when "fisrt_install" is false. The @Before step
 * gives the installed package and the archive at update.apk the same signature and makes the
 * archive versionCode 2. In one test the server offers version 2, both prompts are confirmed, and
 * the app should open Login and then an installer intent for the apk. In the other an empty file
 * already sits at that path, so the install dialog shows at once and must not show again after a
 * pause and resume. dialog and assertInstallerOpened poll until their dialog or intent appears.
 */
package com.mivario.circle;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.mivario.circle.activities.LoginActivity;
import com.mivario.circle.activities.SplashActivity;
import com.mivario.circle.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends AppTest {
    private String apk;

    /** Robolectric parses no signed APK: the installed app and update.apk are declared signed alike, update.apk as version 2. */
    @Before public void signedUpdate() {
        // The apk path lies under FileDownloader's default save root, where the app looks for a
        // finished download.
        apk = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "update.apk";
        SpUtils.putBoolean("fisrt_install", false);
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Signature[] key = {new Signature("c0ffee")};
        // The same key is set on the installed package and the archive, so the signatures of the
        // two match.
        shadowOf(pm).getInternalMutablePackageInfo("com.mivario.circle").signatures = key;
        PackageInfo update = new PackageInfo();
        update.packageName = "com.mivario.circle";
        update.versionCode = 2;
        update.signatures = key;
        shadowOf(pm).setPackageArchiveInfo(apk, update);
    }

    @Test public void newVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // Robolectric binds no service by itself: bind FileDownloader's as the system would.
        Application app = RuntimeEnvironment.getApplication();
        // The FileDownloader service's binder is returned whenever the app binds that component,
        // so downloads can run.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(null));
        // The server now reports version 2, which is newer than the installed app.
        server.setLatestVersion(2);
        SplashActivity s = open(SplashActivity.class, null);
        dialog("发现新版本").getActionButton(DialogAction.POSITIVE).performClick();
        dialog("当前不是wifi环境，是否继续下载？").getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(follow(s) instanceof LoginActivity);
        assertInstallerOpened(s);
    }

    @Test public void downloadedUpdateGoesStraightToInstall() throws Exception {
        // An empty file is enough: the package manager's archive info for this path already says
        // version 2.
        new FileOutputStream(apk).close();
        SplashActivity s = open(SplashActivity.class, null);
        MaterialDialog d = dialog("安装新版本");
        assertEquals("客户端已下载完成，请安装。", d.getContentView().getText().toString());
        controller(s).pause().resume(); // back from the permission dialog: no second check, no second dialog
        settle(100);
        // The same dialog object is still the latest one, so resuming showed no new dialog.
        assertSame(d, ShadowDialog.getLatestDialog());
        d.getActionButton(DialogAction.POSITIVE).performClick();
        assertInstallerOpened(s);
    }

    /**
     * Waits until the newest dialog is a MaterialDialog whose collected texts begin with the given
     * title and a newline, then returns it.
     */
    private static MaterialDialog dialog(String text) throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith(text + "\n"));
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private void assertInstallerOpened(SplashActivity s) throws Exception {
        // A one-slot array lets the lambda pass out the intent it found.
        Intent[] i = new Intent[1];
        waitUntil(() -> {
            // Each poll calls elapse(20) first, giving the download and the dialogs time to go on.
            elapse(20);
            // getNextStartedActivity takes the started intents one at a time, so intents that are
            // not ACTION_VIEW, such as the Login one, are skipped.
            return (i[0] = shadowOf(s).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(i[0].getAction());
        });
        assertEquals(Uri.fromFile(new File(apk)), i[0].getData());
        // The intent must name the apk file and use the package-archive MIME type, which is how
        // the system installer is opened.
        assertEquals("application/vnd.android.package-archive", i[0].getType());
    }
}
