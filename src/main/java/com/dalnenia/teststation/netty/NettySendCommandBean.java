/*
 * Builds JSON command packets for the TCP server, writes them through the shared NettyClient, and
 * holds the static state that the send loop and the heartbeat share. Each command builder fills a
 * new JSONObject and hands it straight to Send. Most builders also number the packet with a
 * pre-incremented pakSn. Send serializes the packet as one newline-terminated line. Commands that
 * need acknowledgement are put into cmdSendList by commandDataSendStart instead.
 * TcpMessageSendLoopRunnable then sends them one at a time, tracked through SendToken, SendStart
 * and SEND_STATUS_COUNT, while a Timer task sends heartBeat every five seconds while connected and
 * logged in.
 */
package com.dalnenia.teststation.netty;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

import me.goldze.mvvmhabit.base.Constants;
import me.goldze.mvvmhabit.entity.ControlPoint;
import me.goldze.mvvmhabit.utils.SPUtils;

public class NettySendCommandBean {
    public static int SOURCE;  //源地址
    public static int TARGET;  //目标地址平台ID
    public static int AIM_ID;

    public static int SERVER =1;   //目的地址平台ID
    public static int PHONE=2;
    public static int WEB=3;
    public static int DEVICE=4;
    public static int ANDROID=5;        //源地址
    public static String user_key = "11223344";
    public static int SRC_ID;   //源地址用户ID   那台设备的用户发送的命令
    public static ConcurrentLinkedQueue<JSONObject> cmdSendList = new ConcurrentLinkedQueue<>();//需要发送的命令列表
    public static ConcurrentLinkedQueue<JSONObject> cmdReSendList = new ConcurrentLinkedQueue<>();//需要重新发送的命令列表

    public static int Counter = 0;
    /**
     * The send loop sets this to the pakSn text of the queued command it just sent and resets it
     * on timeout; a new queued send starts only while it equals "IDLE".
     */
    public static String SendToken = "IDLE";     //待确认命令的流水号，空闲时为IDLE
    public static boolean SendStart = false;  //当前正在发送数据
    /**
     * Counts 100 ms send-loop ticks since a queued command went out; reaching 30 triggers the
     * timeout branch, which resets it to 0.
     */
    public static int SEND_STATUS_COUNT = 0;     //状态计数器
    static int CONNECT_STATUS_COUNT = 0;
    public static boolean SEND_STATUS_READY = false;     //连接状态计数满后置为就绪
    private static final int HEART_TIME = 5000;   //心跳间隔（毫秒）
    static Timer timerHeart = null;
    static HeartTimerTask heartTimerTask;
    static JSONObject heattJson = new JSONObject();
    /**
     * Builders pre-increment this, so the first numbered packet carries 2.
     */
    public static int pakSn = 1;

    /**
     * @method 启动每5秒一次的心跳timmertask
     */
    public static void StartHeartTask() {
        // Calling this again without stopHeartTimer leaves the earlier Timer running with no
        // reference to it; the first beat comes one HEART_TIME after the call.
        timerHeart = new Timer();
        heartTimerTask = new HeartTimerTask();
        timerHeart.schedule(heartTimerTask, HEART_TIME,HEART_TIME);
    }
    /**
     * Only sets the task's Waiting flag, so a beat already past the pause check still goes out and
     * the block starts on the next run.
     */
    public void waitHeart() {
        if (heartTimerTask == null)
            return;
        heartTimerTask.waiting();
        System.out.println("**********************设备暂停心跳************************");
    }

