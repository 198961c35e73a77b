/*
 * Checks when sign-in analytics reach SolarEngineManager's tracked-event list. agree() takes a
 * fresh launch through the splash consent dialog, asserts that the click is what initializes the
 * SDK, and returns the uptime just before the click so each test can time events from init. A new
 * user must be reported as a register event followed by a login event, held until five seconds
 * after init and sent only once. An existing user or a stored session must send nothing. The tests
 * drive the app through AppFixture's inherited open, click, login, nextStarted and idleFor helpers
 * and its backend.
 */
package com.selraren.woyo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.infos.SELoginEventModel;
import com.reyun.solar.engine.infos.SERegisterEventModel;
import com.selraren.woyo.AppFixture;
import com.selraren.woyo.R;
import com.selraren.woyo.activity.AutoLoginActivity;
import com.selraren.woyo.activity.MainActivity;
import com.selraren.woyo.activity.SplashActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Analytics reporting to the Solar Engine stand-in. SdkInitManager is instrumented so that its
 * System.currentTimeMillis() follows Robolectric's clock, which idleFor advances.
 */
@Config(instrumentedPackages = "com.selraren.woyo.utils.SdkInitManager")
public class SdkInitManagerTest extends AppFixture {
    private static final String PHONE = "13800138000";

    private static List<Object> events() {
        return SolarEngineManager.getInstance().getTrackedEvents();
    }

    /** First launch: analytics starts only once the user agrees. Returns the clock before it. */
    private static long agree() {
        open(SplashActivity.class);
        assertFalse(SolarEngineManager.getInstance().isInitialized());
        long before = SystemClock.uptimeMillis();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertTrue(SolarEngineManager.getInstance().isInitialized());
        nextStarted(AutoLoginActivity.class);
        return before;
    }

    @Test
    public void newUserIsReportedOnceFiveSecondsAfterInit() {
        long init = agree();
        idleFor(2000);
        login(PHONE);
        // Advances to 1 ms before the five-second mark. With init at T, idleFor gets T + 4999
        // minus the current uptime, which already includes the 2000 ms wait and the login, so the
        // next idleFor(1000) crosses T + 5000.
        idleFor(init + 4999 - SystemClock.uptimeMillis());
        assertTrue(events().isEmpty());
        idleFor(1000);
        assertEquals(2, events().size());
        assertTrue(events().get(0) instanceof SERegisterEventModel);
        assertTrue(events().get(1) instanceof SELoginEventModel);
        // Ten more seconds add no events, so the report is never repeated.
        idleFor(10000);
        assertEquals(2, events().size());
    }

    @Test
    public void newUserSigningInAfterTheBufferIsReportedAtOnce() {
        agree();
        idleFor(8000);
        assertTrue(events().isEmpty());
        login(PHONE);
        // A sign-in after the 5000 ms mark sends both events at once, with no further idling.
        assertEquals(2, events().size());
    }

    @Test
    public void existingUserAndCachedLoginAreNotReported() {
        // Creating the user on the backend first makes the login below an existing-user login,
        // which must not be reported.
        backend.signIn(PHONE);
        agree();
        login(PHONE);
        idleFor(10000);
        assertTrue(events().isEmpty());

        // The next launch finds the stored session.
        ReflectionHelpers.setStaticField(SdkInitManager.class, "instance", null);
        // Clearing SdkInitManager's singleton field and the SDK's state makes the next launch
        // behave like a new process, so it must initialize analytics again without help from the
        // earlier launch.
        SolarEngineManager.reset();
        open(SplashActivity.class);
        nextStarted(MainActivity.class);
        // This launch has no dialog click, yet the SDK must still be initialized on the way to
        // MainActivity.
        assertTrue(SolarEngineManager.getInstance().isInitialized());
        idleFor(10000);
        assertTrue(events().isEmpty());
    }
}
