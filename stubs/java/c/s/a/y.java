/** Stand-in for Picasso's {@code RequestCreator} (served: com.squareup.picasso:picasso:2.71828). */
package c.s.a;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

/**
 * R8 name of {@link RequestCreator}, which cannot be subclassed here: delegates to one. Callers
 * write the request's stable key straight into {@code c_4.c} (RequestCreator.data.stableKey); it is
 * handed to {@code stableKey} when the request starts.
 */
public final class y {

    private final RequestCreator creator;

    /** The request data (Request.Builder); only its stable key is written by callers. */
    public final Data c_4 = new Data();

    y(RequestCreator creator) {
        this.creator = creator;
    }

    /** {@code transform(Transformation)}. */
    public y e(d0 transformation) {
        creator.transform(transformation);
        return this;
    }

    /** {@code placeholder(int)}. */
    public y d(int resourceId) {
        creator.placeholder(resourceId);
        return this;
    }

    /** {@code error(int)}. */
    public y a(int resourceId) {
        creator.error(resourceId);
        return this;
    }

    /** {@code into(ImageView, Callback)}. */
    public void c(ImageView target, Callback callback) {
        if (c_4.c != null) {
            creator.stableKey(c_4.c);
        }
        creator.into(target, callback);
    }

    /** Short name of Picasso's Request.Builder as far as callers use it. */
    public static final class Data {
        /** stableKey. */
        public String c;
    }
}
