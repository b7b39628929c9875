package c.n.a.j;

import com.lzy.okgo.interceptor.HttpLoggingInterceptor;

/**
 * Stand-in for OkGo's HttpLoggingInterceptor under its short name (not served by any registry):
 * {@link #d} sets the print level, field {@link #c_4} the java.util.logging level.
 */
public class a_2 extends HttpLoggingInterceptor {

    /** The print levels under their short name. */
    public enum a_3 { NONE, BASIC, HEADERS, BODY }

    /** The java.util.logging level lines are logged at. */
    public java.util.logging.Level c_4 = java.util.logging.Level.INFO;

    public a_2(String tag) {
        super(tag);
    }

    /** setPrintLevel. */
    public void d(a_3 level) {
        setPrintLevel(level == null ? null : HttpLoggingInterceptor.Level.valueOf(level.name()));
    }

    @Override
    protected java.util.logging.Level colorLevel() {
        return c_4;
    }
}
