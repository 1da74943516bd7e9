/*
 * Lists nearby Bluetooth LE devices and lets the user bind one through DeviceViewModel, using a
 * MAC or a typed code. onCreate asks to turn Bluetooth on and for fine location permission. Each
 * onResume or pull-to-refresh calls scan, which starts a low-latency scan and a single-thread loop
 * that publishes results every second until the timeout. Scan callbacks write into mDeviceMap
 * keyed by address; the loop copies that map and sorts it by RSSI, and the UI thread swaps the
 * copy into mBleList for BleAdapter. The view model's dataChange reply either closes the screen or
 * opens the apply-for-binding dialog.
 */
package com.dalnenia.teststation.ui.device

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.location.LocationManagerCompat
import androidx.databinding.Observable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import blufi.espressif.BlufiClient

import com.alibaba.android.arouter.launcher.ARouter
import com.espressif.espblufi.constants.BlufiConstants
import com.haoge.easyandroid.easy.EasyToast
import com.jaeger.library.StatusBarUtil
import com.lxj.xpopup.core.BasePopupView
import com.dalnenia.teststation.BR
import com.dalnenia.teststation.R
import com.dalnenia.teststation.databinding.ActivityDeviceBinding
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BindViewHolder
import com.timmy.tdialog.listener.OnBindViewListener
import com.timmy.tdialog.listener.OnViewClickListener

import java.util.ArrayList
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

import me.goldze.mvvmhabit.base.BaseActivity

class DeviceActivity : BaseActivity<ActivityDeviceBinding, DeviceViewModel>() {

    lateinit var list: Array<String>

    /**
     * Name prefix read from settings at the start of each scan; onLeScan keeps only devices whose
     * names match it or start with "BL".
     */
    private var mBlufiFilter: String? = null
    /**
     * One worker thread runs the timed refresh loop of each scan. A second scan task waits in the
     * queue until the earlier loop ends.
     */
    private var mThreadPool: ExecutorService? = null
    /**
     * Handle of the running refresh loop, kept so stopScan can interrupt it.
     */
    private var mUpdateFuture: Future<*>? = null
    private var mScanCallback: ScanCallback? = null
    /**
     * Written by scan callbacks and read by the worker thread in onIntervalScanUpdate, so it needs
     * a concurrent map. Keying by address means repeated advertisements from one device replace
     * its entry, so the latest RSSI wins.
     */
    private var mDeviceMap: MutableMap<String, ScanResult> = ConcurrentHashMap()
    /**
     * Backing list of BleAdapter. It is changed only inside runOnUiThread, so the adapter always
     * reads a list the UI thread owns.
     */
    private var mBleList: MutableList<ScanResult> = LinkedList()
    private var mSelectedBleList: MutableList<String> = LinkedList()
    private var mBleAdapter: BleAdapter = BleAdapter()

    /**
     * Written on the UI thread in scan and read by the worker loop to decide the timeout.
     */
    @Volatile
    private var mScanStartTime = 0L
    private var mPopupView: BasePopupView? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_device
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtil.setColor(this, resources.getColor(R.color.statusBar), 0)
        StatusBarUtil.setLightMode(this)

        BlufiConstants.init(this)

        // Must exist before the first onResume, because scan submits to it without a null check.
        mThreadPool = Executors.newSingleThreadExecutor()
        mScanCallback = ScanCallback()

