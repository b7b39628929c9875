/** Stand-in for Picasso's {@code Transformation} (served: com.squareup.picasso:picasso:2.71828). */
package c.s.a;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * R8 name of {@link Transformation}: implementors write {@link #a} (transform) and {@link #b}
 * (key), which the real interface methods hand on to.
 */
public interface d0 extends Transformation {

    /** {@code transform(Bitmap)}. */
    Bitmap a(Bitmap source);

    /** {@code key()}. */
    String b();

    @Override
    default Bitmap transform(Bitmap source) {
        return a(source);
    }

    @Override
    default String key() {
        return b();
    }
}
