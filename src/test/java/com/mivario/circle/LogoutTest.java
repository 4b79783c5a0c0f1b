/*
 * Checks logout from the main screen's drawer: after the push alias is set, confirming the quit
 * dialog opens login, finishes the main screen, clears the token and resets the alias to an empty
 * string.
 */
package com.mivario.circle;

import com.mivario.circle.activities.LoginActivity;
import com.mivario.circle.activities.MainActivity;
import com.mivario.circle.utils.UserInfoUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;
import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LogoutTest extends AppTest {
    @Test public void quitFromTheDrawerConfirmsAndReturnsToLogin() throws Exception {
        account("13800000151", "secret1");
        MainActivity main = login("13800000151", "secret1");
        // Lets the delayed alias call after login run.
        elapse(3000);
        assertEquals(UserInfoUtils.getUserId(), JPushInterface.getAlias());
        tap(main, R.id.tv_quit);
        SweetAlertDialog d = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).startsWith(main.getString(R.string.is_quit)));
        // Confirming the quit dialog is the only step that logs out.
        d.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(follow(main) instanceof LoginActivity);
        assertTrue(main.isFinishing());
        assertNull(UserInfoUtils.getToken());
        assertEquals("", JPushInterface.getAlias());
    }
}
