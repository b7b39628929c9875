package c.n.a.l;

/**
 * Stand-in for OkGo's PostRequest under its short name (not served by any registry): a POST whose
 * parameters are sent as a form body. Like PostRequest it is a request of its own type (the
 * builder methods return b_2, as the call sites chain them), with the work done by
 * com.lzy.okgo.request.base.Request.
 */
public class b_2<T> extends c.n.a.l.c.e_2<T, b_2<T>> {

    public b_2(String url) {
        super(url, "POST");
    }
}
