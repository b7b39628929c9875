/** Stand-in for the Hawk preference helper under its short package (served store: com.orhanobut:hawk:2.0.1). */
package c.p.a;

/** Same store as {@link com.prefs.store.SpUtils}; everything is inherited from it. */
public class SpUtils extends com.prefs.store.SpUtils {
}
