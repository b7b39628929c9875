package c.n.a.f;

/** Stand-in for OkGo's CookieJarImpl under its short name (not served by any registry). */
public class a_2 extends com.lzy.okgo.cookie.CookieJarImpl {

    public a_2(c.n.a.f.c.a_2 cookieStore) {
        super(cookieStore);
    }
}
