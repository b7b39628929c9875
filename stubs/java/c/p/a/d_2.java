/** Stand-in for Hawk's {@code DefaultHawkFacade} (served: com.orhanobut:hawk:2.0.1). */
package c.p.a;

import com.orhanobut.hawk.DefaultHawkFacade;

/** R8 name of {@link DefaultHawkFacade}: extends it with the short members callers use. */
public class d_2 extends DefaultHawkFacade {

    public d_2(i builder) {
        super(builder);
    }

    /** {@code delete(String)}. */
    public boolean b(String key) {
        return delete(key);
    }
}
