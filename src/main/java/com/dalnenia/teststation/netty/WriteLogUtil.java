/*
 * Appends timestamped lines to a per-day log.txt under the app's logs folder, either on the
 * calling thread or on a new thread per call.
 */
package com.dalnenia.teststation.netty;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class WriteLogUtil {


    /**
     * 在新线程中写日志
     * @param log 日志内容
     */
    public static void writeLogByThread(final String log){
        // Each call starts its own thread, so entries written close together may land out of
        // order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                writeLog(log);
            }
        }).start();
    }
    /**
     * 按天写日志
     *
     * @param log: 日志内容
     */
    public static void writeLog(String log) {

        String dayTime = DateFormatUtil.format(System.currentTimeMillis(), DateFormatUtil.DateFormatEnum.ymd);

        File folder = new File(AppCacheUtil.getPathByFolderType(AppCacheUtil.FolderType.logs), dayTime);
        if (!folder.exists()) {
            // mkdir creates only the day folder, so the logs folder must already exist for the
            // write to succeed.
            folder.mkdir();
        }

        File file = new File(folder, "log.txt");

        try {

            String time = DateFormatUtil.format(System.currentTimeMillis(), DateFormatUtil.DateFormatEnum.ymdhms);
            // Append mode adds one "time:log" line per call; any IOException, such as a missing
            // folder, is dropped without logging.
            FileOutputStream fos = new FileOutputStream(file, true);
            OutputStreamWriter osr = new OutputStreamWriter(fos);
            osr.write(String.format("%s:%s\n",time, log));
            osr.close();
        } catch (IOException e) {

        }

    }
}
