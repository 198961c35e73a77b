/*
 * Tests MineFragment on the main screen's second tab: profile and plan text, nickname changes,
 * cache clearing, the about, rating and customer-service entries, and signing out. openMine signs
 * PHONE in and builds MainActivity through a controller kept in the main field. A test can then
 * pause and resume that same activity to make the tab reload from the server. mineTab waits until
 * the ID text is filled, the sign that the user info has arrived.
 */
package com.selraren.woyo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.meiqia.meiqiasdk.util.StandInChatActivity;
import com.selraren.woyo.AppFixture;
import com.selraren.woyo.MyApplication;
import com.selraren.woyo.R;
import com.selraren.woyo.activity.AboutActivity;
import com.selraren.woyo.activity.AutoLoginActivity;
import com.selraren.woyo.activity.MainActivity;
import com.selraren.woyo.activity.SendMessageActivity;
import com.selraren.woyo.activity.SplashActivity;
import com.selraren.woyo.utils.Constants;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My profile, clear cache, about/rate/customer service, exit login. */
public class MineFragmentTest extends AppFixture {
    private static final String PHONE = "13800138000";
    /**
     * Set only by openMine; kept so a test can pause and resume the same activity.
     */
    private ActivityController<MainActivity> main;

    /** Opens the main screen's "mine" tab and waits for the server's user info. */
    public static MineFragment mineTab(ActivityController<MainActivity> main) {
        click(main.get().binding.rlTab2);
        MineFragment mine = page(main.get(), MineFragment.class);
        waitFor("user info", () -> !text(mine.binding.tvId).isEmpty());
        return mine;
    }

    /** Signs in and opens the "mine" tab. */
    private MineFragment openMine() {
        login(PHONE);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return mineTab(main);
    }

    private static TextView dialogText(int id) {
        // Reads from whichever dialog opened last, so it must be called after the click that shows
        // the dialog.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void profileShowsTheServersPlansAndRenames() {
        MineFragment mine = openMine();
        assertEquals("用户8000", text(mine.binding.tvName));
        assertEquals("本机号码: " + PHONE, text(mine.binding.tvPhone));
        assertEquals("(ID: " + backend.user(PHONE).getIntValue("userIdShow") + ")", text(mine.binding.tvId));
        // Without plans, both expiry lines read "立即订阅" and the SMS line has no count.
        assertEquals("立即订阅", text(mine.binding.tvVipTime));
        assertEquals("立即订阅", text(mine.binding.tvSmsTime));
        assertEquals("语音短信计划", text(mine.binding.tvVipSms));

        // Plans granted on the server, one SMS sent, and back on the tab: the resume reloads.
        long until = 4102444800000L; // 2100-01-01
        backend.grantCallTime(PHONE, until);
        backend.grantSms(PHONE, 50, until - 24L * 3600 * 1000);
        // The activity is paused before SendMessageActivity opens and resumed after it finishes.
        // The resume is what makes the tab reload the plans, including the one SMS just spent.
        main.pause();
        SendMessageActivity send = open(SendMessageActivity.class);
        type(send.binding.etPhone, "13900139000");
        type(send.binding.etContent, "你好");
        click(send.binding.llSend);
        waitFor("message sent", send::isFinishing);
        main.resume();
        SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd");
        waitFor("plans", () -> !text(mine.binding.tvVipTime).equals("立即订阅"));
        // Expiry shows as yyyy.MM.dd plus " 到期", formatted here in the default time zone just as
        // the expected text is built.
        assertEquals(day.format(new Date(until)) + " 到期", text(mine.binding.tvVipTime));
        assertEquals(day.format(new Date(until - 24L * 3600 * 1000)) + " 到期", text(mine.binding.tvSmsTime));
        // 50 granted minus the one message sent gives (49/50).
        assertEquals("语音短信计划 (49/50)", text(mine.binding.tvVipSms));

        click(mine.binding.llName);
        type((EditText) dialogText(R.id.et_input), "小明");
        click(dialogText(R.id.tv_sure));
        waitForToast("修改成功");
        assertEquals("小明", text(mine.binding.tvName));
        assertEquals("小明", backend.user(PHONE).getString("userNick"));
    }

