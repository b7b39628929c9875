package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Stand-in for OkGo's SPCookieStore (not served by any registry): cookies kept in memory, the
 * persistent ones (those with an expiry) also in SharedPreferences, so that they survive a new
 * store. A cookie is identified by name, domain and path; an expired one is dropped.
 */
public class SPCookieStore {

    private static final String PREFS_NAME = "okgo_cookie";

    private final SharedPreferences prefs;
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public SPCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            Cookie cookie = decode(String.valueOf(entry.getValue()));
            if (cookie != null && cookie.expiresAt() > now) {
                cookies.put(entry.getKey(), cookie);
            } else {
                editor.remove(entry.getKey());
            }
        }
        editor.apply();
    }

    /** Stores cookies a server set; an already expired one removes its stored copy. */
    public synchronized void saveCookie(List<Cookie> newCookies) {
        SharedPreferences.Editor editor = prefs.edit();
        long now = System.currentTimeMillis();
        for (Cookie cookie : newCookies) {
            String key = cookie.name() + "|" + cookie.domain() + "|" + cookie.path();
            if (cookie.expiresAt() <= now) {
                cookies.remove(key);
                editor.remove(key);
            } else {
                cookies.put(key, cookie);
                // Only cookies with an expiry are written to SharedPreferences here; OkGo's
                // SPCookieStore also writes session cookies, so there they outlive the process.
                if (cookie.persistent()) {
                    editor.putString(key, encode(cookie));
                } else {
                    editor.remove(key);
                }
            }
        }
        editor.apply();
    }

    /** The unexpired cookies that apply to {@code url}. */
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = null;
        for (Iterator<Map.Entry<String, Cookie>> it = cookies.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Cookie> entry = it.next();
            Cookie cookie = entry.getValue();
            if (cookie.expiresAt() <= now) {
                it.remove();
                if (editor == null) {
                    editor = prefs.edit();
                }
                editor.remove(entry.getKey());
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        if (editor != null) {
            editor.apply();
        }
        return result;
    }

    /** The cookie's domain, a newline, then its Set-Cookie form (which omits a host-only domain). */
    private static String encode(Cookie cookie) {
        return cookie.domain() + "\n" + cookie;
    }

    /** Parses an {@link #encode}d cookie against a URL on its own domain. */
    private static Cookie decode(String stored) {
        int newline = stored.indexOf('\n');
        if (newline < 0) {
            return null;
        }
        try {
            HttpUrl url = new HttpUrl.Builder().scheme("https").host(stored.substring(0, newline)).build();
            return Cookie.parse(url, stored.substring(newline + 1));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
