// Stand-in for the Baidu map SDK (trace creation task): draws a new trace unless its controller is released.
package com.baidu.mapsdkplatform.comapi.map.a;

import com.baidu.mapapi.map.track.TraceOverlay;

public class e implements Runnable {
    private final c controller;
    private final TraceOverlay overlay;

    public e(c controller, TraceOverlay overlay) {
        this.controller = controller;
        this.overlay = overlay;
    }

    @Override
    public void run() {
        if (!controller.d()) controller.c(overlay);
    }
}
