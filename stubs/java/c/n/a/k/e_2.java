package c.n.a.k;

/**
 * Stand-in for OkGo's Response under its short name (not served by any registry): body as field
 * {@code a}, failure as field {@code b}, message as {@link #c()}. See com.lzy.okgo.model.Response
 * for how its four names fit together.
 */
public class e_2<T> extends com.lzy.okgo.model.Response<T> {

    /** The converted body, null on error. */
    public final T a;
    /** The failure, null on success. */
    public final Throwable b;

    protected e_2(T body, Throwable throwable, okhttp3.Response rawResponse) {
        super(body, throwable, rawResponse);
        this.a = body;
        this.b = throwable;
    }

    /** The HTTP status message, or the failure's message when no reply arrived. */
    public String c() {
        if (rawResponse != null) {
            return rawResponse.message();
        }
        return throwable == null ? null : throwable.getMessage();
    }
}
