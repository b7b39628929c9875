/** Stand-in for Glide's {@code SimpleTarget} (served: com.github.bumptech.glide:glide:4.12.0). */
package c.d.a.q.h;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import c.d.a.q.i.b_2;

/**
 * R8 name of {@link SimpleTarget}: subclasses implement {@link #b}, the short name of
 * {@code onResourceReady}.
 */
public abstract class g_2<Z> extends SimpleTarget<Z> {

    public g_2(int width, int height) {
        super(width, height);
    }

    /** {@code onResourceReady(resource, transition)}. */
    public abstract void b(Z resource, b_2<? super Z> transition);

    @Override
    public void onResourceReady(@NonNull Z resource, @Nullable Transition<? super Z> transition) {
        b(resource, transition == null ? null : asShort(transition));
    }

    @SuppressWarnings("unchecked")
    private static <R> b_2<R> asShort(Transition<R> transition) {
        if (transition instanceof b_2) {
            return (b_2<R>) transition;
        }
        return transition::transition;
    }
}
