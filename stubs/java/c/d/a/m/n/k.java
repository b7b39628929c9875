/** Stand-in for Glide's {@code DiskCacheStrategy} constants (served: com.github.bumptech.glide:glide:4.12.0). */
package c.d.a.m.n;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** R8 name of {@link DiskCacheStrategy}; {@link #a} is its first constant, {@code ALL}. */
public final class k {

    /** {@link DiskCacheStrategy#ALL}. */
    public static final DiskCacheStrategy a = DiskCacheStrategy.ALL;

    private k() {
    }
}
