package com.lzy.okgo.db;

/**
 * Stand-in for OkGo's CacheManager (not served by any registry). Requests here only run in
 * NO_CACHE mode, so no reply is ever stored and removing an entry finds nothing.
 */
public class CacheManager {

    /** The single instance. */
    public static CacheManager getInstance() {
        return CacheManagerHolder.instance;
    }

    /** Holder of the single instance. */
    private static class CacheManagerHolder {
        private static final CacheManager instance = new CacheManager();
    }

    private CacheManager() {
    }

    /** Removes the cached reply stored under {@code key}; true if there was one. */
    public boolean remove(String key) {
        // Fixed false; OkGo deletes this key's entry from its cache database.
        return false;
    }
}
