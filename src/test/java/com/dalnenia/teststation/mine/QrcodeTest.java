/*
 * Drives the QR-code binding screens against the test backend: the bound-code list reached from
 * ll_binding, the add screen with its typed IMEI, scanned code and BLE device list, unbinding, and
 * the scanner's gallery and flash buttons. Most tests either start from a fresh user via
 * newUserOnMine or launch a screen directly. Bluetooth state is set on Robolectric's shadow
 * adapter before the add screen is launched.
 */
package com.dalnenia.teststation.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.ContentUris;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.dalnenia.teststation.R;
import com.dalnenia.teststation.start.FakeGallery;
import com.dalnenia.teststation.ui.qrcodeadd.QrcodeAddActivity;
import com.dalnenia.teststation.ui.qrcoderecord.QrcodeRecordActivity;
import com.dalnenia.teststation.ui.qrcoderecord.QrcodeRecordViewModel;
import com.dalnenia.teststation.ui.scanner.ScannerActivity;
import com.mylhyl.zxing.scanner.ScannerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.File;
import java.lang.reflect.Field;

import me.goldze.mvvmhabit.Api.ApiServices;
import me.goldze.mvvmhabit.Api.RetrofitClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;

/** QR-code bindings: the list, adding (typed, scanned, from the BLE scan), unbinding, the scanner. */
public class QrcodeTest extends MineTestBase {
    /**
     * The add screen checks the IMEI before the QR code, each with its own toast. One failed bind
     * keeps the screen open, and the retry succeeds and lands on the list.
     */
    @Test
    public void bindTypedImeiAndScannedCodeThenListAndUnbind() throws Exception {
        newUserOnMine();
        driver.tap("ll_binding", 0);
        assertNotNull(driver.find(string(R.string.no_data), 0));
        driver.tap("tv_right", 0);
        driver.tap("btn_binding", 0);
        assertEquals("imei不能为空", toast());
        driver.type("et_imei", "SN39110001");
        driver.tap("btn_binding", 0);
        assertEquals("qrcode不能为空！", toast());
        // Points the scan at a picture that decodes to QR-MINE-0001, so tapping iv_code fills
        // et_code with that text.
        System.setProperty("teststation.scan.image", qrPng("QR-MINE-0001"));
        driver.tap("iv_code", 0);
        assertTrue(driver.current() instanceof QrcodeAddActivity);
        assertEquals("QR-MINE-0001", text("et_code"));
        // Only the next call to this path answers 500. The add screen stays current after that
        // failure, and the second tap goes through.
        backend.failNext("api/link2.qrcodebind/bindQrcode", 500);
        driver.tap("btn_binding", 0);
        assertTrue(driver.current() instanceof QrcodeAddActivity);
        driver.tap("btn_binding", 0);
        assertTrue(driver.current() instanceof QrcodeRecordActivity);
        assertEquals("二维码编号：QR-MINE-0001", text("tv_qrcode"));
        assertEquals("设备IMEI码：SN39110001", text("tv_imei"));

        // Unbinding needs the confirm tap. Afterwards the row is gone and the empty view shows
        // again.
        driver.tap("btn_unbinding", 0);
        driver.tap("tv_confirm", 0);
        assertNull(driver.find("tv_qrcode", 0));
        assertNotNull(driver.find(string(R.string.no_data), 0));
    }

    @Test
    public void listPagesByTheGivenPageAndCountAndAnEmptyLaterPageKeepsTheRows() throws Exception {
        newUserOnMine();
        ApiServices api = RetrofitClient.INSTANCE.create(ApiServices.class);
        // Binds two codes straight through the app's Retrofit client, skipping the screens, so the
        // list holds exactly these two codes in bind order.
        assertEquals(200, api.bindQrcode("SN39110002", "QR-MINE-0002").execute().body().getCode());
        assertEquals(200, api.bindQrcode("SN39110003", "QR-MINE-0003").execute().body().getCode());
        QrcodeRecordActivity list = (QrcodeRecordActivity) driver.launch(".ui.qrcoderecord.QrcodeRecordActivity", null);
        QrcodeRecordViewModel vm = new ViewModelProvider((ViewModelStoreOwner) list).get(QrcodeRecordViewModel.class);
        // With one row per page, refresh loads page one (QR-MINE-0002) and the first load-more
        // loads page two (QR-MINE-0003). The second load-more gets an empty page: mList becomes
        // null, yet row index 1 still reads QR-MINE-0003 and no_data stays hidden.
        list.setCount(1);
        list.onRefresh((RefreshLayout) driver.find("refreshLayout", 0));
        driver.settle();
        assertEquals("QR-MINE-0002", vm.mList.get().get(0).getQrcode());
        list.onLoadMoreRequested();
        driver.settle();
        assertEquals("QR-MINE-0003", vm.mList.get().get(0).getQrcode());
        list.onLoadMoreRequested();
        driver.settle();
        assertNull(vm.mList.get());
        assertEquals("二维码编号：QR-MINE-0003", ((android.widget.TextView) driver.find("tv_qrcode", 1)).getText().toString());
        assertNull(driver.find(string(R.string.no_data), 0));
        // back from the add screen the first page replaces the rows
        driver.tap("tv_right", 0);
        driver.back();
        // Exactly two rows after coming back, and no third, so the reload replaced the rows rather
        // than appending to them.
        assertNotNull(driver.find("tv_qrcode", 1));
        assertNull(driver.find("tv_qrcode", 2));
    }

