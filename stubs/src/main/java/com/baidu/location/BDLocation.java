// Stand-in for the Baidu location SDK (com.baidu.location): one location fix.
package com.baidu.location;

/**
 * Its values are set only through its package-private constructor, while the SDK's BDLocation also
 * has public setters.
 */
public class BDLocation {
    private final double latitude, longitude;
    private final float radius, direction;

    BDLocation(double latitude, double longitude, float radius, float direction) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.direction = direction;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }
}
