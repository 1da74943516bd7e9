// Stand-in for the Baidu map SDK (engine internals): a point in Mercator metres, northing first.
package com.baidu.platform.comapi.basestruct;

public class GeoPoint {
    public final double y;
    public final double x;

    public GeoPoint(double y, double x) {
        this.y = y;
        this.x = x;
    }
}
