// Stand-in for the Baidu map SDK (engine internals): the engine's background worker thread.
package com.baidu.platform.comapi.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class i {
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "map-engine");
        thread.setDaemon(true);
        return thread;
    });

    public static ExecutorService b() {
        return worker;
    }
}
