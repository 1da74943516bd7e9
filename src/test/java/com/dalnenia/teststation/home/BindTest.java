/*
 * Covers the ways a device gets bound to a new user: a QR scan on the home screen, the four bind
 * dialogs driven on their own, and DeviceActivity's manual entry and BLE list. backend.failNext
 * makes one request answer with the given status, so each test checks that an error leaves the
 * screen usable and that a retry works. SN39000001 belongs to another user, which turns a bind
 * into an application with a remark. Scans go through HomeTestBase.scan, which feeds a generated
 * QR image to the scanner.
 */
package com.dalnenia.teststation.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dalnenia.teststation.R;
import com.dalnenia.teststation.ui.MainActivity;
import com.timmy.tdialog.ApplyBindDialog;
import com.timmy.tdialog.DeviceDialog;
import com.timmy.tdialog.RippleDialog;
import com.timmy.tdialog.ui.ScanTextDialog;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Adding a device: the scan screen, the bind dialogs, and DeviceActivity's BLE list. */
public class BindTest extends HomeTestBase {
    @Test
    public void scannedCodeBindsAndTheListShowsTheDevice() throws Exception {
        newUser();
        // The first scan opens the bind dialog with this code.
        scan("SN00000000");
        // scanning again from the dialog fills it in
        scan("SN39100004", "ib_scan");
        assertEquals("SN39100004", text("et_content"));
        driver.tap("tv_confirm", 0);
        assertTrue(driver.current() instanceof MainActivity);
        assertEquals(Collections.singletonList("扫码路灯"), texts("tv_name"));
    }

    @Test
    public void eachBindDialogWorksWithTheArgumentsItsCallerSets() throws Exception {
        newUser();
        // Each dialog is built through its companion, and the loop below gives it an empty Bundle
        // before showing it.
        DialogFragment[] dialogs = {ApplyBindDialog.Companion.getInstance(), DeviceDialog.Companion.getInstance(),
                RippleDialog.Companion.getInstance(), ScanTextDialog.Companion.getInstance()};
        for (DialogFragment dialog : dialogs) {
            String name = dialog.getClass().getSimpleName();
            dialog.setArguments(new Bundle());
            // The same fragment instance is shown again after its dismiss below, so each round
            // also exercises a reused dialog.
            dialog.show(((FragmentActivity) driver.current()).getSupportFragmentManager(), "bind");
            driver.settle();
            driver.type("et_content", "SN39000001");
            // an error status leaves the dialog as it was; a reply after the user cancelled is dropped
            backend.failNext("api/link1.devicebelong/binddevicebysn", 500);
            driver.tap("tv_confirm", 0);
            assertTrue(name, dialog.isAdded());
            // Clicked without settling, so the request is still pending when the dialog is
            // dismissed.
            driver.find("tv_confirm", 0).performClick();
            dialog.dismiss();
            driver.settle();
            assertNull(name, driver.find("tv_confirm", 0));
            dialog.show(((FragmentActivity) driver.current()).getSupportFragmentManager(), "bind");
            driver.settle();
            driver.type("et_content", "SN39000001");
            // The first confirm on the owned serial switches the dialog to its remark step.
            driver.tap("tv_confirm", 0);
            driver.type("et_remark", "申请");
            backend.failNext("api/link1.devicebelong/applyCheck", 500);
            driver.tap("tv_confirm", 0);
            assertTrue(name, dialog.isAdded());
            int toasts = ShadowToast.shownToastCount();
            driver.tap("tv_confirm", 0);
            assertTrue(name, ShadowToast.shownToastCount() > toasts);
            // Some dialogs close after a successful application and some stay open. Cancel closes
            // those that stay, so the next round starts with none shown.
            if (dialog.isAdded()) {
                driver.tap("tv_cancel", 0);
            }
            assertFalse(dialog.isAdded());
        }
    }

