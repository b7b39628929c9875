package c.n.a.l.c;

/**
 * Stand-in for OkGo's base Request under its short name (not served by any registry); every
 * request class extends it, so callbacks may take requests under either name.
 */
@SuppressWarnings("rawtypes")
public abstract class e_2<T, R extends e_2> extends com.lzy.okgo.request.base.Request<T, R> {

    protected e_2(String url, String method) {
        super(url, method);
    }
}
