/*
 * Singleton wrapper over the "spUtils" preferences, looked up on every call through
 * BaseApplication.getInstance. It works only after the application's onCreate has run. Writes use
 * apply, so they return before reaching disk.
 */
package me.goldze.mvvmhabit.utils;

import android.content.Context;
import android.content.SharedPreferences;

import me.goldze.mvvmhabit.base.BaseApplication;

/** The app's stored key-value strings (SharedPreferences of the running application). */
public class SPUtils {
    private static final String NAME = "spUtils";
    private static final SPUtils INSTANCE = new SPUtils();

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        // Android returns the same SharedPreferences object for a given name within a process, so
        // repeated lookups share state.
        return BaseApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /** The stored value, or "" when absent. */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    public void remove(String key) {
        // Removing a key that is absent changes nothing.
        sp().edit().remove(key).apply();
    }
}
