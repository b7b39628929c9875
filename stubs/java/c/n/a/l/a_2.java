package c.n.a.l;

/** Stand-in for OkGo's GetRequest under its short name (not served by any registry). */
public class a_2<T> extends com.lzy.okgo.request.GetRequest<T> {

    public a_2(String url) {
        super(url);
    }
}
