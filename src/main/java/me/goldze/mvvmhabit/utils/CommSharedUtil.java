/*
 * Thin wrapper over the "comm_shared" preferences. getInstance makes a new wrapper on every call,
 * but all of them open the same file through the application context.
 */
package me.goldze.mvvmhabit.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Shared settings of the app (e.g. "save_language"). */
public class CommSharedUtil {
    private static final String NAME = "comm_shared";
    private final SharedPreferences sp;

    private CommSharedUtil(Context context) {
        // The application context is used so that no activity passed in is retained.
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static CommSharedUtil getInstance(Context context) {
        return new CommSharedUtil(context);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        // apply updates memory immediately and writes to disk asynchronously.
        sp.edit().putInt(key, value).apply();
    }
}
