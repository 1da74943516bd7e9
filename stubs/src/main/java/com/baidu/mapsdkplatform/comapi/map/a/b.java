// Stand-in for the Baidu map SDK (trace overlay listener): how a trace overlay tells its controller that its points changed (a) or that it was removed (b).
package com.baidu.mapsdkplatform.comapi.map.a;

import com.baidu.mapapi.map.track.TraceOverlay;

public interface b {
    void a(TraceOverlay overlay);

    boolean b(TraceOverlay overlay);
}
