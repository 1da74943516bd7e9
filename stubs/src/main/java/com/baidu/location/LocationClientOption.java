// Stand-in for the Baidu location SDK (com.baidu.location): location request settings.
package com.baidu.location;

public class LocationClientOption {
    /**
     * This flag is stored but never read, while the SDK uses it to decide whether GPS takes part
     * in locating.
     */
    boolean openGps;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
