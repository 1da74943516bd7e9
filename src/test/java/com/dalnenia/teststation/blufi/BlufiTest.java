/*
 * Exercises the Bluetooth path against simulated BluFi devices, one installed per serial before
 * each test. Results are checked both in the UI (toasts, spinners, text fields) and in the
 * configuration the backend stores. Asynchronous conditions, such as MainApplication.mConnected,
 * the TCP login flag or the latest toast, are awaited with waitFor. The written helper ties a UI
 * change to both the device's acknowledgement toast and the saved server value. Shared static
 * state, namely the connection flag and the name prefix in the BlufiConstants settings, is reset
 * around each test so it does not leak between tests.
 */
package com.dalnenia.teststation.blufi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Spinner;

import com.dalnenia.teststation.R;
import com.dalnenia.teststation.base.MainApplication;
import com.dalnenia.teststation.details.DeviceTestBase;
import com.dalnenia.teststation.netty.NettyClient;
import com.dalnenia.teststation.ui.MainActivity;
import com.dalnenia.teststation.ui.bluetooth.ConfigureOptionsActivity;
import com.dalnenia.teststation.ui.paramconfig.ConfigActivity;
import com.dalnenia.teststation.ui.paramconfig.ConfigOrangActivity;
import com.espressif.espblufi.constants.BlufiConstants;
import com.espressif.espblufi.ui.SettingsActivity;

import me.goldze.mvvmhabit.Api.ApiServices;
import me.goldze.mvvmhabit.Api.RetrofitClient;
import me.goldze.mvvmhabit.base.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.device.BlufiDevice;

/** Bluetooth (BluFi): controller settings read, written and saved through the stand-in devices, network set-up, the link switch. */
public class BlufiTest extends DeviceTestBase {
    /**
     * Kept so that a test can make this device leave range.
     */
    private BlufiDevice normal;

    /**
     * Unlike Runnable, this lets a change throw checked exceptions.
     */
    private interface Step {
        void run() throws Exception;
    }

    @Before
    public void devicesInRange() {
        // The static flag is reset so a link left over from an earlier test cannot satisfy a wait
        // for a new connection.
        MainApplication.mConnected = false;
        normal = BlufiDevice.install("SN39140001");
        BlufiDevice.install("SN41140002");
        BlufiDevice.install("SN39140003");
    }

    @After
    public void hostAsBefore() {
        // Restores the settings and the default prefix, because the settings-screen test saves a
        // different one.
        BlufiConstants.init(RuntimeEnvironment.getApplication());
        BlufiConstants.settingsPut(SettingsActivity.KEY_PREFIX, "RuiBlue");
    }

    @Test
    public void normalControllerIsSyncedAndEachKindOfFieldIsWrittenOverBluetooth() throws Exception {
        openAsNewUser("SN39140001");
        // Tapping the mode icon switches the details to the Bluetooth link.
        driver.tap("iv_mode", 0);
        waitFor(5, () -> MainApplication.mConnected);
        // The count is taken before opening the settings, so only a toast shown afterwards can
        // count as the sync message.
        int shown = ShadowToast.shownToastCount();
        driver.tap("btn_set", 0);
        assertTrue(driver.current() instanceof ConfigActivity);
        // Needs a new toast and the right text together, so an older toast with the same text does
        // not pass.
        waitFor(10, () -> ShadowToast.shownToastCount() > shown && string(R.string.synchronize).equals(toast()));
        // The spinner shows the value read from the device during the sync.
        assertEquals("60W", ((Spinner) driver.find("sp_jiance", 0)).getSelectedItem());

        // Choosing the 120W entry is expected to store powerLimit "4" on the server.
        written(() -> {
            driver.tap("sp_jiance", 0);
            driver.tap("120W", 0);
        }, "SN39140001", "powerLimit", "4");
        written(() -> driver.tap("ll_right", 0), "SN39140001", "sectionMeasure", "1.0");
        written(() -> {
            // The value is confirmed with the on-screen keyboard's done key, and the server stores
            // it as the float string "40.0".
            driver.tap("et_chongman", 0);
            driver.type("et_chongman", "40");
            driver.tap("safe_key_done", 0);
        }, "SN39140001", "RealPower", "40.0");
        // The earlier spinner choice survives the later writes.
        assertEquals("120W", ((Spinner) driver.find("sp_jiance", 0)).getSelectedItem());

        // Leaving the parameters screen keeps the Bluetooth link up.
        driver.back();
        assertTrue(MainApplication.mConnected);
    }

