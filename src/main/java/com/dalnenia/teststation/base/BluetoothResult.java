/*
 * One public mutable int; no check restricts it to known states.
 */
package com.dalnenia.teststation.base;

/**
 * RxBus event for the BluFi link: status is the BluetoothProfile state (2 = connected).
 */
public class BluetoothResult {
    public int status;
}
