/*
 * Holds process-wide static executors and counters. executeWithLog submits work to the general
 * pool and logs its queue depth, and threadManager performs the same TCP wiring as
 * MainApplication.onCreate.
 */
package com.dalnenia.teststation.base;

import android.content.Context;
import android.util.Log;

import com.dalnenia.teststation.netty.NettyClient;
import com.dalnenia.teststation.netty.NettyMsgAnalyse;
import com.dalnenia.teststation.netty.TcpMessageSendLoopRunnable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ScheduledThreadPool {
    public static boolean BluetoothReConnectEn = false;
    public static int BluetoothReConnectStatus = 0;

    private static ScheduledThreadPool INSTANCE = null;

    /**
     * With a 100000-slot queue, threads beyond the 10 core ones start only once the queue is full;
     * when 12 are busy and the queue is full, CallerRunsPolicy runs the task on the submitting
     * thread instead of rejecting it.
     */
    public static ExecutorService executorService = new ThreadPoolExecutor(
            10, 12, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(100000),
            new ThreadPoolExecutor.CallerRunsPolicy());

    /**
     * A single named thread, so scheduled tasks run one after another.
     */
    public static ScheduledThreadPoolExecutor scheduledThreadPool = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {

        //实现创建线程时调用的方法
        @Override
        public Thread newThread(Runnable r) {
            //指定线程名
            Thread thread = new Thread(r);
            thread.setName("定时线程");
            return thread;
        }
    });

    //tcp线程重连计数
    public static int tcp_connect_count = 0;
    //tcp连接计数
    public static int tcp_count = 0;
    //设备结果计数
    public static int count = 0;

    //蓝牙心跳
    public static boolean BLUETOOTH_HEART_FIRST = false;
    public static int BLUETOOTH_HEART_COUNT = 0;
    public static int CommandCount = 0;

    public static int RECONNECTION_COUNT = 0;

    Context mContext;

    public static ScheduledThreadPool getInstance() {

        if (INSTANCE == null) {
            INSTANCE = new ScheduledThreadPool();
        }

        return INSTANCE;
    }

    public void threadManager() {
        NettyClient.getInstance().setListener(NettyMsgAnalyse.getInstance());
        executeWithLog(TcpMessageSendLoopRunnable.getInstance());
    }

    public static void executeWithLog(Runnable command) {

        executorService.execute(command);

        // Logged after submission, so the count includes this task only if it was queued rather
        // than handed straight to a thread.
        Log.e("线程管理", "getQueue:" + ((ThreadPoolExecutor) executorService).getQueue().size());
    }


}
