package com.lzy.okgo.model;

import java.util.LinkedHashMap;

/**
 * Stand-in for OkGo's HttpHeaders (not served by any registry): an ordered name-to-value map of
 * request headers; a later put of the same name replaces the value.
 */
public class HttpHeaders {

    /** The headers in insertion order. */
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    /** Copies every header of {@code headers} into this set. */
    public void put(HttpHeaders headers) {
        if (headers != null) {
            headersMap.putAll(headers.headersMap);
        }
    }
}
