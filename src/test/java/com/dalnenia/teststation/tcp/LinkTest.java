/*
 * Each test opens one device's detail screen as a new user and waits for Constants.TcpLoginSuccess
 * to turn true. It then works the screen through the driver and checks toasts, view texts and the
 * readings the backend holds for that serial number. Every test uses its own serial number, so the
 * backend state one test changes does not affect the others.
 */
package com.dalnenia.teststation.tcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.dalnenia.teststation.R;
import com.dalnenia.teststation.details.DeviceTestBase;
import com.google.gson.JsonObject;

import me.goldze.mvvmhabit.base.Constants;
import me.goldze.mvvmhabit.utils.SPUtils;

import org.junit.Test;

/** The detail screens on the platform link (the stand-in peer): login, pushed readings, control commands. */
public class LinkTest extends DeviceTestBase {
    @Test
    public void detailScreenLogsInAndPushedReadingsChangeIt() throws Exception {
        openAsNewUser("SN39120001");
        waitFor(10, () -> Constants.TcpLoginSuccess);
        assertFalse(SPUtils.getInstance().getString("token").isEmpty());
        // The first toast after login is the connected_network text.
        assertEquals(driver.current().getString(R.string.connected_network), toast());
        // the link icon: the device's network picture, fetched from the server
        Drawable.ConstantState unlinked = driver.current().getDrawable(R.drawable.vector_drawable_disabled).getConstantState();
        waitFor(5, () -> ((ImageView) driver.find("iv_mode", 0)).getDrawable().getConstantState() != unlinked);
        // The old reading is saved and put back in finally, so the backend keeps its original
        // value even if the wait below fails.
        String before = backend.device("SN39120001").getAsJsonObject("readings").get("PVCurr").getAsString();
        backend.setReading("SN39120001", "PVCurr", "3.25");
        try {
            // The screen shows the reading with an A appended.
            waitFor(12, () -> "3.25A".equals(text("tv_guangfudianliu", 0)));
        } finally {
            backend.setReading("SN39120001", "PVCurr", before);
        }
    }

    @Test
    public void aSwitchReachesTheDeviceAndItsAcknowledgementShows() throws Exception {
        openAsNewUser("SN13120003");
        waitFor(10, () -> Constants.TcpLoginSuccess);
        driver.type("et_value", "-");
        driver.tap("fb_on", 0);
        // The value "-" is rejected with this toast before any command is sent.
        assertEquals("数值不能为空", toast());
        driver.type("et_value", "60");
        driver.tap("fb_on", 0);
        String done = driver.current().getString(R.string.command_configuration_succeeded);
        waitFor(8, () -> done.equals(toast()));
        JsonObject readings = backend.device("SN13120003").getAsJsonObject("readings");
        assertEquals("1", readings.get("lampStatus").getAsString());
        // The backend records the command itself: lamp status "1" and level exactly 60.
        assertEquals(60f, readings.get("lampLevel").getAsFloat(), 0f);
    }

    @Test
    public void aCommandToAnOfflineDeviceEndsTheWaitWithTheReason() throws Exception {
        openAsNewUser("SN13100003");
        waitFor(10, () -> Constants.TcpLoginSuccess);
        String loading = driver.current().getString(R.string.loading);
        driver.tap("fb_off", 0);
        waitFor(8, () -> "device offline: SN13100003".equals(toast()));
        // The loading text disappearing shows that the wait ended once the reason toast arrived.
        assertNull(driver.find(loading, 0));
    }
}
