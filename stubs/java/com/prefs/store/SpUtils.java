/** Stand-in for the Hawk preference helper (served store: com.orhanobut:hawk:2.0.1). */
package com.prefs.store;

import c.p.a.g_2;

/**
 * Static get/put over the app's Hawk store ({@link g_2}); the same keys are read and written
 * through {@code g_2} elsewhere.
 */
public class SpUtils {

    /** The store itself, as far as callers use it. */
    public static final Store store = new Store();

    protected SpUtils() {
    }

    /** {@code Hawk.get(key, defaultValue)}. */
    public static <T> T get(String key, T defaultValue) {
        return g_2.a(key, defaultValue);
    }

    /** {@code Hawk.put(key, value)}. */
    public static <T> boolean put(String key, T value) {
        return g_2.b(key, value);
    }

    /** Hands on to the facade current at call time. */
    public static final class Store {

        Store() {
        }

        /** {@code Hawk.delete(key)}. */
        public boolean delete(String key) {
            return g_2.a.b(key);
        }
    }
}
