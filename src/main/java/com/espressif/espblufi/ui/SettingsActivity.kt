/*
 * Loads the stored prefix into the text field, falling back to the default. On save it stores the
 * trimmed text and closes, and the device list then filters names by that text.
 */
package com.espressif.espblufi.ui

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.espressif.espblufi.R
import com.espressif.espblufi.constants.BlufiConstants
import com.haoge.easyandroid.easy.EasyToast

/**
 * The BluFi settings ("/espblufi/Setting"): the name prefix that the BLE scans keep.
 */
class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blufi_setting)
        BlufiConstants.init(this)
        val etPrefix = findViewById<EditText>(R.id.et_prefix)
        etPrefix.setText(BlufiConstants.settingsGet(KEY_PREFIX, BlufiConstants.BLUFI_PREFIX) as String)
        findViewById<TextView>(R.id.tv_left).setOnClickListener { finish() }
        findViewById<TextView>(R.id.btn_save).setOnClickListener {
            // The text is trimmed before storing. An empty string is kept, and the device list
            // then keeps every named device.
            BlufiConstants.settingsPut(KEY_PREFIX, etPrefix.text.toString().trim())
            EasyToast.DEFAULT.show(getString(R.string.blufi_saved))
            finish()
        }
    }

    companion object {
        const val KEY_PREFIX = BlufiConstants.PREF_SETTINGS_KEY_BLE_PREFIX
    }
}
