/*
 * Mutable static settings read by the HTTP layer. For example, MultiBaseUrlInterceptor falls back
 * to baseUrl. init re-reads the base URL property, keeping the current value as the default, and
 * clears the login flag.
 */
package me.goldze.mvvmhabit.base;

import android.content.Context;

/**
 * App-wide settings. baseUrl is the HTTP server (this machine's unless the system property
 * teststation.base_url says otherwise); userKey is the stored user's key.
 */
public class Constants {
    public static String baseUrl = System.getProperty("teststation.base_url", "http://127.0.0.1:8099/");
    public static String userKey = "User";
    public static boolean TCP_LOG = true;
    public static boolean TcpLoginSuccess = false;

    public static void init(Context context) {
        baseUrl = System.getProperty("teststation.base_url", baseUrl);
        TcpLoginSuccess = false;
    }
}
