// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.track): a trace line on the map; changes and removal go to its controller through mListener.
package com.baidu.mapapi.map.track;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapsdkplatform.comapi.map.a.b;

import java.util.List;

public class TraceOverlay {
    public b mListener;
    List<LatLng> points;
    int color = 0xAAFF0000, width = 10, animationTime = 3000;
    boolean animate = true, trackMove;

    public boolean isAnimate() {
        return animate;
    }

    public int getAnimationTime() {
        return animationTime;
    }

    // Milliseconds between animation frames (0: the display rate).
    public int getAnimationDuration() {
        return 0;
    }

    public int getAnimationType() {
        return 0;
    }

    public int getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public boolean isTrackMove() {
        return trackMove;
    }

    public void setPoints(List<LatLng> points) {
        this.points = points;
        if (mListener != null) mListener.a(this);
    }

    public void remove() {
        if (mListener != null) mListener.b(this);
    }
}
