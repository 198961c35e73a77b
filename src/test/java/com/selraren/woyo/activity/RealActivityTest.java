/*
 * Drives the real-name check screen through the app fixture against the fixture's backend. The
 * success test logs in and reaches RealActivity from the mine tab's help page; the other tests
 * open it directly. fill types the phone, name and ID fields, then the test taps submit and reads
 * the result panel, the toasts and the saved or stored user fields. Success runs a five-second
 * countdown before its button can be tapped, and after the mine tab reloads user info the help
 * page hides its entry. Failures show the attempts left and offer filling in again or leaving.
 */
package com.selraren.woyo.activity;

import static com.selraren.woyo.fragment.MineFragmentTest.mineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.selraren.woyo.AppFixture;
import com.selraren.woyo.MyApplication;
import com.selraren.woyo.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Real-name check (and the help page that leads to it). */
public class RealActivityTest extends AppFixture {
    /**
     * The login number is also typed into the form's phone field, so the check runs for the
     * logged-in user.
     */
    private static final String PHONE = "13800000021";

    /** The mine tab's 帮助反馈 page. */
    private static WebActivity help(MineFragment mine) {
        click(mine.binding.llHelp);
        return open(WebActivity.class, nextStarted(WebActivity.class));
    }

    @Test
    public void validIdNumberPassesTheCheck() {
        // A new user reaches the check from the help page, which offers it while it is open to them.
        login(PHONE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MineFragment mine = mineTab(main);
        WebActivity help = help(mine);
        assertEquals(View.VISIBLE, help.binding.rlReal.getVisibility());
        click(help.binding.rlReal);
        RealActivity real = open(RealActivity.class, nextStarted(RealActivity.class));
        // This ID passes the check; the one in invalidIdNumberFailsWithAttemptsLeft differs only
        // in its last character and fails.
        fill(real, PHONE, "张三", "11010519491231002X");
        click(real.binding.tvSure);
        waitFor("result panel", () -> real.binding.llResult.getVisibility() == View.VISIBLE);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("认证成功", text(real.binding.tvResultTitle));
        assertEquals("实名认证成功", text(real.binding.tvResultContent));
        assertEquals(View.GONE, real.binding.tvResultBack.getVisibility());
        // The button starts unclickable with a five-second count, and idling 5000 ms runs the
        // count down to the final label.
        assertEquals("返回 (5s)", text(real.binding.tvResultSure));
        assertFalse(real.binding.tvResultSure.isClickable());
        idleFor(5000);
        assertEquals("我知道了", text(real.binding.tvResultSure));
        assertTrue(real.binding.tvResultSure.isClickable());
        click(real.binding.tvResultSure);
        assertTrue(real.isFinishing());

        // Back on the mine tab the user info reloads, and the help page no longer offers the check.
        main.pause().resume();
        // Pausing and resuming the main activity makes the mine tab reload user info, so the test
        // polls the saved isRealName value rather than a view.
        waitFor("user info reload", () -> "0".equals(MyApplication.spUtils.getString("isRealName")));
        assertEquals(View.GONE, help(mine).binding.rlReal.getVisibility());

        // Leaving by the back arrow while the countdown runs ends the countdown with the screen.
        ActivityController<RealActivity> again = Robolectric.buildActivity(RealActivity.class).setup();
        // This screen is built directly because the help page no longer offers the entry.
        RealActivity second = again.get();
        fill(second, PHONE, "张三", "11010519491231002X");
        click(second.binding.tvSure);
        waitFor("second result", () -> second.binding.llResult.getVisibility() == View.VISIBLE);
        click(second.binding.ivBack);
        assertTrue(second.isFinishing());
        // The activity is destroyed and then 5000 ms are idled, so the countdown's remaining ticks
        // run after the screen is gone; nothing is asserted, and the test only needs them to run
        // without failing.
        again.pause().stop().destroy();
        idleFor(5000);
    }

    @Test
    public void emptyFieldsAreRefusedInOrder() {
        // No login and all fields empty: each submit toasts only the first empty field, so the
        // messages come in the order phone, name, ID.
        RealActivity real = open(RealActivity.class);
        assertEquals("手机号码不能为空", toastOf(real));
        fill(real, PHONE, "", "");
        assertEquals("名字不能为空", toastOf(real));
        fill(real, PHONE, "张三", "");
        assertEquals("身份证号码不能为空", toastOf(real));
        assertEquals(View.GONE, real.binding.llResult.getVisibility());
    }

    @Test
    public void invalidIdNumberFailsWithAttemptsLeft() {
        login(PHONE);
        RealActivity real = open(RealActivity.class);
        fill(real, PHONE, "张三", "110105194912310021");
        click(real.binding.tvSure);
        waitFor("result panel", () -> real.binding.llResult.getVisibility() == View.VISIBLE);
        assertEquals("认证失败", text(real.binding.tvResultTitle));
        assertEquals("身份证号码校验失败，请核对后重新填写", text(real.binding.tvResultContent));
        assertEquals("重新填写 (剩余2次)", text(real.binding.tvResultSure));
        assertEquals(View.VISIBLE, real.binding.tvResultBack.getVisibility());

        // Filling in again hides the panel; the next failure has one attempt fewer.
        click(real.binding.tvResultSure);
        assertEquals(View.GONE, real.binding.llResult.getVisibility());
        assertFalse(real.isFinishing());
        click(real.binding.tvSure);
        waitFor("second result", () -> real.binding.llResult.getVisibility() == View.VISIBLE);
        assertEquals("重新填写 (剩余1次)", text(real.binding.tvResultSure));
        // After two failures the backend's user reads isRealName "1"; after a success the saved
        // value read "0".
        assertEquals("1", backend.user(PHONE).getString("isRealName"));

        click(real.binding.tvResultBack);
        assertTrue(real.isFinishing());
    }

    /**
     * Every call types all three fields, so an empty string clears a field left over from an
     * earlier fill.
     */
    private static void fill(RealActivity real, String phone, String name, String id) {
        type(real.binding.etPhone, phone);
        type(real.binding.etName, name);
        type(real.binding.etIdCard, id);
    }

    private static String toastOf(RealActivity real) {
        // Resetting first means the text read afterwards can only come from this click's toast.
        ShadowToast.reset();
        click(real.binding.tvSure);
        return ShadowToast.getTextOfLatestToast();
    }
}
