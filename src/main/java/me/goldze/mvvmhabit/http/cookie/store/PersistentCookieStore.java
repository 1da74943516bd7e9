/*
 * Keeps cookies in memory as host → (name@domain+path → cookie), loaded once from preferences in
 * the constructor. add updates memory and then rewrites that host's whole preference set. get
 * scans every host's cookies and keeps those that match the URL. Both are synchronized on the
 * store.
 */
package me.goldze.mvvmhabit.http.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies by host, kept in SharedPreferences (one string set of Set-Cookie lines per host), so a
 * server session survives restarts. Expired cookies are dropped.
 */
public class PersistentCookieStore {
    private static final String PREFS = "CookiePrefsFile";
    private final SharedPreferences prefs;
    /**
     * Keyed by url.host() of the response that set the cookies.
     */
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            // Preference entries that are not string sets are skipped.
            if (!(e.getValue() instanceof Set)) continue;
            HttpUrl url = HttpUrl.parse("http://" + e.getKey() + "/");
            if (url == null) continue;
            Map<String, Cookie> hostCookies = new HashMap<>();
            for (Object line : (Set<?>) e.getValue()) {
                Cookie c = Cookie.parse(url, line.toString());
                // Unparsable or already expired lines are dropped at load.
                if (c != null && c.expiresAt() > now) hostCookies.put(key(c), c);
            }
            cookies.put(e.getKey(), hostCookies);
        }
    }

    public synchronized void add(HttpUrl url, List<Cookie> list) {
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        // The first cookie seen for a host creates that host's map.
        if (hostCookies == null) cookies.put(url.host(), hostCookies = new HashMap<>());
        long now = System.currentTimeMillis();
        for (Cookie c : list) {
            // A cookie whose expiry is now or in the past replaces nothing. It removes the stored
            // cookie with the same key, which is how a server deletes one.
            if (c.expiresAt() > now) hostCookies.put(key(c), c);
            else hostCookies.remove(key(c));
        }
        Set<String> lines = new HashSet<>();
        // Each call rewrites the whole set for the host. apply writes to disk asynchronously.
        for (Cookie c : hostCookies.values()) lines.add(c.toString());
        prefs.edit().putStringSet(url.host(), lines).apply();
    }

    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        // Every host is scanned, and Cookie.matches checks domain, path and the secure flag
        // against url.
        for (Map<String, Cookie> hostCookies : cookies.values()) {
            for (Cookie c : hostCookies.values()) {
                if (c.expiresAt() > now && c.matches(url)) out.add(c);
            }
        }
        return out;
    }

    private static String key(Cookie c) {
        // For name "sid", domain "host" and path "/api", the key is "sid@host/api". The same name
        // with a different domain or path is kept separately.
        return c.name() + "@" + c.domain() + c.path();
    }
}
