// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.track): hears a trace's animation progress (percent), end and moving position.
package com.baidu.mapapi.map.track;

import com.baidu.mapapi.model.LatLng;

public interface TraceAnimationListener {
    void onTraceAnimationUpdate(int percent);

    void onTraceAnimationFinish();

    void onTraceUpdatePosition(LatLng position);
}
