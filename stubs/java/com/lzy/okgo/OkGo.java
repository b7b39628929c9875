package com.lzy.okgo;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Stand-in for OkGo's OkGo (not served by any registry): the process-wide entry point that holds
 * the OkHttp client, the common headers and the retry count, and cancels calls by tag. The app
 * configures it through the short name c.n.a.a_2, whose public fields hold that state; this class
 * reads it through the getters below. {@link #getInstance()} is that same c.n.a.a_2 object.
 */
public abstract class OkGo {

    protected OkGo() {
    }

    /** The single instance (c.n.a.a_2.b_2.a). */
    public static OkGo getInstance() {
        return c.n.a.a_2.b_2.a;
    }

    /** A new GET request to {@code url}. */
    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    /** The client every request runs on. */
    public abstract OkHttpClient getOkHttpClient();

    /** Headers sent with every request, or null. */
    public abstract HttpHeaders getCommonHeaders();

    /** How many times a call that failed with an I/O error is tried again. */
    public abstract int getRetryCount();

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
