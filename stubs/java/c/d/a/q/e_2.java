/** Stand-in for Glide's {@code RequestOptions} (served: com.github.bumptech.glide:glide:4.12.0). */
package c.d.a.q;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/** R8 name of {@link RequestOptions}: extends it with the short members callers use. */
public class e_2 extends RequestOptions {

    /** {@code override(int, int)}. */
    public e_2 h(int width, int height) {
        return (e_2) override(width, height);
    }

    /** {@code transform(Transformation...)}. */
    @SafeVarargs
    public final e_2 r(Transformation<Bitmap>... transformations) {
        return (e_2) transform(transformations);
    }

    /** {@code placeholder(int)}. */
    public e_2 i(int resourceId) {
        return (e_2) placeholder(resourceId);
    }

    /** {@code error(int)}. */
    public e_2 e(int resourceId) {
        return (e_2) error(resourceId);
    }
}
