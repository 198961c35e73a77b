/*
 * Exercises the SMS-code login screen. Login is accepted only when the agreement box is ticked,
 * the number passes the screen's check and a code has been sent. The first test reads the code
 * from the backend, logs in, and checks the shared preferences and the header info later requests
 * carry. The others check each refusal toast in turn and a wrong code.
 */
package com.selraren.woyo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.selraren.woyo.AppFixture;
import com.selraren.woyo.MyApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** SMS-code login. */
public class LoginActivityTest extends AppFixture {

    @Test
    public void smsCodeLogsInAndStoresTheSession() {
        LoginActivity login = open(LoginActivity.class);
        click(login.binding.checkbox);
        type(login.binding.etNumber, "13800000002");
        click(login.binding.tvCode);
        waitForToast("验证码发送成功");
        // After a send, the button is disabled and counts down from 60, so one idle second shows
        // 59s.
        assertFalse(login.binding.tvCode.isClickable());
        idleFor(1000);
        assertEquals("59s", text(login.binding.tvCode));

        // The login code is read with type 1; the cancellation code in LogoutActivityTest uses
        // type 2.
        type(login.binding.etCode, backend.lastSmsCode("13800000002", 1));
        click(login.binding.tvLogin);
        // A successful login finishes this screen and starts MainActivity.
        waitFor("login", login::isFinishing);
        nextStarted(MainActivity.class);

        JSONObject user = backend.user("13800000002");
        assertEquals(user.getIntValue("userId"), MyApplication.spUtils.getInt("userId"));
        assertEquals(user.getIntValue("userIdShow"), MyApplication.spUtils.getInt("userIdShow"));
        assertEquals("13800000002", MyApplication.spUtils.getString("phone"));
        assertTrue(MyApplication.spUtils.getBoolean("isLogin"));
        // The header info the app sent after login carries the new phone and userId.
        assertEquals("13800000002", sentHeaderInfo().getString("phone"));
        assertEquals(user.getIntValue("userId"), sentHeaderInfo().getIntValue("userId"));
        // The session the server sent is stored (and put on every later request).
        assertFalse(MyApplication.spUtils.getString("Authorization").isEmpty());
    }

    @Test
    public void refusesUntilBoxPhoneAndCodeAreRight() {
        LoginActivity login = open(LoginActivity.class);
        type(login.binding.etNumber, "13800000003");
        assertEquals("请先勾选协议", toastOf(login.binding.tvCode));
        assertEquals("请先勾选协议", toastOf(login.binding.tvLogin));
        click(login.binding.checkbox);
        // A second click unticks the box, so the refusal below comes back.
        click(login.binding.checkbox);
        assertEquals("请先勾选协议", toastOf(login.binding.tvCode));

        click(login.binding.checkbox);
        // Ten digits are rejected, and the code button stays clickable because no countdown
        // started.
        type(login.binding.etNumber, "1380000000");
        assertEquals("请输入正确的手机号码", toastOf(login.binding.tvCode));
        assertTrue(login.binding.tvCode.isClickable());
        // No code requested for a valid number yet: six digits are still refused.
        type(login.binding.etCode, "123456");
        assertEquals("请输入正确的验证码", toastOf(login.binding.tvLogin));

        type(login.binding.etNumber, "13800000003");
        click(login.binding.tvCode);
        waitForToast("验证码发送成功");
        type(login.binding.etCode, "12345");
        assertEquals("请输入正确的验证码", toastOf(login.binding.tvLogin));
        assertEquals(1, backend.outbox().size());
        // The short code is refused before any login request: only the one SMS exists, and no user
        // was created.
        assertNull(backend.user("13800000003"));

        // After the countdown the code can be asked for again.
        idleFor(60_000);
        // After the full 60 s countdown, the label goes back to 获取.
        assertEquals("获取", text(login.binding.tvCode));
        assertTrue(login.binding.tvCode.isClickable());
    }

    @Test
    public void wrongCodeShowsTheServerMessage() {
        LoginActivity login = open(LoginActivity.class);
        click(login.binding.checkbox);
        type(login.binding.etNumber, "13800000004");
        click(login.binding.tvCode);
        waitFor("SMS code", () -> backend.lastSmsCode("13800000004", 1) != null);
        // The wrong code is chosen to differ from the real one: if the sent code is 000000, the
        // test types 111111.
        String wrong = "000000".equals(backend.lastSmsCode("13800000004", 1)) ? "111111" : "000000";
        type(login.binding.etCode, wrong);
        click(login.binding.tvLogin);
        waitForToast("验证码错误");
        assertFalse(login.isFinishing());
        assertFalse(MyApplication.spUtils.getBoolean("isLogin"));
        // A wrong code keeps the screen open, leaves isLogin false and starts no activity.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    private static String toastOf(View view) {
        // The toast record is cleared first, so the result is this click's toast, or null if the
        // click showed none.
        ShadowToast.reset();
        click(view);
        return ShadowToast.getTextOfLatestToast();
    }
}
