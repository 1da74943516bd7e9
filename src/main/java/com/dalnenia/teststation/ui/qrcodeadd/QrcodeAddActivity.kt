/*
 * Binds an identifier and a code through the view model. The user fills the two fields by typing,
 * by scanning with ScannerActivity, or by tapping a nearby Bluetooth LE device, whose address then
 * goes into the IMEI field. scan() clears the old results and starts a low-latency LE scan. Its
 * callback fills mDeviceMap, keyed by device address. A single-thread executor wakes every second,
 * sorts a copy of the results by signal strength and posts it to the main thread as mBleList,
 * which BleAdapter displays. Once TIMEOUT_SCAN has passed, the worker stops the scan and ends the
 * refresh indicator. onCreate must build mThreadPool and mScanCallback before onResume calls
 * scan().
 */
package com.dalnenia.teststation.ui.qrcodeadd

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Intent
import android.graphics.Color
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.location.LocationManagerCompat
import androidx.databinding.Observable
import androidx.recyclerview.widget.RecyclerView

import blufi.espressif.BlufiClient

import com.alibaba.android.arouter.launcher.ARouter
import com.espressif.espblufi.constants.BlufiConstants
import com.haoge.easyandroid.easy.EasyPermissions
import com.jaeger.library.StatusBarUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.dalnenia.teststation.BR
import com.dalnenia.teststation.R
import com.dalnenia.teststation.databinding.ActivityQrcodeAddBinding
import com.dalnenia.teststation.ui.scanner.ScannerActivity

import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

import me.goldze.mvvmhabit.base.BaseActivity

class QrcodeAddActivity : BaseActivity<ActivityQrcodeAddBinding, QrcodeAddViewModel>() {
    lateinit var list: Array<String>
    private var mUpdateFuture: Future<*>? = null
    /**
     * Keyed by MAC address, so each new advertisement from the same device replaces its earlier
     * result. It is concurrent because the scan callback writes it while the worker thread copies
     * it.
     */
    private var mDeviceMap: MutableMap<String, ScanResult> = ConcurrentHashMap()
    /**
     * Backing list for BleAdapter. It is only cleared and refilled on the main thread in
     * onIntervalScanUpdate.
     */
    private var mBleList:MutableList<ScanResult> =LinkedList()
    /**
     * Name prefix read from settings at each scan start. When it is empty, onLeScan keeps every
     * device.
     */
    private var mBlufiFilter: String? = null
    private var mSelectedBleList:MutableList<String> =LinkedList()

    private var mThreadPool: ExecutorService? = null
    private var mBleAdapter = BleAdapter()

    private var mScanCallback: ScanCallback? = null

    private var mPopupView:BasePopupView?=null

    /**
     * Written on the main thread by scan() and read by the worker loop. Resetting it while a loop
     * is still running moves that loop's deadline forward.
     */
    @Volatile
    private var mScanStartTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before the first scan() from onResume, which reads the prefix setting through
        // BlufiConstants.
        BlufiConstants.init(this)
        mThreadPool = Executors.newSingleThreadExecutor()
        mScanCallback = ScanCallback()

