/*
 * Runs a four-second BLE scan and lists once each device whose name passes the prefix filter. A
 * tap stops the scan and connects the device through MainApplication. Two RxBus subscriptions then
 * drive the flow: a connected BluetoothResult opens ConfigureOptionsActivity in mode 0, and a
 * CommandResult with ackCode 4801 and a serial posts that serial as a BlufiResult. mSelected gates
 * both subscriptions, so events that arrive while nothing is selected are ignored.
 */
package com.espressif.espblufi.ui

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import blufi.espressif.BlufiClient
import com.alibaba.android.arouter.launcher.ARouter
import com.dalnenia.teststation.base.BluetoothResult
import com.dalnenia.teststation.base.MainApplication
import com.dalnenia.teststation.netty.CommandResult
import com.dalnenia.teststation.ui.bluetooth.ConfigureOptionsActivity
import com.espressif.espblufi.R
import com.espressif.espblufi.app.BlufiResult
import com.espressif.espblufi.constants.BlufiConstants
import com.haoge.easyandroid.easy.EasyToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.bus.RxSubscriptions

/**
 * The BluFi devices nearby ("/espblufi/BlufiList"; "/espblufi/BlufiListTest" lists every named
 * device). A tapped device is connected and its network configured; once it reports its serial
 * (ackCode 4801) a BlufiResult is posted so that MainActivity binds it.
 */
class BlufiListActivity : AppCompatActivity() {
    /**
     * Kept parallel to mAdapter, so the device at a list position is the one shown on that row.
     */
    private val mDevices = ArrayList<BluetoothDevice>()
    private lateinit var mAdapter: ArrayAdapter<String>
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * The name prefix for the current scan; when it is null or empty, every named device is kept.
     */
    private var mPrefix: String? = null
    private var mSelected: BluetoothDevice? = null
    private var mClient: BlufiClient? = null
    private var mSubscription: Disposable? = null
    private var mBlueSubscription: Disposable? = null

    private val mScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            // Results are handled on the main thread, since mDevices and mAdapter are also used by
            // the UI.
            runOnUiThread { onLeScan(result) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blufi_list)
        BlufiConstants.init(this)
        findViewById<TextView>(R.id.tv_left).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_right).setOnClickListener { ARouter.getInstance().build("/espblufi/Setting").navigation() }
        findViewById<TextView>(R.id.btn_scan).setOnClickListener { scan() }
        mAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList<String>())
        val listView = findViewById<ListView>(R.id.lv_devices)
        listView.adapter = mAdapter
        listView.setOnItemClickListener { _, _, position, _ ->
            stopScan()
            mSelected = mDevices[position]
            MainApplication.getInstance().connectByDevice(mDevices[position])
            // The client is read right after connecting, so that onDestroy can tell whether the
            // shared client is still this screen's.
            mClient = MainApplication.getInstance().mBlufiClient
        }
        mBlueSubscription = RxBus.getDefault().toObservable(BluetoothResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it.status == BluetoothProfile.STATE_CONNECTED && mSelected != null) {
                    // Every connected event that arrives while a device is selected starts the
                    // options screen again.
                    startActivity(Intent(this, ConfigureOptionsActivity::class.java).putExtra("mode", 0))
                }
            }
        mSubscription = RxBus.getDefault().toObservable(CommandResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it.ackCode == 4801 && !TextUtils.isEmpty(it.devSn) && mSelected != null) {
                    // Cleared first, so a repeated serial report posts no second result.
                    mSelected = null
                    val result = BlufiResult()
                    result.sncode = it.devSn
                    RxBus.getDefault().post(result)
                    finish()
                }
            }
        RxSubscriptions.add(mBlueSubscription)
        RxSubscriptions.add(mSubscription)
        scan()
    }

    private fun scan() {
        val scanner = BluetoothAdapter.getDefaultAdapter()?.bluetoothLeScanner
        if (scanner == null) {
            EasyToast.DEFAULT.show(getString(R.string.main_bt_disable_msg))
            return
        }
        // The deep-link path picks the filter: /BlufiListTest clears the prefix, and any other
        // path uses the stored prefix or the default.
        mPrefix = if (intent.data?.path == "/BlufiListTest") null
        else BlufiConstants.settingsGet(BlufiConstants.PREF_SETTINGS_KEY_BLE_PREFIX, BlufiConstants.BLUFI_PREFIX) as String
        mDevices.clear()
        mAdapter.clear()
        // Stops any scan still running and cancels its pending timeout, so the new window starts
        // clean.
        stopScan()
        scanner.startScan(mScanCallback)
        // Ends the scan after 4000 ms unless stopScan runs first.
        mHandler.postDelayed({ stopScan() }, 4000)
    }

    private fun stopScan() {
        // Removes every pending message on mHandler, which here is only the scan timeout.
        mHandler.removeCallbacksAndMessages(null)
        BluetoothAdapter.getDefaultAdapter()?.bluetoothLeScanner?.stopScan(mScanCallback)
    }

    private fun onLeScan(result: ScanResult) {
        val device = result.device
        val name = device.name
        // Unnamed devices are skipped. For example, with the prefix RuiBlue, RuiBlue-01 is kept
        // and Other-01 is dropped.
        if (TextUtils.isEmpty(name) || (!TextUtils.isEmpty(mPrefix) && !name.startsWith(mPrefix!!))) return
        // A device reports many times during a scan. Only the first result per address is listed,
        // and its RSSI is not updated.
        if (mDevices.any { it.address == device.address }) return
        mDevices.add(device)
        mAdapter.add(name + "\n" + device.address + "  RSSI:" + result.rssi)
    }

    override fun onDestroy() {
        super.onDestroy()
        stopScan()
        RxSubscriptions.remove(mBlueSubscription)
        RxSubscriptions.remove(mSubscription)
        // The set-up link ends with this screen, so other screens do not talk to this device over it.
        val app = MainApplication.getInstance()
        // Compared with the current shared client, so a client that another screen has set since
        // then is left open.
        if (mClient != null && mClient == app.mBlufiClient) {
            app.mBlufiClient.close()
            app.mBlufiClient = null
            MainApplication.mConnected = false
        }
    }
}