    @Test
    public void choosingAScannedBleDeviceFillsItsMacAndStopsTheScan() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // Two devices are queued before launch. Only RuiBlue-Q3 shows up, since there is no second
        // text1 row, so the Headset device never reaches the list.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(scanResult(adapter, "A4:CF:12:11:00:03", "RuiBlue-Q3"));
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(scanResult(adapter, "11:22:33:44:55:66", "Headset"));
        Activity add = driver.launch(".ui.qrcodeadd.QrcodeAddActivity", null);
        // The add screen asks for fine location as soon as it opens.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(add).getLastRequestedPermission().requestedPermissions[0]);
        // Settles up to twenty times, waiting for the first scan row to appear.
        for (int i = 0; i < 20 && driver.find("text1", 0) == null; i++) {
            driver.settle();
        }
        assertEquals("RuiBlue-Q3", text("text1"));
        assertNull(driver.find("text1", 1));
        assertFalse(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        View row = driver.find("text1", 0);
        ((View) row.getParent()).performClick();
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        assertEquals("a4cf12110003", text("et_imei"));
    }

    @Test
    public void addScreenOpensAndClosesOnAPhoneWithoutBluetooth() throws Exception {
        // With no Bluetooth, the add screen still sets up, toasts main_bt_disable_msg, and tears
        // down through pause, stop and destroy without failing.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        ActivityController<QrcodeAddActivity> add = Robolectric.buildActivity(QrcodeAddActivity.class).setup();
        assertEquals(add.get().getString(R.string.main_bt_disable_msg), toast());
        add.pause().stop().destroy();
    }

    @Test
    public void galleryPictureDecodesToTheCallersField() throws Exception {
        driver.launch(".ui.qrcodeadd.QrcodeAddActivity", null);
        driver.tap("iv_imei", 0);
        Activity scanner = driver.current();
        assertTrue(scanner instanceof ScannerActivity);
        // a picked picture that the media store no longer lists decodes to nothing
        FakeGallery.install(null);
        driver.tap("scan_tv_pictures", 0);
        shadowOf(scanner).receiveResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)));
        assertTrue(driver.current() instanceof ScannerActivity);
        // Once the gallery holds the QR picture, the pictures button returns straight to the add
        // screen. The decoded text lands in et_imei, the field whose button (iv_imei) opened the
        // scanner.
        FakeGallery.install(new File(qrPng("SN39110001")).getParentFile());
        driver.tap("scan_tv_pictures", 0);
        assertTrue(driver.current() instanceof QrcodeAddActivity);
        assertEquals("SN39110001", text("et_imei"));
    }

    @Test
    public void flashFirstTapTurnsTheLightOn() throws Exception {
        driver.launch(".ui.scanner.ScannerActivity", null);
        // ScannerView's private light flag is read by reflection. The first flash tap sets it true
        // and the second sets it false.
        Field light = ScannerView.class.getDeclaredField("light");
        light.setAccessible(true);
        Object view = driver.find("scanner_view", 0);
        driver.tap("scan_iv_flash", 0);
        assertTrue((Boolean) light.get(view));
        driver.tap("scan_iv_flash", 0);
        assertFalse((Boolean) light.get(view));
    }

    private static ScanResult scanResult(BluetoothAdapter adapter, String mac, String name) {
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        // Wraps the named shadow device in a result with no scan record, RSSI -50 and timestamp 0.
        return new ScanResult(device, null, -50, 0);
    }
}
