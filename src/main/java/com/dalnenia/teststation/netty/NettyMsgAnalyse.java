/*
 * Receives every line that NettyClient reads and parses it as JSON. It first checks the line
 * against the pending send serial, then routes it by action and data. Results reach the screens
 * only as CommandResult posts on RxBus, made from the event-loop thread. Login state goes to
 * Constants.TcpLoginSuccess and SPUtils, and the heartbeat is started through
 * NettySendCommandBean.
 */
package com.dalnenia.teststation.netty;

import android.text.TextUtils;
import android.util.Log;

import com.dalnenia.teststation.R;

import org.json.JSONException;
import org.json.JSONObject;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.base.Constants;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.utils.SPUtils;

/**
 * Reads each inbound JSON line of the TCP link. A reply carrying the serial of the queued command
 * confirms it; "userLogin" stores token and userSn, starts the heartbeat and posts
 * CommandResult{code=5000}; a line whose data holds devSn is a device acknowledgement; any other
 * action is a push (reportData, devSysn).
 */
public class NettyMsgAnalyse implements NettyClient.NettyListener {
    public static final int LOGIN_SUCCESS = 5000;
    private static NettyMsgAnalyse INSTANCE;

    public static synchronized NettyMsgAnalyse getInstance() {
        if (INSTANCE == null) INSTANCE = new NettyMsgAnalyse();
        return INSTANCE;
    }

    @Override
    public void onMessageResponse(String line) {
        if (Constants.TCP_LOG) Log.e("NettyMsgAnalyse", line);
        if (TextUtils.isEmpty(line) || TextUtils.isEmpty(line.trim())) return;
        try {
            JSONObject jsonObject = new JSONObject(line.trim());
            // Runs for every parsed line, whatever its action, before the branches below.
            confirm(jsonObject);
            String action = jsonObject.optString("action");
            JSONObject data = jsonObject.optJSONObject("data");
            if ("userLogin".equals(action)) {
                login(data);
            } else if ("heartBeat".equals(action)) {
                // the heartbeat reply carries nothing for the screens
            } else if (data != null && data.has("devSn")) {
                // Order matters here: a line whose data holds devSn counts as an acknowledgement
                // even when it has another action. For example,
                // {"action":"devSysn","data":{"devSn":"A1","ackCode":4801}} posts devSn A1 with
                // ackCode 4801 rather than a push.
                CommandResult result = new CommandResult();
                result.devSn = data.getString("devSn");
                // A missing ackCode throws JSONException, so the line is only logged and nothing
                // is posted.
                result.ackCode = data.getInt("ackCode");
                result.msg = data.has("msg") ? data.getString("msg")
                        : BaseApplication.getInstance().getString(R.string.command_configuration_succeeded);
                RxBus.getDefault().post(result);
            } else if (!TextUtils.isEmpty(action)) {
                // The whole object is passed on; a line with neither an action nor devSn posts
                // nothing.
                CommandResult result = new CommandResult();
                result.jsonObject = jsonObject;
                RxBus.getDefault().post(result);
            }
        } catch (JSONException e) {
            Log.e("NettyMsgAnalyse", "bad line: " + line, e);
        }
    }

    /** A reply with the serial the send loop waits for frees the loop for the next command. */
    private void confirm(JSONObject jsonObject) {
        // pakSn is preferred and pak_sn is the fallback; when both are missing, the serial is
        // empty and never matches.
        String sn = jsonObject.optString("pakSn", jsonObject.optString("pak_sn"));
        if (NettySendCommandBean.SendStart && !TextUtils.isEmpty(sn) && sn.equals(NettySendCommandBean.SendToken)) {
            NettySendCommandBean.SendStart = false;
            NettySendCommandBean.SendToken = "IDLE";
            NettySendCommandBean.SEND_STATUS_COUNT = 0;
        }
    }

    private void login(JSONObject data) {
        // A missing data object or an empty token counts as a refused login: no event is posted
        // and TcpLoginSuccess stays false.
        if (data == null || TextUtils.isEmpty(data.optString("token"))) {
            Constants.TcpLoginSuccess = false;
            Log.e("NettyMsgAnalyse", "TCP login refused");
            return;
        }
        SPUtils.getInstance().put("token", data.optString("token"));
        SPUtils.getInstance().put("userSn", data.optString("userSn"));
        Constants.TcpLoginSuccess = true;
        // Started only while timerHeart is null, so logging in again after a reconnect does not
        // add a second heartbeat.
        if (NettySendCommandBean.timerHeart == null) NettySendCommandBean.StartHeartTask();
        CommandResult result = new CommandResult();
        result.code = LOGIN_SUCCESS;
        RxBus.getDefault().post(result);
    }
}
