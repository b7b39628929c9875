package c.n.a.c;

/**
 * Stand-in for OkGo's CacheMode under its short name (not served by any registry): only
 * NO_CACHE, the mode the app uses, is supported.
 */
public enum b_2 {
    NO_CACHE
}
