package com.lzy.okgo.model;

/**
 * Stand-in for OkGo's Response (not served by any registry): the outcome of one request, the
 * converted body on success or the failure on error.
 */
public class Response<T> {

    protected final T body;
    protected final Throwable throwable;
    /** The HTTP reply, null when none arrived. */
    protected final okhttp3.Response rawResponse;

    public Response(T body, Throwable throwable, okhttp3.Response rawResponse) {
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

    /** The HTTP status message, or the failure's message when no reply arrived. */
    public String message() {
        if (rawResponse != null) {
            return rawResponse.message();
        }
        // With no HTTP reply this stub gives the failure's message; OkGo's Response gives null in
        // that case.
        return throwable == null ? null : throwable.getMessage();
    }
}
