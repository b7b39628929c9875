/** Stand-in for ExoPlayer's {@code Log} (served: com.google.android.exoplayer:exoplayer-common:2.19.1). */
package c.i.a.a.r4;

import com.google.android.exoplayer2.util.Log;

/**
 * R8 name of ExoPlayer's {@link Log}, which is final. The level of {@link #f} is not visible from
 * its callers; it is taken to be {@code Log.w}.
 */
public final class w {

    private w() {
    }

    /** {@code Log.w(tag, message)} (assumed level). */
    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
