// Stand-in for EasyAndroid (not served here): writes its arguments to the Android log.
package com.haoge.easyandroid.easy;

import android.util.Log;

public final class EasyLog {
    public static final EasyLog DEFAULT = new EasyLog();
    private static final String TAG = "EasyLog";

    public static EasyLog getDEFAULT() {
        return DEFAULT;
    }

    public static final class Companion {
        public static EasyLog getDEFAULT() {
            return DEFAULT;
        }
    }

    private static String join(Object... args) {
        StringBuilder text = new StringBuilder();
        for (Object arg : args) text.append(text.length() == 0 ? "" : " ").append(arg);
        return text.toString();
    }

    public void d(Object... args) {
        Log.d(TAG, join(args));
    }

    public void e(Object... args) {
        Log.e(TAG, join(args));
    }
}
