/*
 * Returns the screen's pixel width and height, plus a one-line summary, from the display metrics
 * of the context's resources; every call reads the metrics afresh and caches nothing.
 */
package me.goldze.mvvmhabit.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen size in pixels. */
public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** A line describing the screen: pixels, density and size in dp. */
    public static String getAndroidScreenProperty(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The dp values are pixels divided by density, truncated by the cast: 1080 px at density
        // 2.75 gives 392.7, shown as 392dp.
        return "width:" + dm.widthPixels + "px height:" + dm.heightPixels + "px density:" + dm.density
                + " dpi:" + dm.densityDpi + " width:" + (int) (dm.widthPixels / dm.density) + "dp height:"
                + (int) (dm.heightPixels / dm.density) + "dp";
    }
}