    @Test
    public void orangeControllerIsSyncedAndWrittenOverBluetooth() throws Exception {
        openAsNewUser("SN41140002");
        // This serial links without a tap on the mode icon.
        waitFor(5, () -> MainApplication.mConnected);
        driver.tap("btn_set", 0);
        assertTrue(driver.current() instanceof ConfigOrangActivity);
        waitFor(10, () -> string(R.string.synchronize).equals(toast()));
        written(() -> driver.tap("sb", 0), "SN41140002", "loadOutput", "0");
        written(() -> {
            driver.tap("et_hour", 0);
            driver.type("et_hour", "8");
            driver.tap("safe_key_done", 0);
        }, "SN41140002", "timingHour", "8.0");
    }

    @Test
    public void autoControllerWritesOverTcpAndSendsNothingOnOpening() throws Exception {
        // batteryType is seeded before opening so the test can later check that nothing overwrote
        // it.
        backend.saveConfig("SN41140004", "batteryType", "3");
        openAsNewUser("SN41140004");
        // This controller is written over TCP, so the test waits for the TCP login.
        waitFor(10, () -> Constants.TcpLoginSuccess);
        driver.launch(".ui.paramconfig.AutoConfigActivity", new Intent().putExtra("dev_sn", "SN41140004"));
        // The hour field is filled from the data loaded on opening.
        waitFor(5, () -> "6".equals(text("et_hour", 0)));
        int shown = ShadowToast.shownToastCount();
        // Watches for 5 s with waitFor used as a timed pause. No new toast means no acknowledged
        // command, so opening sent nothing.
        long end = System.currentTimeMillis() + 5000;
        waitFor(10, () -> System.currentTimeMillis() > end);
        assertEquals("no acknowledgement, nothing was sent", shown, ShadowToast.shownToastCount());
        written(() -> driver.tap("sb", 0), "SN41140004", "loadOutput", "0");
        written(() -> {
            // Sets the text and dispatches ENTER key-down directly, instead of using the on-screen
            // keyboard.
            EditText hour = (EditText) driver.find("et_hour", 0);
            hour.setText("7");
            hour.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        }, "SN41140004", "timingHour", "7.0");
        assertEquals("3", config("SN41140004", "batteryType"));
    }

    @Test
    public void theDetailsSwitchToBluetoothAndBackToTcpWhenTheDeviceGoesOutOfRange() throws Exception {
        openAsNewUser("SN39140001");
        // The details start on TCP. Switching to Bluetooth must drop the TCP link, and losing the
        // device must bring TCP back.
        assertTrue(NettyClient.getInstance().getConnectStatus());
        driver.tap("iv_mode", 0);
        waitFor(5, () -> MainApplication.mConnected && !NettyClient.getInstance().getConnectStatus());
        normal.leave();
        waitFor(10, () -> !MainApplication.mConnected && NettyClient.getInstance().getConnectStatus());
    }

    @Test
    public void bluFiListConfiguresADeviceWhichMainThenBinds() throws Exception {
        newUserOnMine();
        driver.tap("ll_config", 0);
        // Picks the row whose text starts with the advertised name followed by a line break.
        driver.tap("text1", row("RuiBlue-SN39140003"));
        waitFor(5, () -> driver.current() instanceof ConfigureOptionsActivity);
        driver.type("et_ssid", "office");
        driver.type("et_password", "1234");
        driver.tap("btn_confirm", 0);
        // With password "1234" the test expects the failure toast, and the form stays open for a
        // retry.
        waitFor(5, () -> string(R.string.configure_failure).equals(toast()));

        driver.type("et_password", "office-pass");
        driver.tap("btn_confirm", 0);
        // With the right password the app returns to the main screen.
        waitFor(5, () -> driver.current() instanceof MainActivity);
        // Configuring over BluFi does not leave the Bluetooth link marked connected.
        assertFalse(MainApplication.mConnected);
        driver.tap(string(R.string.home), 0);
        try {
            // The home list must come to show the device's entry, matched by its label text.
            waitFor(10, () -> driver.find("蓝牙待配灯", 0) != null);
        } finally {
            // Unbinds through the app's own Retrofit client in finally, so the device is freed
            // even if the wait fails.
            RetrofitClient.INSTANCE.create(ApiServices.class).deviceUnBinding("SN39140003").execute();
        }
    }

