// Stand-in for the Baidu map SDK (trace overlay listener of a controller): a change redraws the trace, a removal releases the controller.
package com.baidu.mapsdkplatform.comapi.map.a;

import com.baidu.mapapi.map.track.TraceOverlay;

public class d implements b {
    private final c controller;

    public d(c controller) {
        this.controller = controller;
    }

    @Override
    public void a(TraceOverlay overlay) {
        controller.b(overlay);
    }

    @Override
    public boolean b(TraceOverlay overlay) {
        return c.access$4900(controller, overlay);
    }
}
