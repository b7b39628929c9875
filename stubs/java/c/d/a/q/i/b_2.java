/** Stand-in for Glide's {@code Transition} (served: com.github.bumptech.glide:glide:4.12.0). */
package c.d.a.q.i;

import com.bumptech.glide.request.transition.Transition;

/** R8 name of {@link Transition}; the short-named targets receive real transitions as this type. */
public interface b_2<R> extends Transition<R> {
}
