/*
 * Checks the main screen's three tabs and its double-back exit. The first test walks the tab bar,
 * and assertTabs compares the pager position, each icon's resource id and each label's colour. It
 * also waits for MainActivity's customer-service init log line and reads OSSManager's oss field by
 * reflection. The second test runs on the real wall clock and catches System.exit with a temporary
 * SecurityManager, so the exit status can be asserted while the JVM keeps running.
 */
package com.selraren.woyo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selraren.woyo.AppFixture;
import com.selraren.woyo.R;
import com.selraren.woyo.fragment.FriendFragment;
import com.selraren.woyo.fragment.HomeFragment;
import com.selraren.woyo.fragment.MineFragment;
import com.selraren.woyo.utils.OSSManager;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Main tabs. */
public class MainActivityTest extends AppFixture {
    private static final String BACK_HINT = "再按一次返回键退出应用程序";

    @Test
    public void tabsFollowTheChoice() {
        login("13800000001");
        MainActivity main = open(MainActivity.class);

        FragmentPagerAdapter adapter = (FragmentPagerAdapter) main.binding.homePager.getAdapter();
        assertEquals(3, adapter.getCount());
        Class<?>[] pages = {HomeFragment.class, FriendFragment.class, MineFragment.class};
        for (int i = 0; i < 3; i++) {
            Fragment page = adapter.getItem(i);
            assertTrue(pages[i].isInstance(page));
            assertTrue("page " + i + " attached", page.isResumed());
            // A second getItem returns the same instance, so the adapter hands out one fragment
            // per page rather than a new one each time.
            assertSame(page, adapter.getItem(i));
        }
        assertTabs(main, 0);

        click(main.binding.rlTab2);
        assertTabs(main, 2);
        click(main.binding.rlTab1);
        assertTabs(main, 1);
        click(main.binding.rlTab0);
        assertTabs(main, 0);

        // The customer-service stand-in answered its init, and the object store has a client.
        waitFor("Meiqia init", () -> ShadowLog.getLogsForTag("MainActivity").stream()
                .anyMatch(l -> l.msg.contains("init success")));
        assertNotNull(ReflectionHelpers.getField(OSSManager.getInstance(), "oss"));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        login("13800000001");
        MainActivity main = open(MainActivity.class);
        main.onBackPressed();
        assertEquals(BACK_HINT, ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // The window is measured with System.currentTimeMillis, the real clock here (Robolectric's
        // idleFor does not move it in app code): a press after 2 s only toasts again.
        long first = System.currentTimeMillis();
        int toasts = ShadowToast.shownToastCount();
        // Waits for more than 2.1 s of real time, a margin past the 2 s window.
        waitFor("2 s to pass", () -> System.currentTimeMillis() - first > 2_100);
        main.onBackPressed();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(BACK_HINT, ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // This third press falls within 2 s of the second, so the app calls System.exit(0) and the
        // activity finishes.
        assertEquals(0, exitStatusOf(main::onBackPressed));
        assertTrue(main.isFinishing());
    }

    private static void assertTabs(MainActivity main, int selected) {
        // Exactly one tab is on: the pager's current item must match, and the other two must show
        // their off icon and color999.
        assertEquals(selected, main.binding.homePager.getCurrentItem());
        ImageView[] icons = {main.binding.ivTab0, main.binding.ivTab1, main.binding.ivTab2};
        TextView[] labels = {main.binding.tvTab0, main.binding.tvTab1, main.binding.tvTab2};
        // The on and off icon tables are indexed by tab position, in the same order as icons and
        // labels.
        int[] on = {R.mipmap.icon23_thjv1, R.mipmap.icon23_hy1, R.mipmap.icon23_wd1};
        int[] off = {R.mipmap.icon23_thjv2, R.mipmap.icon23_hy2, R.mipmap.icon23_wd2};
        for (int i = 0; i < 3; i++) {
            boolean chosen = i == selected;
            assertEquals("tab " + i + " icon", chosen ? on[i] : off[i],
                    shadowOf(icons[i].getDrawable()).getCreatedFromResId());
            assertEquals("tab " + i + " colour", main.getColor(chosen ? R.color.color333 : R.color.color999),
                    labels[i].getCurrentTextColor());
        }
    }

    /** Runs the action with System.exit turned into an exception, so the JVM keeps running. */
    private static int exitStatusOf(Runnable action) {
        // The current manager is saved so that finally restores it, even when the action throws
        // something else.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Both checkPermission overrides allow everything, so installing this manager blocks
            // nothing but exit.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                // System.exit calls checkExit before the JVM stops; throwing here cancels the exit
                // and unwinds to the catch below.
                throw new ExitCalled(status);
            }
        });
        try {
            action.run();
        } catch (ExitCalled e) {
            return e.status;
        } finally {
            System.setSecurityManager(previous);
        }
        // Reached only when the action returns normally, meaning no exit was attempted.
        fail("System.exit was not called");
        // Never runs after fail, but Java requires a return on this path.
        return -1;
    }

    /**
     * Extends SecurityException so that checkExit can throw it; it carries the status passed to
     * System.exit.
     */
    private static class ExitCalled extends SecurityException {
        final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }
}
