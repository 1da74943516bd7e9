// Stand-in for the Baidu location SDK (com.baidu.location): reports the position of the setting "teststation.location" ("lat,lon", default 31.2304,121.4737) to its listeners on the main thread on start() and requestLocation().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
        main.removeCallbacksAndMessages(null);
    }

    /**
     * Each call gives one fix, read from the setting at that moment and posted to the main thread.
     * Its radius is always 0, where the SDK gives the measured accuracy.
     */
    public void requestLocation() {
        if (!started) return;
        String[] position = System.getProperty("teststation.location", "31.2304,121.4737").split(",");
        BDLocation fix = new BDLocation(Double.parseDouble(position[0].trim()), Double.parseDouble(position[1].trim()), 0f, 0f);
        main.post(() -> {
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) listener.onReceiveLocation(fix);
        });
    }
}
