/*
 * Drives the device profile screen that the main screen opens for the first bound device. One test
 * changes the avatar through a gallery pick and a real crop, rejects bad names, renames the
 * device, restores the screen from saved state and opens the device details. The other deletes the
 * only device after a confirmation dialog. Each step is checked in the local database, in the
 * server's device list and on screen; the delete test then resumes the saved main screen to check
 * that it now shows no device.
 */
package com.mivario.circle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.widget.TextView;

import com.mivario.circle.activities.AddDeviceActivity;
import com.mivario.circle.activities.AlterNameActivity;
import com.mivario.circle.activities.MainActivity;
import com.mivario.circle.activities.UserMsgActivity;
import com.mivario.circle.bean.DeviceBean;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DeviceProfileTest extends AppTest {
    static DeviceBean row(String imei) {
        // Returns null once the device has been deleted, as the delete test expects.
        return MyApplication.getDaoSession().getDeviceBeanDao().load(imei);
    }

    static String name(Activity msg) {
        return ((TextView) msg.findViewById(R.id.user_device_name)).getText().toString();
    }

    /**
     * Kept so that the delete test can resume the main screen after the profile has finished.
     */
    MainActivity main;

    /**
     * The callers pass IMEI and name pairs; the profile opened from the main screen shows the
     * first device, and the 200 ms settle lets login work finish before the entry is tapped.
     */
    UserMsgActivity profile(String phone, String... imeiNames) throws Exception {
        bind(phone, "secret1", imeiNames);
        main = login(phone, "secret1");
        settle(200);
        tap(main, R.id.ll_person_msg);
        return (UserMsgActivity) follow(main);
    }

    @Test public void avatarRenameDetailsAndRestore() throws Exception {
        UserMsgActivity msg = profile("13800001301", "860000000001301", "手表一", "860000000001302", "手表二");
        assertEquals("手表一", name(msg));
        // Rebuilds the launch intent from a Parcel so that a separate Intent object is available
        // to recreate the activity later.
        Parcel p = Parcel.obtain();
        msg.getIntent().writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent launch = Intent.CREATOR.createFromParcel(p);

        tap(msg, R.id.user_head);
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从相册选择");
        IntentForResult pick = shadowOf(msg).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Copies a drawable into the cache directory so that the pick result can carry a file Uri.
        File photo = new File(msg.getCacheDir(), "photo.png");
        try (InputStream in = msg.getResources().openRawResource(R.drawable.one); FileOutputStream out = new FileOutputStream(photo)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        // Returning the picked image makes the profile start the crop screen; the cropper is
        // really run, and its result code and intent are passed back.
        shadowOf(msg).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        IntentForResult crop = shadowOf(msg).getNextStartedActivityForResult();
        Activity cropper = open(CropImageActivity.class, crop.intent);
        shadowOf(msg).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The upload finishes asynchronously, so the success toast must appear before img_url is
        // read from the local row.
        waitUntil(() -> msg.getString(R.string.user_update_avatar_success).equals(toast()));
        String url = row("860000000001301").getImg_url();
        assertTrue(url, AddDeviceTest.serverDevices().contains("\"img_url\":\"" + url + "\""));

        tap(msg, R.id.user_nick_name);
        IntentForResult alter = shadowOf(msg).getNextStartedActivityForResult();
        AlterNameActivity an = (AlterNameActivity) open(AlterNameActivity.class, alter.intent);
        // Blank, eleven characters, and the other device's name; each expected toast is looked up
        // by its string resource name.
        String[][] cases = {{" ", "alert_name_empty"}, {"一二三四五六七八九十一", "alert_name_limit"}, {"手表二", "device_name_exist"}};
        for (String[] c : cases) {
            type(an, R.id.alter_name, c[0]);
            tapText(an.getWindow().getDecorView(), "确定");
            assertEquals(msg.getString(msg.getResources().getIdentifier(c[1], "string", msg.getPackageName())), toast());
        }
        type(an, R.id.alter_name, "小明的表");
        tapText(an.getWindow().getDecorView(), "确定");
        // A valid name finishes AlterNameActivity with result code 10, and that code is forwarded
        // unchanged to the profile.
        assertEquals(10, shadowOf(an).getResultCode());
        shadowOf(msg).receiveResult(alter.intent, 10, shadowOf(an).getResultIntent());
        waitUntil(() -> msg.getString(R.string.user_update_name_success).equals(toast()));
        assertEquals("小明的表", name(msg));
        assertEquals("小明的表", row("860000000001301").getName());
        assertTrue(AddDeviceTest.serverDevices().contains("\"name\":\"小明的表\""));

        // Saving the state and rebuilding from the parcelled launch intent checks that the new
        // name survives recreation.
        Bundle state = new Bundle();
        controller(msg).saveInstanceState(state);
        UserMsgActivity again = Robolectric.buildActivity(UserMsgActivity.class, launch).setup(state).get();
        assertEquals("小明的表", name(again));

        tap(again, R.id.user_device_msg);
        // The label uses a full-width colon.
        assertTrue(texts(follow(again).getWindow().getDecorView()).contains("IMEI：860000000001301"));
    }

    @Test public void deleteLastDeviceAfterConfirmation() throws Exception {
        UserMsgActivity msg = profile("13800001303", "860000000001303", "手表");
        // Cancelling first must close the dialog without deleting; the second tap then confirms.
        tap(msg, R.id.user_btn_delete);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.cancel_button).performClick();
        assertFalse(d.isShowing());
        tap(msg, R.id.user_btn_delete);
        d.findViewById(R.id.confirm_button).performClick();
        // The delete result is shown in the dialog's title rather than as a toast, and it is
        // awaited because the deletion is asynchronous.
        waitUntil(() -> msg.getString(R.string.user_delete_success).equals(
                ((TextView) d.findViewById(R.id.title_text)).getText().toString()));
        assertNull(row("860000000001303"));
        assertTrue(AddDeviceTest.serverDevices().contains("\"devices\":[]"));
        // A second confirm click on the same dialog finishes the profile.
        d.findViewById(R.id.confirm_button).performClick();
        assertTrue(msg.isFinishing());
        // The main screen only refreshes on resume; with no device left its title reads
        // has_no_device and its next started activity is AddDeviceActivity.
        controller(main).pause().resume();
        assertEquals(main.getString(R.string.has_no_device), MainScreenTest.title(main));
        assertTrue(follow(main) instanceof AddDeviceActivity);
    }
}
