package c.n.a;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import okhttp3.OkHttpClient;

/**
 * Stand-in for OkGo's OkGo under its short name (not served by any registry): the app sets the
 * global state through these public fields; the behaviour is com.lzy.okgo.OkGo's, and
 * OkGo.getInstance() returns this same {@code b_2.a} object.
 */
public class a_2 extends OkGo {

    /** Application context. */
    public Context a;
    /** The client requests run on; a default one is made if none was set. */
    public OkHttpClient c_4;
    /** Common headers sent with every request. */
    public HttpHeaders d;
    /** Retry count after an I/O failure. */
    public int e;
    /** Cache mode (only NO_CACHE exists). */
    public c.n.a.c.b_2 f = c.n.a.c.b_2.NO_CACHE;
    /** Cache time in ms; unused since nothing is cached. */
    public long g = -1L;

    /** Holder of the single instance. */
    public static final class b_2 {
        public static final a_2 a = new a_2();
    }

    /** cancelTag. */
    public void b(Object tag) {
        cancelTag(tag);
    }

    /** cancelAll. */
    public void a() {
        cancelAll();
    }

    @Override
    public synchronized OkHttpClient getOkHttpClient() {
        if (c_4 == null) {
            c_4 = new OkHttpClient();
        }
        return c_4;
    }

    @Override
    public HttpHeaders getCommonHeaders() {
        return d;
    }

    @Override
    public int getRetryCount() {
        return e;
    }
}