    /**
     * Does nothing unless the task exists and is paused; otherwise it wakes the blocked Timer
     * thread, which may send a beat at once.
     */
    public void notifyHeart() {
        if (heartTimerTask == null)
            return;
        heartTimerTask.notifying();
        System.out.println("**********************设备启动心跳************************");
    }
    /**
     * Nulls both fields so the pause calls become no-ops and StartHeartTask can build a fresh
     * pair; a cancelled TimerTask cannot be scheduled again.
     */
    public void stopHeartTimer() {
        if (timerHeart != null) {
            timerHeart.cancel();
            timerHeart = null;
        }
        if (heartTimerTask != null) {
            heartTimerTask.cancel();
            heartTimerTask = null;
        }


    }
    private static class HeartTimerTask extends TimerTask {
        Object mLock = new Object();
        boolean Waiting = false;
        public void run() {
            try {
                synchronized (mLock) {
                    // While paused, this wait blocks the Timer's only thread, so no later beats
                    // run until notifying; an interrupt ends this run without sending.
                    if (Waiting)
                        mLock.wait();
                }

//            @method 每次检测是否处于连接状态，已连接且已登录时发送心跳
                if (NettyClient.getInstance().getConnectStatus() && Constants.TcpLoginSuccess) {
                    // Example: connected beats 1 to 59 raise the count to 59 with
                    // SEND_STATUS_READY false, beat 60 resets it and sets it true, and beat 61
                    // clears it again. It is therefore true for one five-second period in every 60
                    // beats. While disconnected or logged out, neither value changes.
                    if (CONNECT_STATUS_COUNT < 59) {
                        CONNECT_STATUS_COUNT++;
                        SEND_STATUS_READY = false;    //等待连接状态
                    } else {
                        CONNECT_STATUS_COUNT = 0;
                        SEND_STATUS_READY = true;
                    }
                    commandHeart(SPUtils.getInstance().getString("token"));
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
        void waiting() {
            Waiting = true;
            System.out.println("**********************设备暂停心跳************************");
        }
        /**
         * Waiting is tested before taking the lock and cleared only after notify; the woken thread
         * resumes once this block releases mLock.
         */
        public void notifying() {
            if (Waiting) {
                synchronized (mLock) {
                    System.out.println("**********************设备启动心跳************************");
                    mLock.notify();
                    Waiting = false;
                }
            }
        }
    }
    /**
     * 心跳
     */
    public static void commandHeart(String token) {
        try {
            // Heartbeats skip cmdSendList and go straight to Send, so an unacknowledged queued
            // command does not hold them back.
            JSONObject object = new JSONObject();
            object.clear();
            object.put("token", token);
            object.put("pakSn", ++pakSn);
            object.put("action", "heartBeat");
            Send(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Carries no pakSn, and like every builder here it is written directly through Send rather
     * than queued.
     */
    public static void commandRegister(String device_mac) {
        try {
            JSONObject object = new JSONObject();
            object.put("target", SERVER);
            object.put("sourec",ANDROID);
            object.put("type", "arreg");
            object.put("mac", device_mac);
            object.put("key","YOUR_REGISTER_KEY");
            Send(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public static void commandLogin(String apiKey, String userAccount) {
        try {
            JSONObject object = new JSONObject();
            object.put("pakSn", ++pakSn);
            object.put("action", "userLogin");
            JSONObject objectData = new JSONObject();
            objectData.put("apiKey", apiKey);
            objectData.put("userAccount", userAccount);
            object.put("data",objectData);
            Send(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * link_sn is the current time in milliseconds, so two calls in the same millisecond share a
     * value; src_id is read from preferences under clients_id.
     */
    public static void commandIsOnline() {
        try {
            JSONObject object = new JSONObject();
            object.put("sourec",ANDROID);
            object.put("target",SERVER);
            object.put("src_id", SPUtils.getInstance().getString("clients_id"));
            object.put("user_id",13617);
            object.put("code",2900);
            object.put("link_sn",System.currentTimeMillis());
            object.put("cmd_type","link");
            object.put("type","wxcmd");
            Send(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public static void commandSynData(String token,String toDev, String userSn) {
        try {
            JSONObject object = new JSONObject();
            object.put("pakSn", ++pakSn);
            object.put("action", "sendToDev");
            object.put("token", token);
            JSONObject objectData = new JSONObject();
            objectData.put("toDev", toDev);
            objectData.put("cmdCode", 4600);
            objectData.put("userSn", userSn);
            objectData.put("isRes", 1);
            objectData.put("controlForm", 105);
            object.put("data",objectData);
            Send(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void commandGetParam(String token,String toDev, String userSn) {
        try {
            JSONObject object = new JSONObject();
            object.put("pakSn", ++pakSn);
            object.put("action", "sendToDev");
            object.put("token", token);
            JSONObject objectData = new JSONObject();
            objectData.put("toDev", toDev);
            objectData.put("cmdCode", 4300);
            objectData.put("userSn", userSn);
            objectData.put("isRes", 1);
            objectData.put("isLocal", 1);
            object.put("data",objectData);
            Send(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike the cmdCode builders, data carries the caller's code and thirdObj nested as msg.
     */
    public static void commandParamConfig(String token,String toDev,int code,JSONObject thirdObj, String userSn) {
        try {
            JSONObject object = new JSONObject();
            object.put("pakSn", ++pakSn);
            object.put("action", "sendToDev");
            object.put("token", token);
            JSONObject objectData = new JSONObject();
            objectData.put("toDev", toDev);
            objectData.put("code", code);
            objectData.put("msg", thirdObj);
            objectData.put("userSn", userSn);
            objectData.put("isRes", 1);
            object.put("data",objectData);
            Send(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void commandControl(String token, String toDev,int controlForm,int gateStatus,String userSn) {
        try {
            JSONObject object = new JSONObject();
            object.put("pakSn", ++pakSn);
            object.put("action", "sendToDev");
            object.put("token", token);
            JSONObject objectData = new JSONObject();
            objectData.put("toDev", toDev);
            objectData.put("cmdCode", 4600);
            objectData.put("controlForm", controlForm);
            objectData.put("gateStatus", gateStatus);
            objectData.put("userSn", userSn);
            objectData.put("isRes", 1);
            object.put("data",objectData);
            Send(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds only the data part for commandValueControl; the keys for the status and value entries
     * come from the ControlPoint, so they differ per point.
     */
    public static JSONObject pinjieObj(String toDev,String userSn,int gateStatus,ControlPoint point,String value){
        JSONObject objectData = new JSONObject();
        objectData.put("toDev", toDev);
        objectData.put("cmdCode", 4600);
        // getControlForm must hold an integer string; otherwise parseInt throws
        // NumberFormatException, which propagates because the caller catches only JSONException.
        objectData.put("controlForm",Integer.parseInt(point.getControlForm()));
        objectData.put("userSn", userSn);
        objectData.put("isRes", point.isRes());
        objectData.put( point.getStatusValue(), gateStatus);
        // The value entry is added only when isValue returns 1, and an empty or null value is sent
        // as 0.
        if(point.isValue()==1){
            if(TextUtils.isEmpty(value)){
                value="0";
            }
            //乘以系数后保留三位小数
            float lastValue=Math.round(Float.parseFloat(value)*point.getControlFd()*1000.0F)/1000.0F;
            objectData.put(point.getControlValue(), lastValue);
        }
        return objectData;
    }

    public static void commandValueControl(String token, String toDev,String userSn,int gateStatus,ControlPoint point,String value) {
        try {
            JSONObject object = new JSONObject();
            object.put("pakSn", ++pakSn);
            object.put("action", "sendToDev");
            object.put("token", token);
            object.put("data",pinjieObj(toDev,userSn,gateStatus, point, value));
            Send(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void commandSynMsg() {
        try {
            JSONObject object = new JSONObject();
            object.put("source", DEVICE);
            object.put("target", SERVER);
            object.put("pak_sn", System.currentTimeMillis());
            object.put("type", "check");
            Send(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * 将命令加入发送队列
     * @param cmdJSONObject 待发送的命令json
     */
    public static synchronized void commandDataSendStart(JSONObject cmdJSONObject) {
        // offer on this unbounded queue does not reject, but a null command throws
        // NullPointerException; the send loop drains this list before cmdReSendList.
        boolean offer = cmdSendList.offer(cmdJSONObject);
        if (Constants.TCP_LOG) {
            Log.e("TCP命令加入队列", "状态：" + offer + cmdJSONObject.toString() + "队列长度：" + cmdSendList.size());
        }
    }

    /**
     * The class lock makes calls from the Timer thread, the send loop and other callers take
     * turns, but only while bytes are handed to NettyClient; the newline marks the message end and
     * getBytes uses the platform default charset.
     */
    public static synchronized void Send(JSONObject cmdJSONObject){
        String cmd = cmdJSONObject.toString()+"\n";
        byte[] data =cmd.getBytes();
        NettyClient.getInstance().sendMsgToServer(data, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) {
                // Only successful writes are logged; for queued commands, a write that never
                // completes is left to the send loop's timeout.
                if (future.isSuccess()) { //回调
                    if (Constants.TCP_LOG)
                    Log.e("commandDataSendStart---", new String(data) + "字节数：" + data.length);
                }
            }
        });
    }

}
