/*
 * Holds the settings file name, key and default prefix, and wraps one app-wide SharedPreferences
 * opened by init. init must run before settingsGet or settingsPut, which read and write untyped
 * values that callers cast themselves.
 */
package com.espressif.espblufi.constants;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The BluFi module's settings, kept in SharedPreferences "esp_settings" (e.g. the BLE name prefix
 * under "esp_settings_ble_prefix", "RuiBlue" until changed).
 */
public final class BlufiConstants {
    public static final String PREF_SETTINGS_NAME = "esp_settings";
    public static final String PREF_SETTINGS_KEY_BLE_PREFIX = "esp_settings_ble_prefix";
    public static final String BLUFI_PREFIX = "RuiBlue";

    private static SharedPreferences settings;

    public static void init(Context context) {
        // Only the first call opens the file. The application context is used so that the static
        // field holds no Activity.
        if (settings == null) {
            settings = context.getApplicationContext().getSharedPreferences(PREF_SETTINGS_NAME, Context.MODE_PRIVATE);
        }
    }

    public static Object settingsGet(String key, Object defaultValue) {
        // Reads through getAll, so a stored value of any type comes back as it is, and only a
        // missing key yields defaultValue.
        Object value = settings.getAll().get(key);
        return value != null ? value : defaultValue;
    }

    public static void settingsPut(String key, Object value) {
        SharedPreferences.Editor editor = settings.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Every other type, null included, is stored in string form; for example, null becomes
            // "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
