// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): what a marker looks like and where it goes.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions {
    BitmapDescriptor icon;
    LatLng position;
    /**
     * This flag is stored but nothing here lets a marker be dragged, unlike the SDK, where a
     * draggable marker moves on long press.
     */
    boolean draggable;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
