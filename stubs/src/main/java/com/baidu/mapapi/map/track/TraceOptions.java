// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.track): how a trace line looks and plays.
package com.baidu.mapapi.map.track;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Writes each setting straight into one overlay, and unlike the SDK it has no setters for frame
 * interval or animation type.
 */
public class TraceOptions {
    private final TraceOverlay overlay = new TraceOverlay();

    public TraceOptions points(List<LatLng> points) {
        overlay.points = points;
        return this;
    }

    public TraceOptions color(int color) {
        overlay.color = color;
        return this;
    }

    public TraceOptions width(int width) {
        overlay.width = width;
        return this;
    }

    public TraceOptions animate(boolean animate) {
        overlay.animate = animate;
        return this;
    }

    public TraceOptions animationTime(int millis) {
        overlay.animationTime = millis;
        return this;
    }

    public TraceOptions setTrackMove(boolean trackMove) {
        overlay.trackMove = trackMove;
        return this;
    }

    public TraceOverlay getOverlay() {
        return overlay;
    }
}