        val adapter = BluetoothAdapter.getDefaultAdapter()
        // If the adapter is missing or off, the user is asked to enable Bluetooth. Fine location
        // permission is requested afterwards, whatever the user chose, or at once when it is on.
        if (adapter == null || !adapter.isEnabled) {
            // The result launcher is registered during onCreate, before the activity is started,
            // as the AndroidX activity-result API requires.
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result: ActivityResult ->
                ActivityCompat.requestPermissions(
                    this@QrcodeAddActivity, arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ), REQUEST_PERMISSION
                )
            }.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_PERMISSION)
        }


    }

    override fun onResume() {
        super.onResume()
        // Every resume, including a return from ScannerActivity, restarts the scan and empties the
        // device list.
        scan()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopScan()
        // shutdownNow interrupts a sleeping update loop. That loop then stops the scan itself and
        // posts a final list update.
        mThreadPool!!.shutdownNow()
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_qrcode_add
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }



    override fun initData() {
        super.initData()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        StatusBarUtil.setColor(this, Color.WHITE, 1)
        StatusBarUtil.setLightMode(this)

        binding.refreshLayout.setColorSchemeResources(R.color.colorAccent)
        // Pull-to-refresh restarts the scan. The spinner is cleared either by scan()'s early
        // returns or by the last update with over set to true.
        binding.refreshLayout.setOnRefreshListener { scan() }
        binding.recyclerView.adapter = mBleAdapter

        binding.btnBinding.setOnClickListener {
            viewModel.bindQrcode(
                findViewById<EditText>(R.id.et_imei).text.toString(),
                findViewById<EditText>(R.id.et_code).text.toString()
            )
        }

        binding.tvLeft.setOnClickListener {
            finish()
        }
        binding.tvRight.setOnClickListener {
            ARouter.getInstance().build("/espblufi/Setting").navigation()
        }

        binding.ivImei.setOnClickListener {
            EasyPermissions.create(Manifest.permission.CAMERA)
                .callback {
                    if(it){
                        // Request codes 1001 and 1002 tell onActivityResult which field, IMEI or
                        // code, receives the scanned text.
                        startActivityForResult(Intent(this,ScannerActivity::class.java),1001)
                    }
                }
                .request(this)
        }

        binding.ivCode.setOnClickListener {
            EasyPermissions.create(Manifest.permission.CAMERA)
                .callback {
                    if(it){
                        startActivityForResult(Intent(this,ScannerActivity::class.java),1002)
                    }
                }
                .request(this)
        }

        // Any change notification on dataEnable closes the screen, whatever the new value is.
        viewModel.dataEnable.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                finish()
            }
        })

        viewModel.dialogShow.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if(viewModel.dialogShow.get()){
                    // The loading popup is built once and reused for later shows and dismissals.
                    if (null==mPopupView){
                        mPopupView=XPopup.Builder(this@QrcodeAddActivity).asLoading(resources.getString(R.string.loading)).show()
                    }else{
                        mPopupView?.show()
                    }
                }else{
                    mPopupView?.dismiss()
                }
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The scanned text comes from the "info" extra, or an empty string if it is absent.
        // Cancelled scans leave the fields unchanged.
        if (resultCode == RESULT_OK&& requestCode==1001) {
            val bundle = data!!.extras
            val scanResult = bundle!!.getString("info", "")
            binding.etImei.setText(scanResult)
        }else if(resultCode == RESULT_OK&& requestCode==1002){
            val bundle = data!!.extras
            val scanResult = bundle!!.getString("info", "")
            binding.etCode.setText(scanResult)
        }
    }

    private fun scan() {
        val adapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
        val scanner: BluetoothLeScanner? = adapter?.bluetoothLeScanner
        // Without an adapter, with Bluetooth off or with no LE scanner, no scan starts and the
        // spinner is stopped so it does not stay visible.
        if (adapter == null || !adapter.isEnabled || scanner == null) {
            Toast.makeText(this, R.string.main_bt_disable_msg, Toast.LENGTH_SHORT).show()
            binding.refreshLayout.isRefreshing = false
            return
        }
        // From API 23 on, the scan is skipped while system location services are off.
        if (Build.VERSION.SDK_INT >= 23) {
            val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
            val locEnable = LocationManagerCompat.isLocationEnabled(locationManager)
            if (!locEnable) {
                Toast.makeText(this, R.string.main_location_disable_msg, Toast.LENGTH_SHORT).show()
                binding.refreshLayout.isRefreshing = false
                return
            }
        }
        // Old results are cleared before the new scan, so devices that stopped advertising
        // disappear from the list.
        mDeviceMap.clear()
        mBleList.clear()
        mBleAdapter.notifyDataSetChanged()
        // Falls back to the "RuiBlue" prefix when no setting is stored.
        mBlufiFilter = BlufiConstants.settingsGet(
            "esp_settings_ble_prefix",
            "RuiBlue"
        ) as String
        mScanStartTime = SystemClock.elapsedRealtime()
        // With a null filter list, every advertisement is delivered. Name filtering happens later
        // in onLeScan.
        scanner.startScan(
            null, ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),
            mScanCallback
        )
        // Refresh the list every second until the scan times out, then stop scanning
        mUpdateFuture = mThreadPool!!.submit(Runnable {
            // Catching InterruptedException clears the thread's interrupt status, so the while
            // condition alone would not end the loop. This flag carries the cancel(true) or
            // shutdownNow signal instead.
            var interrupted = false
            while (!Thread.currentThread().isInterrupted) {
                try {
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    interrupted = true
                }
                if (interrupted) {
                    break
                }
                // With TIMEOUT_SCAN at 4000 ms, checks happen after about 1, 2 and 3 seconds with
                // updates. The roughly fourth check passes the deadline and breaks out.
                if (SystemClock.elapsedRealtime() - mScanStartTime > TIMEOUT_SCAN) {
                    break
                }
                onIntervalScanUpdate(false)
            }
            // The scan is stopped here whether the loop timed out or was interrupted.
            val adapter = BluetoothAdapter.getDefaultAdapter()
            val scanner = adapter.bluetoothLeScanner
            scanner?.stopScan(mScanCallback)
            // The final update passes over as true, which hides the refresh spinner.
            onIntervalScanUpdate(true)
        })
    }

    companion object {
        private const val REQUEST_PERMISSION = 1
        private const val REQUEST_BLUFI = 16
        private const val MENU_SETTINGS = 1
        var mBlufiClient: BlufiClient? = null
        private const val TIMEOUT_SCAN: Long = 4000
    }

    private fun stopScan() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val scanner = adapter?.bluetoothLeScanner
        scanner?.stopScan(mScanCallback)
        if (mUpdateFuture != null) {
            mUpdateFuture!!.cancel(true)
        }
    }

    private fun onIntervalScanUpdate(over: Boolean) {
        // Copying the map values lets the sort and the UI work on their own list while callbacks
        // keep writing the map.
        val devices: MutableList<ScanResult> = ArrayList<ScanResult>(mDeviceMap.values)
        // Sorts by descending RSSI, so a device at -40 dBm is listed before one at -70 dBm.
        devices.sortWith(Comparator<ScanResult> { dev1, dev2 -> dev2.rssi.compareTo(dev1.rssi) })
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

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            for (result in results) {
                onLeScan(result)
            }
        }

        override fun onScanResult(callbackType: Int, result: ScanResult) {
            onLeScan(result)
        }

        private fun onLeScan(scanResult: ScanResult) {
            val device = scanResult.device
            val name = device.name
            // With a prefix filter set, keep only devices whose name matches a known prefix
            if (!TextUtils.isEmpty(mBlufiFilter)) {
                if (name == null) {
                    return
                }
                if (!name.startsWith(mBlufiFilter!!)
                    && !name.startsWith("BL")
                    && !name.startsWith("RuiBlue")
                ) {
                    return
                }
            }
            // put replaces any earlier result for the same address, so each device appears once,
            // with its latest RSSI.
            mDeviceMap.put(device.address, scanResult)
        }
    }

    inner class BleAdapter : RecyclerView.Adapter<BleHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BleHolder {
            val view: View = layoutInflater.inflate(R.layout.main_ble_item, parent, false)
            return BleHolder(view)
        }

        override fun onBindViewHolder(holder: BleHolder, position: Int) {
            val result = mBleList[position]
            holder.scanResult = result
            val device = result.device
            val name = device.name
            if (name == null) {
                holder.text1.text = getString(R.string.string_unknown)
            } else {
                holder.text1.text = device.name
            }
            val builder = SpannableStringBuilder()
            builder.append("Mac:").append(device.address)
            builder.append(" RSSI:").append(result.rssi.toString())
            // A MAC string such as "AA:BB:CC:DD:EE:FF" is 17 characters, so "Mac:" plus the
            // address spans 0 to 21 and is grey. The " RSSI:" part that follows is brown.
            builder.setSpan(
                ForegroundColorSpan(0xFF9E9E9E.toInt()), 0, 21,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            builder.setSpan(
                ForegroundColorSpan(0xFF8D6E63.toInt()), 21, builder.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            holder.text2.text = builder

            // Tapping a row writes the address without colons and in lower case, for example
            // "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff". It also stops the scan and the update
            // loop.
            holder.itemView.setOnClickListener {
                binding.etImei.setText(device.address.replace(Regex("[:]"), "").lowercase())
                stopScan()
            }

        }

        override fun getItemCount(): Int {
            return mBleList.size
        }
    }

    inner class BleHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        /**
         * Reassigned on every bind, because holders are recycled between rows.
         */
        var scanResult: ScanResult? = null
        var text1: TextView
        var text2: TextView

        init {
            // main_ble_item must contain views with the platform ids text1 and text2, or these
            // lookups find nothing.
            text1 = itemView.findViewById(android.R.id.text1)
            text2 = itemView.findViewById(android.R.id.text2)
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            stopScan()
        }
    }
}
