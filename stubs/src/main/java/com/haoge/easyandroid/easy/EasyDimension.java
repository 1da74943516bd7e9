// Stand-in for EasyAndroid (not served here): converts a size in dip to pixels with the display density.
package com.haoge.easyandroid.easy;

import android.content.res.Resources;
import android.util.TypedValue;

import com.haoge.easyandroid.EasyAndroid;

public final class EasyDimension {
    private final float dip;

    private EasyDimension(float dip) {
        this.dip = dip;
    }

    public static EasyDimension withDIP(float value) {
        return new EasyDimension(value);
    }

    public float toPX() {
        Resources res = EasyAndroid.getApplicationContext() != null ? EasyAndroid.getApplicationContext().getResources() : Resources.getSystem();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, res.getDisplayMetrics());
    }
}
