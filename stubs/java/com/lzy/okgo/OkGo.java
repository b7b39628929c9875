package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;

import java.util.Objects;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Stand-in for OkGo's OkGo (not served by any registry): the process-wide entry point that holds
 * the OkHttp client, the common headers and the retry count, and cancels calls by tag. The cache
 * mode and time are kept but nothing reads them, since nothing is cached.
 */
public class OkGo {

    /** Application context. */
    private Application context;
    /** The client requests run on; a default one is made if none was set. */
    private OkHttpClient okHttpClient;
    /** Common headers sent with every request. */
    private HttpHeaders mCommonHeaders;
    /** Retry count after an I/O failure. */
    private int mRetryCount;
    /** Cache mode (only NO_CACHE exists). */
    private CacheMode mCacheMode = CacheMode.NO_CACHE;
    /** Cache time in ms; unused since nothing is cached. */
    private long mCacheTime = -1L;

    private OkGo() {
    }

    /** The single instance. */
    public static OkGo getInstance() {
        return OkGoHolder.holder;
    }

    /** Holder of the single instance. */
    private static class OkGoHolder {
        private static final OkGo holder = new OkGo();
    }

    /** A new GET request to {@code url}. */
    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    /** Keeps the application context. */
    public OkGo init(Application app) {
        context = app;
        return this;
    }

    /** The client every request runs on; a default one is made if none was set. */
    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    /** Sets the client every request runs on; null throws NullPointerException. */
    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        Objects.requireNonNull(okHttpClient, "okHttpClient == null");
        this.okHttpClient = okHttpClient;
        return this;
    }

    /** How many times a call that failed with an I/O error is tried again. */
    public int getRetryCount() {
        return mRetryCount;
    }

    public OkGo setRetryCount(int retryCount) {
        mRetryCount = retryCount;
        return this;
    }

    public OkGo setCacheMode(CacheMode cacheMode) {
        mCacheMode = cacheMode;
        return this;
    }

    public OkGo setCacheTime(long cacheTime) {
        mCacheTime = cacheTime;
        return this;
    }

    /** Headers sent with every request, or null. */
    public HttpHeaders getCommonHeaders() {
        return mCommonHeaders;
    }

    /** Merges {@code commonHeaders} into the common headers, creating them on first use. */
    public OkGo addCommonHeaders(HttpHeaders commonHeaders) {
        if (mCommonHeaders == null) {
            mCommonHeaders = new HttpHeaders();
        }
        mCommonHeaders.put(commonHeaders);
        return this;
    }

    /** Cancels every queued or running call whose request carries {@code tag}. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        Dispatcher dispatcher = getOkHttpClient().dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /** Cancels every queued or running call. */
    public void cancelAll() {
        getOkHttpClient().dispatcher().cancelAll();
    }
}