        /** 打开蓝牙 **/
        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (adapter == null || !adapter.isEnabled) {
            // The launcher is registered in onCreate, before the activity starts, as the Activity
            // Result API requires. The permission request runs after the enable screen returns,
            // whatever the result code.
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                result.data
                result.resultCode
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_PERMISSION)
            }.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        } else {
            // Bluetooth is already on, so the permission is requested straight away.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_PERMISSION)
        }

    }

    override fun initViewObservable() {
        super.initViewObservable()

        binding.refreshLayout.setColorSchemeResources(R.color.colorAccent)
        // A pull gesture starts a fresh scan. The spinner is cleared only by the final update or
        // by an early return in scan.
        binding.refreshLayout.setOnRefreshListener { scan() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.setAdapter(mBleAdapter)
        binding.tvLeft.setOnClickListener { finish() }
        binding.tvRight.setOnClickListener {
            // Opens the settings screen, where the device name prefix used by the scan filter can
            // be changed.
            ARouter.getInstance().build("/espblufi/Setting").navigation()

        }
        // An empty entry only shows a tip; otherwise the typed or tapped code goes to bindDevice.
        binding.btnSubmit.setOnClickListener {
            val ctv = binding.etContent.text.toString()
            if (TextUtils.isEmpty(ctv)) {
                EasyToast.DEFAULT.show(resources.getString(R.string.content_tip))
                return@setOnClickListener
            } else {
                viewModel.bindDevice(ctv)
            }

        }

        viewModel.dataChange.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Ignores notifications where dataChange is false, so only a set flag triggers
                // handling.
                if (!viewModel.dataChange.get()) return
                val response = viewModel.dataResultObj.get()
                when (response?.code) {

                    // 200 means the binding succeeded, so the screen closes.
                    200 -> finish()
                    //需要申请
                    201 -> {
                        // 201 needs a non-empty entry field as the device serial for the apply
                        // dialog. The owner id comes from the reply's appliedman_id.
                        val ctv = binding.etContent.text.toString()
                        if (TextUtils.isEmpty(ctv)) {
                            EasyToast.DEFAULT.show(resources.getString(R.string.content_tip))
                            return
                        } else {
                            bindingApplyDialog(ctv, response.result.appliedman_id)
                        }

                    }
                    else -> {}
                }
            }

        })

    }

    //申请关联设备
    fun bindingApplyDialog(devSn: String, owner_id: Int) {
        // Builds a dialog that asks for a reason before calling applyBindDevice with devSn and
        // owner_id. Cancel only dismisses it, and an empty reason shows a toast while keeping it
        // open.
        TDialog.Builder(supportFragmentManager)
            .setLayoutRes(R.layout.dialog_bind_apply)
            .setWidth(600)
            .setHeight(800)
            .setScreenWidthAspect(this, 0.8f)
            .setScreenHeightAspect(this, 0.0f)
            .setGravity(Gravity.CENTER)
            .setTag("DialogTest")
            .setDimAmount(0.6f)
            .setCancelableOutside(true)
            .setDialogAnimationRes(R.style.animate_dialog)
            .setOnDismissListener {}
            .setOnBindViewListener(object : OnBindViewListener {
                override fun bindView(viewHolder: BindViewHolder) {
                    viewHolder.setText(com.zbar.lib.R.id.tv_tip, devSn + resources.getString(R.string.bind_continue))
                    viewHolder.setText(R.id.tv_title, resources.getString(R.string.tip))
                    viewHolder.setText(R.id.tv_cancel, resources.getString(R.string.later))
                    viewHolder.setText(R.id.tv_confirm, resources.getString(R.string.apply_bind))
                }
            })
            .addOnClickListener(R.id.tv_cancel, R.id.tv_confirm, R.id.tv_title)
            .setOnViewClickListener(object : OnViewClickListener {
                override fun onViewClick(viewHolder: BindViewHolder, view: View, tDialog: TDialog) {
                    when (view.id) {
                        R.id.tv_cancel -> {
                            tDialog.dismiss()
                        }
                        R.id.tv_confirm -> {
                            // The reason is read from the dialog's own EditText when confirm is
                            // tapped, not when the dialog is bound.
                            val reason = viewHolder.getView<EditText>(R.id.et_apply).text.toString()
                            if (TextUtils.isEmpty(reason)) {
                                EasyToast.DEFAULT.show(resources.getString(R.string.bind_reason))
                                return
                            }
                            viewModel.applyBindDevice(devSn, owner_id, reason)
                            tDialog.dismiss()

                        }

                        else -> {}
                    }

                }

            })
            .setOnKeyListener(object : DialogInterface.OnKeyListener {
                // Returning false leaves every key event unconsumed, so the back key keeps its
                // default handling.
                override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                    return false
                }

            })
            .create()
            .show()
    }

    override fun onResume() {
        super.onResume()
        // Restarts the scan each time the screen returns to the foreground, which also clears the
        // old list.
        scan()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopScan()
        // Interrupts the worker loop if it is still sleeping, after stopScan has already cancelled
        // it.
        mThreadPool!!.shutdownNow()
    }

    private fun scan() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val scanner = adapter?.bluetoothLeScanner
        // Without an enabled adapter and its LE scanner, no scan is started and the spinner is
        // turned off.
        if (adapter == null || !adapter.isEnabled || scanner == null) {
            Toast.makeText(this, R.string.main_bt_disable_msg, Toast.LENGTH_SHORT).show()
            binding.refreshLayout.isRefreshing = false
            return
        }

        // From API 23, BLE scans need location services on, so a disabled location setting also
        // aborts the scan.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val locManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val locEnable = LocationManagerCompat.isLocationEnabled(locManager)
            if (!locEnable) {
                Toast.makeText(this, R.string.main_location_disable_msg, Toast.LENGTH_SHORT).show()
                binding.refreshLayout.isRefreshing = false
                return
            }
        }

        // Clears the old results before the new scan so stale devices disappear at once.
        mDeviceMap.clear()
        mBleList.clear()
        mBleAdapter.notifyDataSetChanged()

        // Falls back to BLUFI_PREFIX when no prefix is saved. The cast assumes the stored value is
        // a String.
        val setting = BlufiConstants.settingsGet(BlufiConstants.PREF_SETTINGS_KEY_BLE_PREFIX, BlufiConstants.BLUFI_PREFIX) as String
        mBlufiFilter = setting

        mScanStartTime = SystemClock.elapsedRealtime()
        val settings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .build()
        // A null filter list means every advertisement reaches the callback; filtering by name
        // happens in onLeScan.
        scanner.startScan(null, settings, mScanCallback)

        // Refresh the list every second until the scan times out, then stop scanning
        mUpdateFuture = mThreadPool!!.submit {
            // With 1000 ms sleeps and a 4000 ms timeout, interim updates come at about 1, 2 and 3
            // seconds, and the loop breaks near 4 seconds, once elapsed time passes 4000.
            while (!Thread.currentThread().isInterrupted) {
                try {
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    // An interrupt from stopScan or shutdownNow ends the loop but still falls
                    // through to the stop and final update below.
                    break
                }

                val current = SystemClock.elapsedRealtime()
                if (current - mScanStartTime > TIMEOUT_SCAN) {
                    break
                }

                onIntervalScanUpdate(false)
            }

            // Runs after a timeout or an interrupt: it stops the scan and publishes the last list
            // with over set, which hides the spinner.
            val adapter = BluetoothAdapter.getDefaultAdapter()
            val scanner = adapter.bluetoothLeScanner
            if (scanner != null) {
                scanner.stopScan(mScanCallback)
            }
            onIntervalScanUpdate(true)
        }
    }

    private fun stopScan() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val scanner = adapter?.bluetoothLeScanner
        scanner?.stopScan(mScanCallback)
        mUpdateFuture?.cancel(true)
    }

    /**
     * Copies the map on the calling thread and sorts by RSSI, strongest first, so -40 comes before
     * -70. The copy is then handed to the UI thread; over being true also ends the refresh
     * animation.
     */
    private fun onIntervalScanUpdate(over: Boolean) {
        val devices = ArrayList<ScanResult>(mDeviceMap.values)
        Collections.sort(devices, kotlin.Comparator { dev1, dev2 -> dev2.rssi.compareTo(dev1.rssi) })
        runOnUiThread {
            mBleList.clear()
            mBleList.addAll(devices)
            mBleAdapter.notifyDataSetChanged()
            if (over) {
                binding.refreshLayout.isRefreshing = false
            }
        }
    }

    private inner class ScanCallback : android.bluetooth.le.ScanCallback() {

        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
        }

        /**
         * Batched results go through the same per-result path as single ones.
         */
        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            for (result: ScanResult in results) {
                onLeScan(result)
            }
        }

        override fun onScanResult(callbackType: Int, result: ScanResult) {
            onLeScan(result)
        }

        /**
         * Devices with no name are dropped. When the prefix is empty every named device is kept;
         * otherwise a name must start with the prefix or with "BL".
         */
        private fun onLeScan(scanResult: ScanResult) {
            val device = scanResult.device
            val name = device.name
            if (TextUtils.isEmpty(name)) {
                return
            }
            if (!TextUtils.isEmpty(mBlufiFilter) && !name.startsWith(mBlufiFilter!!) && !name.startsWith("BL")) {
                return
            }

            mDeviceMap[scanResult.device.address] = scanResult
        }
    }

    inner class BleAdapter : RecyclerView.Adapter<BleHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BleHolder {
            val view: View = layoutInflater.inflate(R.layout.main_ble_item, parent, false)
            return BleHolder(view)
        }

        /**
         * Binds the title, the MAC and the RSSI line, and makes a row tap copy the device's
         * address into the entry field.
         */
        override fun onBindViewHolder(holder: BleHolder, position: Int) {
            val result = mBleList[position]
            holder.scanResult = result
            val device = result.device
            // Shows a placeholder title for devices without a name.
            val title = if (device.name == null) getString(R.string.string_unknown) else device.name
            holder.text1.text = title
            val sb = SpannableStringBuilder()
            sb.append("Mac:").append(device.address).append(" RSSI:").append(result.rssi.toString())
            // "Mac:" has 4 characters and a colon-separated MAC has 17, so the first span ends at
            // 21. The second span colours the " RSSI:" part through the end.
            sb.setSpan(ForegroundColorSpan(-0x616162), 0, 21, Spannable.SPAN_EXCLUSIVE_INCLUSIVE) // set color
            sb.setSpan(ForegroundColorSpan(-0x72919d), 21, sb.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

            holder.itemView.setOnClickListener {
                val etContent = binding.etContent
                val mac = device.address
                // "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff" in the entry field, ready for the
                // submit button.
                val macModified = mac.replace("[:]".toRegex(), "")
                etContent.setText(macModified.lowercase())
            }
            holder.text2.text = sb
        }

        override fun getItemCount(): Int {
            return mBleList.size
        }
    }

    /**
     * Holds the two text views of main_ble_item and the ScanResult shown in the row.
     */
    inner class BleHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        var scanResult: ScanResult? = null
        var text1: TextView
        var text2: TextView

        init {
            // The row layout must provide views with the platform ids text1 and text2.
            text1 = itemView.findViewById(android.R.id.text1)
            text2 = itemView.findViewById(android.R.id.text2)
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // Stops both the BLE scan and the timed refresh loop through stopScan.
            stopScan()

        }
    }

    companion object {
        private const val REQUEST_PERMISSION = 1
        private const val MENU_SETTINGS = 1
        private const val REQUEST_BLUFI = 16
        /**
         * Scan length in milliseconds, compared against elapsedRealtime in the worker loop.
         */
        private const val TIMEOUT_SCAN = 4000L

        /**
         * Shared across instances through the companion, so its lifetime is not tied to one
         * activity.
         */
        var mBlufiClient: BlufiClient? = null
    }

}
