/*
 * Drives the password-recovery screen against the test server: one test goes from the login screen
 * through code, new password and back to a logged-in Main, and the other walks every input check
 * in turn. passAuthStep is the shared first half. It requests a code for the typed phone, reads
 * that code back from the server and submits it, so both tests reach the new-password fields the
 * same way. The check test taps each button while the earlier fields already hold valid input, so
 * each toast belongs to one rule.
 */
package com.mivario.circle;

import android.app.Activity;
import android.widget.TextView;

import com.mivario.circle.activities.LoginActivity;
import com.mivario.circle.activities.LossActivity;
import com.mivario.circle.activities.MainActivity;
import com.mivario.circle.utils.MD5Utils;
import com.mivario.circle.utils.UserInfoUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LossTest extends AppTest {
    /** Sends a recovery code to the typed phone and passes the auth step with it. */
    private void passAuthStep(Activity a, String phone) throws Exception {
        type(a, R.id.loss_num, phone);
        assertEquals("验证码已发送", tapToast(a, R.id.loss_count_down));
        // The send button's label turns into the 30-second wait as soon as the code is out.
        assertEquals("请稍候30秒", ((TextView) a.findViewById(R.id.loss_count_down)).getText().toString());
        type(a, R.id.loss_auth_code, server.authCode(phone));
        tap(a, R.id.loss_btn_ok);
        // Waiting until the new-password field can be found marks the code step as passed.
        waitUntil(() -> a.findViewById(R.id.loss_password) != null);
    }

    @Test public void recoverySetsANewPasswordAndLoginLogsIn() throws Exception {
        account("13800000021", "oldpass1");
        LoginActivity login = open(LoginActivity.class, null);
        tap(login, R.id.tv_loss);
        Activity loss = follow(login);
        passAuthStep(loss, "13800000021");
        type(loss, R.id.loss_password, "newpass1");
        type(loss, R.id.loss_confirm_password, "newpass1");
        tap(loss, R.id.loss_btn_ok);
        waitUntil(loss::isFinishing);
        assertEquals("密码修改成功", toast());
        // Hands the recovery screen's result back to login, which must then go on to Main.
        returnResult(login, loss);
        assertTrue(follow(login) instanceof MainActivity);
        assertEquals(MD5Utils.getMD5String("newpass1"), UserInfoUtils.getPassword());
        // The server refuses the old password's hash after the change, so the reset reached the
        // account and not only local storage.
        assertTrue(api("phone/13800000021/login", "password", MD5Utils.getMD5String("oldpass1"), "stamp", "1")
                .contains("密码错误"));
    }

    @Test public void recoveryChecksItsInput() throws Exception {
        account("13800000022", "oldpass1");
        LossActivity a = open(LossActivity.class, null);
        assertEquals("手机号不能为空", tapToast(a, R.id.loss_count_down));
        type(a, R.id.loss_num, "1380000");
        assertEquals("手机号格式不正确", tapToast(a, R.id.loss_count_down));
        // A well-formed number with no account behind it.
        type(a, R.id.loss_num, "13800000029");
        assertEquals("该手机号未注册", tapToast(a, R.id.loss_count_down));
        type(a, R.id.loss_num, "13800000022");
        assertEquals("验证码不能为空", tapToast(a, R.id.loss_btn_ok));
        type(a, R.id.loss_auth_code, "000000");
        assertEquals("验证码错误", tapToast(a, R.id.loss_btn_ok));
        passAuthStep(a, "13800000022");
        assertEquals("新密码不能为空", tapToast(a, R.id.loss_btn_ok));
        type(a, R.id.loss_password, "12345");
        assertEquals("密码须为6-15位", tapToast(a, R.id.loss_btn_ok));
        type(a, R.id.loss_password, "newpass1");
        type(a, R.id.loss_confirm_password, "newpass2");
        assertEquals("两次输入的密码不一致", tapToast(a, R.id.loss_btn_ok));
        // None of the failed checks closes the screen.
        assertFalse(a.isFinishing());
    }
}
