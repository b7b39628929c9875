/** Stand-in for a Glide bitmap transformation, taken to be {@code CenterInside} (served: com.github.bumptech.glide:glide:4.12.0). */
package c.d.a.m.p.b;

import com.bumptech.glide.load.resource.bitmap.CenterInside;

/**
 * R8 name of a Glide bitmap transformation paired with rounded corners on the large cards. The
 * callers do not say which one; {@link CenterInside} is assumed ({@link o} is already CenterCrop).
 */
public class g_2 extends CenterInside {
}
