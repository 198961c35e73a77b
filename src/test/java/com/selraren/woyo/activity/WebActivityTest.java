package com.selraren.woyo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.selraren.woyo.AppFixture;
import com.selraren.woyo.MyApplication;
import com.selraren.woyo.utils.ApiConstant;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** J4: agreement, privacy-policy, payment-terms and help pages. */
public class WebActivityTest extends AppFixture {

    @Test
    public void linkedPagesShowTheServedPages() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        click(login.binding.tvUserAgreement);
        WebActivity web = open(WebActivity.class, nextStarted(WebActivity.class));

        assertEquals("用户协议", text(web.binding.tvTitle));
        assertEquals(ApiConstant.userAgreementUrl, shadowOf(web.binding.webView).getLastLoadedUrl());
        assertTrue(page(ApiConstant.userAgreementUrl).contains("<h1>用户协议</h1>"));
        assertEquals(View.GONE, web.binding.rlReal.getVisibility());
        click(web.binding.ivBack);
        assertTrue(web.isFinishing());

        // The other pages the app links to are given to the WebView and served the same way.
        String[][] others = {{ApiConstant.privacyPolicyUrl, "隐私政策"},
                {ApiConstant.membershipPaymentUrl, "会员付费协议"}, {ApiConstant.helpUrl, "帮助反馈"}};
        for (String[] p : others) {
            web = open(WebActivity.class, page(p[0], p[1]));
            assertEquals(p[1], text(web.binding.tvTitle));
            assertEquals(p[0], shadowOf(web.binding.webView).getLastLoadedUrl());
            assertTrue(page(p[0]).contains("<h1>" + p[1] + "</h1>"));
        }
    }

    @Test
    public void helpPageShowsTheRealNameRowOnlyForIsRealNameOne() {
        MyApplication.spUtils.putString("isRealName", "0");
        assertEquals(View.GONE, open(WebActivity.class, page(ApiConstant.helpUrl, "帮助反馈")).binding.rlReal.getVisibility());

        MyApplication.spUtils.putString("isRealName", "1");
        assertEquals(View.GONE, open(WebActivity.class, page(ApiConstant.privacyPolicyUrl, "隐私政策")).binding.rlReal.getVisibility());
        WebActivity help = open(WebActivity.class, page(ApiConstant.helpUrl, "帮助反馈"));
        assertEquals(View.VISIBLE, help.binding.rlReal.getVisibility());
        click(help.binding.rlReal);
        nextStarted(RealActivity.class);
    }

    /** The intent the app's links build for a page. */
    private static Intent page(String url, String title) {
        return new Intent(app(), WebActivity.class).putExtra("url", url).putExtra("title", title);
    }

    private static String page(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
