package net.http.model;

/**
 * Stand-in for OkGo's Response under the name net.http.model.HttpResponse, which some of the
 * app's callbacks override onSuccess/onError with (not served by any registry): the body as
 * field {@code body}. See com.lzy.okgo.model.Response for how the four names fit together.
 */
public class HttpResponse<T> extends c.n.a.k.e_2<T> {

    /** The converted body, null on error. */
    public final T body;

    protected HttpResponse(T body, Throwable throwable, okhttp3.Response rawResponse) {
        super(body, throwable, rawResponse);
        this.body = body;
    }
}
