package net.model;

/**
 * Stand-in for OkGo's Response under the name net.model.HttpResponse, which one of the app's
 * callbacks overrides onSuccess/onError with (not served by any registry): the failure as field
 * {@code error}. Every response is built as this class, the last of the four names, so it is an
 * instance of all of them. See com.lzy.okgo.model.Response.
 */
public class HttpResponse<T> extends net.http.model.HttpResponse<T> {

    /** The failure, null on success. */
    public final Throwable error;

    public HttpResponse(T body, Throwable throwable, okhttp3.Response rawResponse) {
        super(body, throwable, rawResponse);
        this.error = throwable;
    }
}
