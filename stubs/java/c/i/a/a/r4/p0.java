/** Stand-in for ExoPlayer's {@code Util} (served: com.google.android.exoplayer:exoplayer-common:2.19.1). */
package c.i.a.a.r4;

import com.google.android.exoplayer2.util.Util;

import java.util.Locale;

/** R8 name of ExoPlayer's {@link Util}, which is final: hands on the members callers use. */
public final class p0 {

    /** {@code Util.SDK_INT}. */
    public static final int a = Util.SDK_INT;

    private p0() {
    }

    /** {@code Util.getDefaultDisplayLocale()}. */
    public static Locale x() {
        return Util.getDefaultDisplayLocale();
    }
}
