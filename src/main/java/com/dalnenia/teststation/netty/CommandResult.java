/*
 * A plain mutable holder. Fields left unset stay 0 or null, so subscribers tell events apart by
 * which fields are set; a login event, for example, has ackCode 0.
 */
package com.dalnenia.teststation.netty;

import org.json.JSONObject;

/**
 * RxBus event for a device reply: code 5000 when the TCP login succeeded, devSn/ackCode/msg for a
 * device's acknowledgement, jsonObject for a pushed message ("action" reportData, devSysn, …).
 */
public class CommandResult {
    public int code;
    public int ackCode;
    public String devSn;
    public String msg;
    public JSONObject jsonObject;
}
