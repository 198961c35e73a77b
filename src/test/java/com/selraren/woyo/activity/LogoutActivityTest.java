/*
 * Covers account cancellation. After login, the screen loads the cancellation page in a WebView,
 * and its confirm button opens a dialog that sends an SMS code of type 2. Typing the code into
 * VerifyCodeView submits it without a further tap. A correct code deletes the user, clears the
 * session while keeping the agreement flag, and restarts at the splash in a fresh task; a wrong
 * code changes nothing and allows a resend after the countdown. The WebView's client keeps the
 * backend's own pages inside the page and hands other links to a view intent.
 */
package com.selraren.woyo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.selraren.woyo.AppFixture;
import com.selraren.woyo.MyApplication;
import com.selraren.woyo.R;
import com.selraren.woyo.utils.ApiConstant;
import com.selraren.woyo.utils.Constants;
import com.selraren.woyo.widget.VerifyCodeView;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Account cancellation. */
public class LogoutActivityTest extends AppFixture {
    private static final String PHONE = "13800000022";

    @Test
    public void smsCodeCancelsTheAccount() {
        login(PHONE);
        int oldId = backend.user(PHONE).getIntValue("userId");
        LogoutActivity logout = open(LogoutActivity.class);
        assertEquals(ApiConstant.logOffUrl, shadowOf(logout.binding.webView).getLastLoadedUrl());

        Dialog dialog = openVerifyDialog(logout);
        assertEquals("短信已发送至 " + PHONE, text(dialog.findViewById(R.id.tv_verify_phone)));
        waitForToast("验证码发送成功");
        // Setting the text is enough: the view submits once the code is complete, and no button is
        // clicked.
        code(dialog).getEditView().setText(backend.lastSmsCode(PHONE, 2));
        waitForToast("注销成功");

        assertNull(backend.user(PHONE));
        assertFalse(MyApplication.spUtils.getBoolean("isLogin"));
        assertEquals("", MyApplication.spUtils.getString("phone"));
        // The agreement flag survives the cancellation, while isLogin and phone are cleared.
        assertTrue(MyApplication.spUtils.getBoolean(Constants.isAgree));
        Intent splash = nextStarted(SplashActivity.class);
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Only these two flag bits are checked, through a mask, so any other flags on the intent
        // do not affect the result.
        assertEquals(flags, splash.getFlags() & flags);

        // The number is free again: signing in with it makes a new user.
        login(PHONE);
        // A different userId for the same number shows that the old user was removed and a new one
        // was made.
        assertNotEquals(oldId, backend.user(PHONE).getIntValue("userId"));
        assertEquals(backend.user(PHONE).getIntValue("userId"), MyApplication.spUtils.getInt("userId"));
    }

    @Test
    public void wrongCodeKeepsTheAccountAndCodeCanBeResent() {
        login(PHONE);
        LogoutActivity logout = open(LogoutActivity.class);
        Dialog dialog = openVerifyDialog(logout);
        TextView resend = dialog.findViewById(R.id.tv_verify_getCode);
        // The resend link stays disabled while the countdown from the first send runs.
        assertFalse(resend.isClickable());
        waitFor("SMS code", () -> backend.lastSmsCode(PHONE, 2) != null);
        String wrong = "000000".equals(backend.lastSmsCode(PHONE, 2)) ? "111111" : "000000";
        code(dialog).getEditView().setText(wrong);
        waitForToast("验证码错误");
        assertNotNull(backend.user(PHONE));
        assertTrue(MyApplication.spUtils.getBoolean("isLogin"));
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(app()).getNextStartedActivity());

        idleFor(60_000);
        assertEquals("重新获取", text(resend));
        click(resend);
        // Counts type-2 messages in the outbox; two means the resend really sent a new code.
        waitFor("second code", () -> backend.outbox().stream().filter(s -> s.type == 2).count() == 2);
    }

    @Test
    public void linksToOtherSitesOpenOutsideThePage() {
        login(PHONE);
        LogoutActivity logout = open(LogoutActivity.class);
        WebView web = logout.binding.webView;
        WebViewClient client = shadowOf(web).getWebViewClient();

        String own = backend.baseUrl() + "/pages/help.html";
        // A page on the backend's own base URL is loaded in the WebView itself and starts no
        // activity.
        assertTrue(client.shouldOverrideUrlLoading(web, link(own)));
        assertEquals(own, shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(app()).getNextStartedActivity());

        String other = "https://example.org/offer";
        // A link to another site is also handled (true is returned), but the page stays where it
        // was and an ACTION_VIEW intent for the URL is started.
        assertTrue(client.shouldOverrideUrlLoading(web, link(other)));
        assertEquals(own, shadowOf(web).getLastLoadedUrl());
        Intent browser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(other, browser.getDataString());
    }

    /** A tapped link as the WebView reports it. */
    private static WebResourceRequest link(String url) {
        // A dynamic proxy implements WebResourceRequest, and every method answers with the parsed
        // Uri, so it serves callers that only ask for getUrl.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
    }

    private static Dialog openVerifyDialog(LogoutActivity logout) {
        click(logout.binding.tvSure);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must already be showing right after tvSure is clicked.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static VerifyCodeView code(Dialog dialog) {
        return dialog.findViewById(R.id.verify_code_view);
    }
}
