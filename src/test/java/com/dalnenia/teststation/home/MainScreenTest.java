/*
 * Checks MainActivity after a fresh sign-up: switching between the home and mine tabs, and the
 * back press that first warns and then exits. It also checks the redirect to login when no user is
 * stored and the update dialog the server offers. The last test binds a device from a BluFi set-up
 * result posted on RxBus. Its first posting meets a failed bind, showing the screen recovers on
 * the next event.
 */
package com.dalnenia.teststation.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dalnenia.teststation.R;
import com.dalnenia.teststation.ui.MainActivity;
import com.dalnenia.teststation.ui.login.LoginActivity;
import com.espressif.espblufi.app.BlufiResult;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import me.goldze.mvvmhabit.bus.RxBus;

import org.junit.Test;

/** MainActivity: tabs, sign-in guard, back to exit, update offer, binding after BluFi set-up. */
public class MainScreenTest extends HomeTestBase {
    @Test
    public void tabsSwitchFragmentsAndBackTwiceExits() throws Exception {
        newUser();
        driver.back(); // the update offer
        Activity main = driver.current();
        // Tabs are tapped by their label text; each tab's own view must be present only while that
        // tab is shown.
        driver.tap(string(R.string.mine), 0);
        assertNotNull(driver.find("user_phone", 0));
        assertNull(driver.find("et_key", 0));
        driver.tap(string(R.string.home), 0);
        assertNotNull(driver.find("et_key", 0));
        assertNull(driver.find("user_phone", 0));

        driver.back();
        // The first back only shows signout_tip, and the second finishes the activity.
        assertEquals(main.getString(R.string.signout_tip), toast());
        assertFalse(main.isFinishing());
        driver.back();
        assertTrue(main.isFinishing() || main.isDestroyed());
    }

    @Test
    public void withoutStoredUserGoesToLogin() throws Exception {
        driver.launch(".ui.MainActivity", null);
        // driver.started records launched activity names in order.
        assertEquals(Arrays.asList("MainActivity", "LoginActivity"), driver.started);
        assertTrue(driver.current() instanceof LoginActivity);
    }

    @Test
    public void newerServerVersionIsOffered() throws Exception {
        newUser();
        assertTrue(text("alertTitle").contains("1.1.0"));
        assertEquals("修复已知问题，优化设备列表", text("message"));
        // the download completes and the dialog hands it to the installer
        driver.tap("升级", 0);
        // Up to 20 settles for the download to finish and the dialog to close.
        for (int i = 0; i < 20 && driver.find("alertTitle", 0) != null; i++) {
            driver.settle();
        }
        assertNull(driver.find("alertTitle", 0));
    }

    @Test
    public void blufiResultBindsThatDevice() throws Exception {
        newUser();
        BlufiResult result = new BlufiResult();
        result.sncode = "SN39100005";
        // The first result meets a failed bind and must leave MainActivity open; the second
        // posting binds.
        backend.failNext("api/link1.devicebelong/binddevicebysn", 500);
        RxBus.getDefault().post(result);
        // Advances the main looper three seconds so that delayed work queued after the result
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        driver.settle();
        assertTrue(driver.current() instanceof MainActivity);
        RxBus.getDefault().post(result);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        driver.settle();
        assertEquals(Collections.singletonList("配网路灯"), texts("tv_name"));
    }
}
