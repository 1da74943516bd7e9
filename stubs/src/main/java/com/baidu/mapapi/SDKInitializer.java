// Stand-in for the Baidu map SDK (com.baidu.mapapi): SDK start-up; like the SDK it will not start before the privacy agreement.
package com.baidu.mapapi;

import android.content.Context;

import com.baidu.mapapi.common.BaiduMapSDKException;

public class SDKInitializer {
    private static boolean agreed;
    /**
     * The chosen type is stored but never read, so nothing here converts coordinates. In the SDK
     * it sets the coordinate system of all points it takes and gives.
     */
    private static CoordType coordType = CoordType.BD09LL;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreed = agree;
    }

    public static void initialize(Context context) throws BaiduMapSDKException {
        if (!agreed) throw new BaiduMapSDKException("initialize before the privacy agreement");
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
