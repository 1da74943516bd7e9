// Stand-in for the Baidu map SDK (engine message bridge, native in the SDK): passes engine messages to the handlers registered for their number.
package com.baidu.platform.comjni.engine;

import com.baidu.platform.comapi.util.h;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageProxy {
    private static final Map<Integer, List<h>> handlers = new ConcurrentHashMap<>();

    public static void registerMessageHandler(int what, h handler) {
        handlers.computeIfAbsent(what, key -> new CopyOnWriteArrayList<>()).add(handler);
    }

    public static void unRegisterMessageHandler(int what, h handler) {
        List<h> list = handlers.get(what);
        if (list != null) list.remove(handler);
    }

    public static void dispatchMessage(int what, int arg1, int arg2) {
        List<h> list = handlers.get(what);
        if (list != null) for (h handler : list) handler.obtainMessage(what, arg1, arg2).sendToTarget();
    }
}
