// Stand-in for the Baidu map SDK (trace reset task): draws a changed trace again on the cleared layer unless its controller is released.
package com.baidu.mapsdkplatform.comapi.map.a;

import com.baidu.mapapi.map.track.TraceOverlay;

public class f implements Runnable {
    private final c controller;
    private final TraceOverlay overlay;

    public f(c controller, TraceOverlay overlay) {
        this.controller = controller;
        this.overlay = overlay;
    }

    @Override
    public void run() {
        if (!controller.d()) controller.c(overlay);
    }
}
