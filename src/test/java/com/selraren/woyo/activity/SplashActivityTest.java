/*
 * Drives SplashActivity through a first launch, a refused agreement and later launches. It reads
 * each outcome from the shared preferences in MyApplication.spUtils and from the next activity
 * Robolectric records as started. The agreement dialog appears unless a test stores
 * Constants.isAgree before opening the splash.
 */
package com.selraren.woyo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.reyun.solar.engine.SolarEngineManager;
import com.selraren.woyo.AppFixture;
import com.selraren.woyo.MyApplication;
import com.selraren.woyo.R;
import com.selraren.woyo.utils.ApiConstant;
import com.selraren.woyo.utils.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Launch and privacy agreement. */
public class SplashActivityTest extends AppFixture {

    @Test
    public void firstLaunchAsksForAgreementThenGoesToSignIn() {
        SplashActivity splash = open(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The agreement text links to the user agreement page.
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // Exactly two clickable spans are expected. The first is taken to be the user agreement
        // link, so reordering the spans in the text changes which page opens.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        assertEquals(ApiConstant.userAgreementUrl, nextStarted(WebActivity.class).getStringExtra("url"));

        // Confirming stores the agreement and writes the API header info, which must carry the
        // android platform field. Only then does the splash move on to AutoLoginActivity and
        // finish.
        click(dialog.findViewById(R.id.tv_sure));
        assertTrue(MyApplication.spUtils.getBoolean(Constants.isAgree));
        assertTrue(MyApplication.spUtils.getString(Constants.apiHeaderInfo).contains("\"plat\":\"android\""));
        assertTrue(SolarEngineManager.getInstance().isInitialized());
        nextStarted(AutoLoginActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cancellingTheAgreementClosesTheApp() {
        SplashActivity splash = open(SplashActivity.class);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertTrue(splash.isFinishing());
        assertFalse(MyApplication.spUtils.getBoolean(Constants.isAgree));
        // Cancelling starts nothing, so the next started activity is null rather than a sign-in
        // screen.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void laterLaunchesSkipTheDialogAndKeepTheSession() {
        // With the agreement already stored, no dialog is built at all, so getLatestDialog returns
        // null.
        MyApplication.spUtils.putBoolean(Constants.isAgree, true);
        open(SplashActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        nextStarted(AutoLoginActivity.class);

        // The same stored agreement plus "isLogin" sends a second launch straight to MainActivity
        // instead of AutoLoginActivity.
        MyApplication.spUtils.putBoolean("isLogin", true);
        open(SplashActivity.class);
        nextStarted(MainActivity.class);
    }
}