    @Test
    public void blankNicknamesAreRefused() {
        MineFragment mine = openMine();
        // Empty: refused on the phone. Blank: the server refuses it and its message shows.
        for (String nick : new String[] {"", "  "}) {
            // Toasts are reset each round so the second round's wait cannot match the first
            // round's toast.
            ShadowToast.reset();
            click(mine.binding.llName);
            type((EditText) dialogText(R.id.et_input), nick);
            click(dialogText(R.id.tv_sure));
            waitForToast("昵称不能为空");
        }
        // Neither attempt changes the shown or the stored nickname.
        assertEquals("用户8000", text(mine.binding.tvName));
        assertEquals("用户8000", backend.user(PHONE).getString("userNick"));
    }

    @Test
    public void clearCacheShowsTheSizeAndEmptiesTheCacheDirs() throws IOException {
        MineFragment mine = openMine();
        File nested = new File(app().getCacheDir(), "img/a.jpg");
        nested.getParentFile().mkdirs();
        // 10240 bytes in a nested internal file plus 2355 in the external cache total 12595 bytes.
        // 12595 / 1024 ≈ 12.3, shown as 12.3KB.
        Files.write(nested.toPath(), new byte[10240]);
        File external = new File(app().getExternalCacheDir(), "voice.amr");
        Files.write(external.toPath(), new byte[2355]);

        click(mine.binding.llClear);
        assertEquals("可释放约12.3KB的空间", text(dialogText(R.id.tv_content)));
        click(dialogText(R.id.tv_cancel));
        // Cancelling deletes nothing.
        assertTrue(nested.exists() && external.exists());

        click(mine.binding.llClear);
        click(dialogText(R.id.tv_sure));
        assertFalse(nested.exists() || nested.getParentFile().exists() || external.exists());
        // Clearing removes files and subdirectories but keeps both cache directories themselves.
        assertTrue(app().getCacheDir().isDirectory() && app().getExternalCacheDir().isDirectory());
        idleFor(1000);
        assertEquals("已清除缓存数据", ShadowToast.getTextOfLatestToast());

        click(mine.binding.llClear);
        // With nothing left, the size reads 0.0Byte.
        assertEquals("可释放约0.0Byte的空间", text(dialogText(R.id.tv_content)));
    }

    @Test
    public void aboutRateAndCustomerService() {
        MineFragment mine = openMine();
        click(mine.binding.llAbout);
        AboutActivity about = open(AboutActivity.class, nextStarted(AboutActivity.class));
        assertEquals("V1.0.0", text(about.binding.tvVersion));

        click(mine.binding.llScore);
        Intent market = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The market URI uses the package name as the details id.
        assertEquals("market://details?id=com.selraren.woyo", market.getDataString());
        // With no app store to handle it, the user is told so.
        shadowOf(app()).checkActivities(true);
        click(mine.binding.llScore);
        waitForToast("您的手机没有安装Android应用市场");
        // Checking is switched off again so later starts are recorded without needing a handler.
        shadowOf(app()).checkActivities(false);

        click(mine.binding.llReport);
        // The chat activity gets the server's userId as its customized id.
        assertEquals(backend.user(PHONE).getString("userId"),
                nextStarted(StandInChatActivity.class).getStringExtra(StandInChatActivity.EXTRA_CUSTOMIZED_ID));
    }

    @Test
    public void exitLoginKeepsOnlyTheAgreementAndRestartsAtSignIn() {
        // The agreement flag is stored first so the test can show it survives sign-out.
        MyApplication.spUtils.putBoolean(Constants.isAgree, true);
        MineFragment mine = openMine();
        click(mine.binding.llExit);
        assertEquals("退出当前账号", text(dialogText(R.id.tv_title)));
        click(dialogText(R.id.tv_cancel));
        // Cancelling keeps the session.
        assertTrue(MyApplication.spUtils.getBoolean("isLogin"));

        click(mine.binding.llExit);
        click(dialogText(R.id.tv_sure));
        assertFalse(MyApplication.spUtils.getBoolean("isLogin"));
        // Sign-out clears the login flag, the token and the user id, but leaves Constants.isAgree.
        assertEquals("", MyApplication.spUtils.getString("Authorization"));
        assertEquals(0, MyApplication.spUtils.getInt("userId"));
        assertTrue(MyApplication.spUtils.getBoolean(Constants.isAgree));
        Intent splash = nextStarted(SplashActivity.class);
        // The mask ignores other flags, and both flags must be present: the splash starts in a new
        // task with the old stack cleared.
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(newTask, splash.getFlags() & newTask);

        // The relaunch skips the agreement and goes to the sign-in screens.
        open(SplashActivity.class, splash);
        nextStarted(AutoLoginActivity.class);
    }
}
