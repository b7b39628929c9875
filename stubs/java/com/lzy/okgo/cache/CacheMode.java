package com.lzy.okgo.cache;

/**
 * Stand-in for OkGo's CacheMode (not served by any registry): only NO_CACHE, the mode the app
 * uses, is supported.
 */
public enum CacheMode {
    /**
     * OkGo itself also has caching modes such as DEFAULT and FIRST_CACHE_THEN_REQUEST.
     */
    NO_CACHE
}
