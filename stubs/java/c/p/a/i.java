/** Stand-in for Hawk's {@code HawkBuilder} (served: com.orhanobut:hawk:2.0.1). */
package c.p.a;

import android.content.Context;

import com.orhanobut.hawk.HawkBuilder;

/** R8 name of {@link HawkBuilder}. */
public class i extends HawkBuilder {

    public i(Context context) {
        super(context);
    }
}
