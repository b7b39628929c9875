/** Stand-in for Hawk's static {@code Hawk} API (served: com.orhanobut:hawk:2.0.1). */
package c.p.a;

import com.orhanobut.hawk.Hawk;

/**
 * R8 name of {@link Hawk}, the app's one preference store. Hawk is final and keeps its facade in a
 * package-private field, so this class keeps its own: the app sets {@link #a} at start-up
 * ({@code a = null; a = new d_2(new i(context))}, which is {@code Hawk.init(context).build()}).
 * The readable {@code SpUtils} classes hand on to this one.
 */
public final class g_2 {

    /** Hawk.hawkFacade. */
    public static d_2 a;

    private g_2() {
    }

    /** {@code Hawk.get(key, defaultValue)}. */
    public static <T> T a(String key, T defaultValue) {
        return a.get(key, defaultValue);
    }

    /** {@code Hawk.put(key, value)}. */
    public static <T> boolean b(String key, T value) {
        return a.put(key, value);
    }
}
