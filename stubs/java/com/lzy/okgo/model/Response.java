package com.lzy.okgo.model;

/**
 * Stand-in for OkGo's Response (not served by any registry): the outcome of one request, the
 * converted body on success or the failure on error. The app's callbacks take it under four
 * names, each extending the one before: this class, c.n.a.k.e_2, net.http.model.HttpResponse and
 * net.model.HttpResponse. Every response is built as the last, so it is an instance of all four,
 * and AbsCallback hands it from one onSuccess/onError overload to the next.
 */
public class Response<T> {

    protected final T body;
    protected final Throwable throwable;
    /** The HTTP reply, null when none arrived. */
    protected final okhttp3.Response rawResponse;

    protected Response(T body, Throwable throwable, okhttp3.Response rawResponse) {
        this.body = body;
        this.throwable = throwable;
        this.rawResponse = rawResponse;
    }

    /** The converted body, null on error. */
    public T body() {
        return body;
    }

    /** The failure, null on success. */
    public Throwable getException() {
        return throwable;
    }
}
