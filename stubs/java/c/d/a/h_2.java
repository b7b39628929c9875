/** Stand-in for Glide's {@code RequestBuilder} (served: com.github.bumptech.glide:glide:4.12.0). */
package c.d.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import c.d.a.q.e_2;

/**
 * R8 name of {@link RequestBuilder}: extends it and gives it the short members callers use.
 * {@link #H} and {@link #K} mirror the builder's model and isModelSet fields, which some callers
 * write directly; the model is handed to {@code load} before the request starts.
 */
public class h_2<T> extends RequestBuilder<T> {

    /** The model to load (RequestBuilder.model). */
    public Object H;
    /** Whether {@link #H} has been set (RequestBuilder.isModelSet). */
    public boolean K;

    protected h_2(Glide glide, RequestManager requestManager, Class<T> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /** {@code load(Object)}. */
    public h_2<T> z(Object model) {
        H = model;
        K = true;
        return (h_2<T>) load(model);
    }

    /** {@code override(int, int)}. */
    public h_2<T> h(int width, int height) {
        return (h_2<T>) override(width, height);
    }

    /** {@code placeholder(int)}. */
    public h_2<T> i(int resourceId) {
        return (h_2<T>) placeholder(resourceId);
    }

    /** {@code error(int)}. */
    public h_2<T> e(int resourceId) {
        return (h_2<T>) error(resourceId);
    }

    /** {@code diskCacheStrategy(DiskCacheStrategy)}. */
    public h_2<T> d(DiskCacheStrategy strategy) {
        return (h_2<T>) diskCacheStrategy(strategy);
    }

    /** {@code transform(Transformation...)}. */
    @SafeVarargs
    public final h_2<T> r(Transformation<Bitmap>... transformations) {
        return (h_2<T>) transform(transformations);
    }

    /** {@code transform(Transformation, isRequired)}: required or optional bitmap transformation. */
    public h_2<T> p(Transformation<Bitmap> transformation, boolean isRequired) {
        return (h_2<T>) (isRequired ? transform(transformation) : optionalTransform(transformation));
    }

    /** {@code apply(RequestOptions)}. */
    public h_2<T> a(e_2 options) {
        return (h_2<T>) apply(options);
    }

    /** {@code into(Target)}. */
    public <Y extends Target<T>> Y v(Y target) {
        applyModel();
        return into(target);
    }

    /** {@code into(ImageView)}. */
    public ViewTarget<ImageView, T> x(ImageView view) {
        applyModel();
        return into(view);
    }

    private void applyModel() {
        if (K) {
            load(H);
        }
    }
}
