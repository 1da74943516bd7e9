/*
 * Pairs a BLE scan result with a mutable checked flag.
 */
package com.dalnenia.teststation.ui.device

import android.bluetooth.le.ScanResult

data class BlueBean(
    var checked:Boolean,
    var result:ScanResult
)
