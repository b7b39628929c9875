package com.lzy.okgo.convert;

/**
 * Stand-in for OkGo's Converter (not served by any registry): turns an OkHttp response into the
 * body type a callback delivers.
 */
public interface Converter<T> {

    /** Reads {@code response} into a T; runs on OkHttp's worker thread. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
