/*
 * Holds a device SN code in one public field, with no behaviour.
 */
package com.espressif.espblufi.app;

public class BlufiResult {
    //设备SN码
    public String sncode;

}