    @Test
    public void theSettingScreenStoresThePrefixTheListKeeps() throws Exception {
        newUserOnMine();
        driver.tap("ll_config", 0);
        driver.tap("tv_right", 0);
        // The default prefix is shown before any change.
        assertEquals("RuiBlue", text("et_prefix", 0));
        driver.type("et_prefix", "Lamp-");
        driver.tap("btn_save", 0);
        driver.tap("btn_scan", 0);
        // With the saved prefix no device matches, so the scan lists no row at index 0.
        assertNull(driver.find("text1", 0));
        assertEquals("Lamp-", BlufiConstants.settingsGet(SettingsActivity.KEY_PREFIX, ""));
    }

    @Test
    public void extrasNotYetReportedShowEmpty() throws Exception {
        // Launched directly without a sync, so fields for values the device never reported must
        // stay empty.
        driver.launch(".ui.paramconfig.ConfigActivity", new Intent().putExtra("dev_sn", "SN39140001"));
        assertEquals("", text("et_chongman", 0));
        assertEquals("", text("tv_minute", 0));
    }

    @Test
    public void aSyncArrivingWithoutTheListDoesNotCrash() throws Exception {
        openAsNewUser("SN39140001");
        driver.tap("iv_mode", 0);
        waitFor(5, () -> MainApplication.mConnected);
        // not this user's device: the list is refused, the linked device still answers the sync
        driver.launch(".ui.paramconfig.ConfigActivity", new Intent().putExtra("dev_sn", "SN39000002"));
        // String.valueOf copes with no toast yet; startsWith allows text after the failure
        // message.
        waitFor(10, () -> String.valueOf(toast()).startsWith(string(R.string.synchronization_failed)));
        assertTrue(driver.current() instanceof ConfigActivity);
    }

    @Test
    public void theLinkLabelFollowsTheLinks() throws Exception {
        openAsNewUser("SN39140001");
        driver.tap("btn_set", 0);
        // With no Bluetooth link the label is empty.
        assertEquals("", text("tv_right", 0));
        // Connects the app's Bluetooth link directly, then reconnects TCP, and the label follows
        // each change.
        MainApplication.getInstance().connect("A4CF12140001");
        waitFor(5, () -> "BLUETOOTH".equals(text("tv_right", 0)));
        NettyClient.getInstance().disconnect();
        NettyClient.getInstance().connectAsyn();
        waitFor(5, () -> "NETWORK".equals(text("tv_right", 0)));
    }

    /** Runs a change, then waits for the device's acknowledgement as the app shows it and for the value the app saves on the server. */
    private void written(Step change, String sn, String name, String value) throws Exception {
        // Taken before the change so an older success toast cannot satisfy the wait.
        int shown = ShadowToast.shownToastCount();
        change.run();
        // All three must hold at once; the server value also catches a write that was acknowledged
        // but not saved.
        waitFor(10, () -> ShadowToast.shownToastCount() > shown && string(R.string.command_configuration_succeeded).equals(toast())
                && value.equals(config(sn, name)));
    }

    private static String config(String sn, String name) {
        // An absent field makes this throw.
        return backend.device(sn).getAsJsonObject("config").get(name).getAsString();
    }

    private void newUserOnMine() throws Exception {
        driver.launch(".ui.register.RegisterActivity", null);
        // Phone number from the clock: 133 plus eight digits of microseconds mod 10^8. For
        // example, 123456789012 µs gives 13356789012, so each run registers a fresh user.
        driver.type("et_phone", String.format("133%08d", (System.nanoTime() / 1000) % 100_000_000L));
        driver.type("et_password", "pw1234");
        driver.type("et_password_cfm", "pw1234");
        driver.tap("cb", 0);
        driver.tap("btn_login", 0);
        // Ends on the mine tab, where the BluFi list is reached.
        driver.tap(string(R.string.mine), 0);
    }

    private int row(String name) throws Exception {
        // Walks rows by index until find returns null.
        for (int i = 0; driver.find("text1", i) != null; i++) {
            if (text("text1", i).startsWith(name + "\n")) {
                return i;
            }
        }
        // Fails the test when no row matches.
        throw new AssertionError(name + " not listed");
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
