/*
 * Follows the user agreement link from LoginActivity into WebActivity. It then checks the title,
 * the URL handed to the WebView, the hidden real-name row, and that the back arrow finishes the
 * page.
 */
package com.selraren.woyo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.selraren.woyo.AppFixture;
import com.selraren.woyo.utils.ApiConstant;

import org.junit.Test;

/** Agreement, privacy-policy, payment-terms and help pages (the help page's real-name row: RealActivityTest). */
public class WebActivityTest extends AppFixture {

    @Test
    public void linkedPageIsGivenToTheWebView() {
        LoginActivity login = open(LoginActivity.class);
        click(login.binding.tvUserAgreement);
        // The intent LoginActivity started is reused to open WebActivity, so the page sees the
        // same "url" extra.
        WebActivity web = open(WebActivity.class, nextStarted(WebActivity.class));

        assertEquals("用户协议", text(web.binding.tvTitle));
        assertEquals(ApiConstant.userAgreementUrl, shadowOf(web.binding.webView).getLastLoadedUrl());
        assertEquals(View.GONE, web.binding.rlReal.getVisibility());
        click(web.binding.ivBack);
        assertTrue(web.isFinishing());
    }
}
