/*
 * Holds one public mutable int; nothing here limits its values.
 */
package com.dalnenia.teststation.base;

/**
 * RxBus event for a BluFi device status: the callback status, or the device's ackCode 4801, 4802,
 * 4401 (login success) or 4402 (login failure).
 */
public class BleStatusResult {
    public int code;
}
