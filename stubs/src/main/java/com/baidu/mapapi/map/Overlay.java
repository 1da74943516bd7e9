// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): a marker placed on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapsdkplatform.comapi.map.c;

/**
 * Exposes a marker's position and icon, which the SDK puts on Marker rather than on Overlay.
 */
public class Overlay {
    private final MarkerOptions options;
    private final c base;
    private boolean visible = true;

    Overlay(MarkerOptions options, c base) {
        this.options = options;
        this.base = base;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        base.invalidate();
    }

    public LatLng getPosition() {
        return options.position;
    }

    public BitmapDescriptor getIcon() {
        return options.icon;
    }
}
