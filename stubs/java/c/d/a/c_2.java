/** Stand-in for Glide's {@code Glide} entry points (served: com.github.bumptech.glide:glide:4.12.0). */
package c.d.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * R8 name of {@link Glide}. Glide cannot be extended, so the static {@code with} calls hand on to
 * it and return a {@link Manager} over the real {@link RequestManager}.
 */
public final class c_2 {

    private c_2() {
    }

    /** {@code Glide.with(Context)}. */
    public static Manager e(Context context) {
        return new Manager(Glide.with(context), context);
    }

    /** {@code Glide.with(FragmentActivity)}. */
    public static Manager g(FragmentActivity activity) {
        return new Manager(Glide.with(activity), activity);
    }

    /**
     * The R8-named RequestManager (callers never name its type). Builders it makes are
     * {@link h_2} instances, built the same way {@code RequestManager.as(Class)} builds them.
     */
    public static final class Manager {
        private final RequestManager requests;
        private final Context context;

        Manager(RequestManager requests, Context context) {
            this.requests = requests;
            this.context = context;
        }

        private <T> h_2<T> as(Class<T> resourceClass) {
            return new h_2<>(Glide.get(context), requests, resourceClass, context);
        }

        /** {@code asDrawable()}. */
        public h_2<Drawable> l() {
            return as(Drawable.class);
        }

        /** {@code asBitmap()}. */
        public h_2<Bitmap> k() {
            h_2<Bitmap> builder = as(Bitmap.class);
            builder.apply(RequestOptions.decodeTypeOf(Bitmap.class).lock());
            return builder;
        }

        /** {@code load(String)}. */
        public h_2<Drawable> o(String url) {
            return l().z(url);
        }

        /** {@code clear(Target)}. */
        public void m(Target<?> target) {
            requests.clear(target);
        }

        /** {@code pauseRequests()}. */
        public void p() {
            requests.pauseRequests();
        }

        /** {@code resumeRequests()}. */
        public void q() {
            requests.resumeRequests();
        }
    }
}
