/*
 * Sends queued commands one at a time with retries. run ticks every 100 ms, and on each tick
 * SendStart sends at most one command, from cmdSendList or, when that is empty, from
 * cmdReSendList. After sending it waits for the shared flags in NettySendCommandBean to return to
 * idle. If SendStart is still set after 30 ticks, the command is moved to cmdReSendList and the
 * next one may go.
 */
package com.dalnenia.teststation.netty;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;

/**
 * @class 循环发送命令队列的消息线程
 */
public class TcpMessageSendLoopRunnable implements Runnable {
    private static TcpMessageSendLoopRunnable INSTANCE;
    public static TcpMessageSendLoopRunnable getInstance() {
        if (INSTANCE == null)
            INSTANCE = new TcpMessageSendLoopRunnable();
        return INSTANCE;
    }
    /**
     * Keeps the last polled command so the timeout branch can put it back; a poll that finds both
     * lists empty sets it to null.
     */
    JSONObject cmdObject = null;

    @Override
    public void run() {
        // Any exception, including an interrupt during sleep, is printed and the loop goes on, so
        // this thread never exits by itself.
        while (true) {
            try {
                Thread.sleep(100);  //每100毫秒检测一次命令队列
                SendStart();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //查询命令发送状态 检查通信是否超时
    synchronized void SendStart() {
        // A new command goes out only when connected, nothing is in flight and the token is idle;
        // otherwise this tick just advances the timeout count.
        if (NettyClient.getInstance().getConnectStatus() &&  //在线
                !NettySendCommandBean.SendStart &&  //没有数据发送
                NettySendCommandBean.SendToken.equals("IDLE")) { //无待确认命令
            cmdObject = NettySendCommandBean.cmdSendList.poll();
            if (cmdObject != null) {
                // fastjson's getString turns a numeric pakSn such as 7 into "7".
                NettySendCommandBean.SendToken = cmdObject.getString("pakSn");//流水号
                NettySendCommandBean.SendStart = true;   //等待发送反馈确认，然后才能发送下一条
                NettySendCommandBean.Send(cmdObject);
            }else {  //空则重新发送
                cmdObject = NettySendCommandBean.cmdReSendList.poll();
                if (cmdObject != null) {
                    Log.e("TcpM_cmdReSendList",NettySendCommandBean.cmdReSendList.size()+"");
                    NettySendCommandBean.SendToken = cmdObject.getString("pakSn");//流水号
                    NettySendCommandBean.SendStart = true;   //等待发送反馈确认，然后才能发送下一条
                    NettySendCommandBean.Send(cmdObject);
                }
            }
        }
        // The count also ticks on the call that sent, so for a send at tick 0 it reaches 30 at
        // tick 29 and the timeout fires at tick 30, about 3 s later.
        if (NettySendCommandBean.SendStart) {  //已经发出数据
            //发送状态计数器
            if (NettySendCommandBean.SEND_STATUS_COUNT < 30) { //最长约3秒确认，否则重发
                NettySendCommandBean.SEND_STATUS_COUNT += 1;
                Log.e("TcpM_SendStart","SEND_STATUS_COUNT:"+NettySendCommandBean.SEND_STATUS_COUNT);
            }else{
                NettySendCommandBean.SendStart = false; //数据发送超时
                NettySendCommandBean.SendToken = "IDLE";
                //发送状态计数器
                NettySendCommandBean.SEND_STATUS_COUNT = 0;
                if(cmdObject!=null){
                    // A command that times out again is re-added each time, so it keeps cycling
                    // through cmdReSendList until SendStart is cleared before a timeout.
                    NettySendCommandBean.cmdReSendList.add(cmdObject);
                }
            }
        }
    }
}
