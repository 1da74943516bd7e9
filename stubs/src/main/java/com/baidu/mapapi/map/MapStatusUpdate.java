// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): a change of the map's zoom and/or centre, or the area it must show.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdate {
    final Float zoom;
    final LatLng target;
    final LatLngBounds bounds;

    MapStatusUpdate(Float zoom, LatLng target) {
        this(zoom, target, null);
    }

    MapStatusUpdate(Float zoom, LatLng target, LatLngBounds bounds) {
        this.zoom = zoom;
        this.target = target;
        this.bounds = bounds;
    }
}
