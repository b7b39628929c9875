package c.n.a.f.c;

import android.content.Context;

/** Stand-in for OkGo's SPCookieStore under its short name (not served by any registry). */
public class a_2 extends com.lzy.okgo.cookie.store.SPCookieStore {

    public a_2(Context context) {
        super(context);
    }
}
