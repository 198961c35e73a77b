/*
 * Drives AutoLoginActivity through OneKeyLoginManager. A test sets a token, presses the auth
 * page's controls through static calls, and has the backend map the token to a phone. The tests
 * cover a successful login with its stored session and request header, and the fallback to SMS
 * login without a token. They also cover the agreement and SMS links, and a rejected token
 * followed by a retry.
 */
package com.selraren.woyo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.selraren.woyo.AppFixture;
import com.selraren.woyo.MyApplication;
import com.selraren.woyo.utils.ApiConstant;

import org.junit.Test;

/** One-key login through the sign-in stand-in. */
public class AutoLoginActivityTest extends AppFixture {

    @Test
    public void carrierTokenLogsInAndOpensMain() {
        OneKeyLoginManager.setCarrierToken("carrier-token-1");
        backend.registerCarrierToken("carrier-token-1", "13800000001");
        AutoLoginActivity auto = open(AutoLoginActivity.class);
        // The page waits for the button press, and nothing is started before it.
        assertFalse(auto.isFinishing());

        OneKeyLoginManager.clickLoginButton();
        waitFor("one-key login", auto::isFinishing);
        nextStarted(MainActivity.class);

        // The session stored in preferences and the device header must both match the server's
        // user record.
        JSONObject user = backend.user("13800000001");
        assertEquals(user.getIntValue("userId"), MyApplication.spUtils.getInt("userId"));
        assertTrue(MyApplication.spUtils.getBoolean("isLogin"));
        assertEquals("13800000001", MyApplication.spUtils.getString("phone"));
        assertEquals("13800000001", sentHeaderInfo().getString("phone"));
        assertEquals(user.getIntValue("userId"), sentHeaderInfo().getIntValue("userId"));
        assertEquals(user.getString("userNick"), MyApplication.spUtils.getString("userName"));
        assertFalse(MyApplication.spUtils.getString("Authorization").isEmpty());
    }

    @Test
    public void withoutCarrierFallsBackToSmsLogin() {
        // @Before reset the carrier token to null, so the page sends the user straight to SMS
        // login.
        AutoLoginActivity auto = open(AutoLoginActivity.class);
        nextStarted(LoginActivity.class);
        assertTrue(auto.isFinishing());
    }

    @Test
    public void authPageLinksOpenSmsLoginAndAgreement() {
        OneKeyLoginManager.setCarrierToken("carrier-token-2");
        AutoLoginActivity auto = open(AutoLoginActivity.class);

        // Index 0 is the first agreement link. The token need not be registered here, because no
        // login request is made.
        OneKeyLoginManager.clickPrivacy(0);
        Intent web = nextStarted(WebActivity.class);
        assertEquals(ApiConstant.userAgreementUrl, web.getStringExtra("url"));
        assertEquals("用户协议", web.getStringExtra("title"));

        OneKeyLoginManager.clickCustomView(0);
        // The SMS login link passes isBack as true and closes this page.
        assertTrue(nextStarted(LoginActivity.class).getBooleanExtra("isBack", false));
        assertTrue(auto.isFinishing());
    }

    @Test
    public void unknownCarrierTokenShowsServerMessageAndPageStaysOpen() {
        OneKeyLoginManager.setCarrierToken("not-registered");
        AutoLoginActivity auto = open(AutoLoginActivity.class);
        OneKeyLoginManager.clickLoginButton();
        waitForToast("一键登录失败，请使用手机号登录");
        assertFalse(auto.isFinishing());
        // The failure leaves no loading dialog, no stored login and no new screen.
        assertFalse(auto.loadingDialog.isShowing());
        assertFalse(MyApplication.spUtils.getBoolean("isLogin"));
        assertNull(shadowOf(app()).getNextStartedActivity());

        // The auth page stays open: once the carrier knows the token, the next press logs in.
        backend.registerCarrierToken("not-registered", "13800000005");
        OneKeyLoginManager.clickLoginButton();
        waitFor("one-key login", auto::isFinishing);
        nextStarted(MainActivity.class);
    }
}
