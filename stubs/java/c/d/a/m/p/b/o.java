/** Stand-in for Glide's {@code CenterCrop} (served: com.github.bumptech.glide:glide:4.12.0). */
package c.d.a.m.p.b;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/** R8 name of {@link CenterCrop}. */
public class o extends CenterCrop {
}
