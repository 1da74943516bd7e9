/*
 * Collects the Wi-Fi name and password, sends them through the shared BluFi client and waits for
 * the outcome on RxBus. A CommandResult with ackCode 4801 means success and closes the screen; a
 * BleStatusResult with code 4802 means failure and keeps the screen open. Both subscriptions are
 * registered with RxSubscriptions in onCreate and removed in onDestroy.
 */
package com.dalnenia.teststation.ui.bluetooth

import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import blufi.espressif.params.BlufiConfigureParams
import blufi.espressif.params.BlufiParameter
import com.dalnenia.teststation.R
import com.dalnenia.teststation.base.BleStatusResult
import com.dalnenia.teststation.base.MainApplication
import com.dalnenia.teststation.netty.CommandResult
import com.haoge.easyandroid.easy.EasyToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.bus.RxSubscriptions

/**
 * The network options of the Bluetooth-connected device: the Wi-Fi name and password are sent
 * through the BluFi client. The device answers {"data":{"devSn","ackCode":4801}} when it is on the
 * network, or {"ackCode":"4802"} when it failed.
 */
class ConfigureOptionsActivity : AppCompatActivity() {
    private var mSubscription: Disposable? = null
    private var mStatusSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_configure_options)
        findViewById<TextView>(R.id.tv_left).setOnClickListener { finish() }
        findViewById<TextView>(R.id.btn_confirm).setOnClickListener { configure() }
        mSubscription = RxBus.getDefault().toObservable(CommandResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { if (it.ackCode == 4801) onConfigured(true) }
        mStatusSubscription = RxBus.getDefault().toObservable(BleStatusResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { if (it.code == 4802) onConfigured(false) }
        RxSubscriptions.add(mSubscription)
        RxSubscriptions.add(mStatusSubscription)
    }

    private fun configure() {
        val ssid = findViewById<EditText>(R.id.et_ssid).text.toString().trim()
        if (TextUtils.isEmpty(ssid)) {
            EasyToast.DEFAULT.show(getString(R.string.configure_ssid_empty))
            return
        }
        val client = MainApplication.getInstance().mBlufiClient
        // Sending needs both the connected flag and a client; if either is missing, only a toast
        // is shown.
        if (!MainApplication.mConnected || client == null) {
            EasyToast.DEFAULT.show(getString(R.string.bluetooth_not_connected))
            return
        }
        val params = BlufiConfigureParams()
        // Station mode: the device joins the given access point.
        params.opMode = BlufiParameter.OP_MODE_STA
        // toByteArray encodes the name as UTF-8.
        params.staSSIDBytes = ssid.toByteArray()
        // Only the name is trimmed; the password is sent exactly as typed.
        params.staPassword = findViewById<EditText>(R.id.et_password).text.toString()
        // The outcome is not read here; it arrives later through one of the two subscriptions.
        client.configure(params)
    }

    private fun onConfigured(ok: Boolean) {
        EasyToast.DEFAULT.show(getString(if (ok) R.string.configure_success else R.string.configure_failure))
        // On failure the screen stays open so the user can correct the entries.
        if (ok) finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        RxSubscriptions.remove(mSubscription)
        RxSubscriptions.remove(mStatusSubscription)
    }
}
