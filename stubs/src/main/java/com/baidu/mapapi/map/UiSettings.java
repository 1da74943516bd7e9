// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): which map gestures are on.
package com.baidu.mapapi.map;

public class UiSettings {
    /**
     * These switches are only recorded, since the map here has no gestures for them to turn on or
     * off.
     */
    private boolean scroll = true, zoom = true, rotate = true;

    public void setAllGesturesEnabled(boolean enabled) {
        scroll = zoom = rotate = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scroll = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scroll;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoom = enabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoom;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotate = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotate;
    }
}
