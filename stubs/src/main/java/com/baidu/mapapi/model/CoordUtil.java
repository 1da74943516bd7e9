// Stand-in for the Baidu map SDK (com.baidu.mapapi.model): converts between latitude/longitude and the engine's Mercator metres.
package com.baidu.mapapi.model;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class CoordUtil {
    private static final double EARTH_RADIUS = 6378137;

    /**
     * This uses the spherical Mercator formula. The SDK's own projection gives other metre values
     * for the same point.
     */
    public static GeoPoint ll2mc(LatLng point) {
        double y = EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(point.latitude) / 2));
        return new GeoPoint(y, EARTH_RADIUS * Math.toRadians(point.longitude));
    }

    public static LatLng mc2ll(GeoPoint point) {
        double lat = 2 * Math.atan(Math.exp(point.y / EARTH_RADIUS)) - Math.PI / 2;
        return new LatLng(Math.toDegrees(lat), Math.toDegrees(point.x / EARTH_RADIUS));
    }
}
