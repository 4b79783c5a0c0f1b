/*
 * Checks the registration screen. It covers the send-code countdown, each input check in the order
 * the screen runs them, and the account being made and logged in. It also covers countdowns kept
 * per phone number and a registration the server refuses after the local code check passed. fill
 * types all four fields at once, so each check case starts from a full form that breaks one rule
 * only.
 */
package com.mivario.circle;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.mivario.circle.activities.LoginActivity;
import com.mivario.circle.activities.MainActivity;
import com.mivario.circle.activities.RegisterActivity;
import com.mivario.circle.customview.CountDownText;
import com.mivario.circle.utils.UserInfoUtils;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AppTest {
    private static void fill(Activity a, String phone, String code, String pwd, String confirm) {
        type(a, R.id.register_phone_num, phone);
        type(a, R.id.register_auth_code, code);
        type(a, R.id.register_password, pwd);
        type(a, R.id.register_confirm_password, confirm);
    }

    @Test public void registerSendsACodeMakesTheAccountAndLoginLogsIn() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        tap(login, R.id.tv_register);
        Activity reg = follow(login);
        type(reg, R.id.register_phone_num, "13800000011");
        assertEquals("验证码已发送", tapToast(reg, R.id.register_count_down));
        TextView countDown = reg.findViewById(R.id.register_count_down);
        // The label starts the 30-second wait right after the send.
        assertEquals("请稍候30秒", countDown.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One idled second takes the label from 30 to 29, so the countdown ticks on the main
        // looper.
        assertEquals("请稍候29秒", countDown.getText().toString());
        fill(reg, "13800000011", server.authCode("13800000011"), "secret1", "secret1");
        tap(reg, R.id.register_btn_sign_up);
        waitUntil(reg::isFinishing);
        assertEquals("注册成功", toast());
        // The register screen's result returns to login, which must then open Main with the new
        // number stored.
        returnResult(login, reg);
        assertTrue(follow(login) instanceof MainActivity);
        assertEquals("13800000011", UserInfoUtils.getPhoneNum());
    }

    @Test public void registerChecksItsInput() throws Exception {
        account("13800000012", "secret1");
        RegisterActivity a = open(RegisterActivity.class, null);
        ((CountDownText) a.findViewById(R.id.register_count_down)).cancel(); // nothing started yet: nothing to stop
        assertEquals("手机号不能为空", tapToast(a, R.id.register_count_down));
        type(a, R.id.register_phone_num, "1380000");
        assertEquals("手机号格式不正确", tapToast(a, R.id.register_count_down));
        type(a, R.id.register_phone_num, "13800000012");
        assertEquals("该手机号已注册", tapToast(a, R.id.register_count_down));
        // An eleven-digit number starting with 12 is still refused as malformed.
        fill(a, "12800000013", "123456", "secret1", "secret1");
        assertEquals("手机号格式不正确", tapToast(a, R.id.register_btn_sign_up));
        fill(a, "13800000013", "", "secret1", "secret1");
        assertEquals("验证码不能为空", tapToast(a, R.id.register_btn_sign_up));
        fill(a, "13800000013", "123456", "", "");
        assertEquals("请输入密码", tapToast(a, R.id.register_btn_sign_up));
        fill(a, "13800000013", "123456", "12345", "12345");
        assertEquals("密码须为6-15位", tapToast(a, R.id.register_btn_sign_up));
        fill(a, "13800000013", "123456", "secret1", "secret2");
        assertEquals("两次输入的密码不一致", tapToast(a, R.id.register_btn_sign_up));
        // Wrong code last: every other field is valid, so only the code check can fail.
        fill(a, "13800000013", "000000", "secret1", "secret1");
        assertEquals("验证码错误", tapToast(a, R.id.register_btn_sign_up));
        // No fragment tagged dialog stays open after the refusals.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("dialog"));
        assertFalse(a.isFinishing());
    }

    // Each countdown keeps its end time under its own number, so a changed number is guarded too.
    @Test public void aCountdownForAnotherNumberIsKeptUnderThatNumber() throws Exception {
        RegisterActivity a = open(RegisterActivity.class, null);
        type(a, R.id.register_phone_num, "13800000015");
        tapToast(a, R.id.register_count_down);
        // 31 seconds pass the first number's 30-second wait before the second number asks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        type(a, R.id.register_phone_num, "13800000016");
        tapToast(a, R.id.register_count_down);
        // The end time sits in the default preferences under the number itself; a value in the
        // future means the second number's wait is running.
        assertTrue(android.preference.PreferenceManager.getDefaultSharedPreferences(a).getLong("13800000016", 0)
                > System.currentTimeMillis());
    }

    // The code passes its check, then a newer code is sent before regist goes out: the server refuses it.
    @Test public void aRefusedRegistrationClosesTheDialogAndTheUserCanRetry() throws Exception {
        // Requests a code first so the server holds one for this number before the form is filled.
        api("phone/13800000014/authcode", "type", "regist");
        RegisterActivity a = open(RegisterActivity.class, null);
        fill(a, "13800000014", server.authCode("13800000014"), "secret1", "secret1");
        // The tap and the first idle run while this thread holds the server object's monitor.
        synchronized (server) {
            tap(a, R.id.register_btn_sign_up);
            shadowOf(Looper.getMainLooper()).idle();
        }
        long end = System.currentTimeMillis() + 10000;
        // Waits up to 10 s until work is queued on the main looper, taken as the check's reply
        // arriving; only then is a newer code requested.
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
        api("phone/13800000014/authcode", "type", "regist");
        waitUntil(() -> "注册失败".equals(toast()));
        // The refusal also closes the dialog fragment.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("dialog"));
        // Retrying with the newest code goes through, and the screen finishes with RESULT_OK.
        type(a, R.id.register_auth_code, server.authCode("13800000014"));
        tap(a, R.id.register_btn_sign_up);
        waitUntil(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
