package c.n.a.g;

/** Stand-in for OkGo's CacheManager under its short name (not served by any registry). */
public class b_2 extends com.lzy.okgo.db.CacheManager {

    /** Holder of the single instance. */
    public static final class b_3 {
        public static final b_2 a = new b_2();
    }

    /** remove. */
    public boolean h(String key) {
        return remove(key);
    }
}