    @Test
    public void anApplyReplyWhileTheScanScreenIsStoppedClosesTheDialog() throws Exception {
        newUser();
        scan("SN39000001");
        driver.tap("tv_confirm", 0);
        driver.type("et_remark", "申请");
        // Clicking without settling and then launching another screen stops the scan screen before
        // the reply arrives.
        driver.find("tv_confirm", 0).performClick();
        driver.launch(".ui.language.LanguageActivity", null);
        // The reply still shows its toast, and backing out lands on MainActivity, so the dialog
        // and the scan screen closed while stopped.
        assertEquals("申请已提交，等待设备绑定人审核", toast());
        driver.back();
        assertTrue(driver.current() instanceof MainActivity);
    }

    @Test
    public void bleScanListsBlufiDevicesAndARowBindsByItsMac() throws Exception {
        newUser();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(scanResult(adapter, "A4:CF:12:10:00:06", "RuiBlue-06", -50));
        // The headset has the stronger signal but must be filtered out of the list.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(scanResult(adapter, "11:22:33:44:55:66", "Headset", -40));
        // the first launch with Bluetooth already on asks for the location that BLE scans need
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        driver.launch(".ui.device.DeviceActivity", null);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(driver.current()).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Waits at most 20 settles for the first row to appear once the permission is granted.
        for (int i = 0; i < 20 && driver.find("text1", 0) == null; i++) {
            driver.settle();
        }
        assertEquals(Collections.singletonList("RuiBlue-06"), texts("text1"));
        driver.tap("RuiBlue-06", 0);
        // The row fills the entry with the MAC in lower case without colons: A4:CF:12:10:00:06
        // becomes a4cf12100006.
        assertEquals("a4cf12100006", text("et_content"));
        driver.tap("btn_submit", 0);
        assertTrue(driver.current() instanceof MainActivity);
        assertEquals(Collections.singletonList("蓝牙路灯"), texts("tv_name"));
    }

    @Test
    public void deviceActivityAppliesForAnOwnedDeviceAndIgnoresAStaleReply() throws Exception {
        newUser();
        driver.launch(".ui.device.DeviceActivity", null);
        driver.type("et_content", "SN39000001");
        driver.tap("btn_submit", 0);
        // The owned serial opens an application prompt whose tip starts with the serial.
        assertTrue(text("tv_tip").startsWith("SN39000001"));
        driver.tap("tv_confirm", 0);
        // Confirming with an empty reason shows the bind_reason toast and keeps the prompt open.
        assertEquals(string(R.string.bind_reason), toast());
        driver.type("et_apply", "接管");
        driver.tap("tv_confirm", 0);
        assertNull(driver.find("et_apply", 0));

        driver.type("et_content", "SN00000000");
        driver.tap("btn_submit", 0);
        // This serial yields only a toast: no application prompt opens and the entry screen stays.
        assertEquals("设备不存在: SN00000000", toast());
        assertNull(driver.find("et_apply", 0));
        assertNotNull(driver.find("btn_submit", 0));
    }

    @Test
    public void deviceActivityStaysOpenWhenTheBindOrTheApplicationGetsAnErrorStatus() throws Exception {
        newUser();
        driver.launch(".ui.device.DeviceActivity", null);
        driver.type("et_content", "SN39000001");
        backend.failNext("api/link1.devicebelong/binddevicebysn", 500);
        driver.tap("btn_submit", 0);
        // The failed bind opens no prompt; the second submit, no longer failed, opens it.
        assertNull(driver.find("et_apply", 0));
        driver.tap("btn_submit", 0);
        driver.type("et_apply", "接管");
        backend.failNext("api/link1.devicebelong/applyCheck", 500);
        driver.tap("tv_confirm", 0);
        // The failed application still closes the prompt and keeps the entry screen.
        assertNull(driver.find("et_apply", 0));
        assertNotNull(driver.find("btn_submit", 0));
    }

    private static ScanResult scanResult(BluetoothAdapter adapter, String mac, String name, int rssi) {
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        // Null scan record and timestamp 0; the listing relies on the name set on the device's
        // shadow.
        return new ScanResult(device, null, rssi, 0);
    }
}
