/** Stand-in for the Hawk preference helper (served store: com.orhanobut:hawk:2.0.1). */
package com.prefs.store;

import com.orhanobut.hawk.Hawk;

/**
 * Static get/put over the app's Hawk store ({@link Hawk}); the same keys are read and written
 * through {@code Hawk} elsewhere.
 */
public class SpUtils {

    /** The store itself, as far as callers use it. */
    public static final Store store = new Store();

    protected SpUtils() {
    }

    /** {@code Hawk.get(key, defaultValue)}. */
    public static <T> T get(String key, T defaultValue) {
        return Hawk.get(key, defaultValue);
    }

    /** {@code Hawk.put(key, value)}. */
    public static <T> boolean put(String key, T value) {
        return Hawk.put(key, value);
    }

    /** Hands on to the facade current at call time. */
    public static final class Store {

        Store() {
        }

        /** {@code Hawk.delete(key)}. */
        public boolean delete(String key) {
            return Hawk.delete(key);
        }
    }
}
