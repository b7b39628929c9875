/** Stand-in for Picasso's {@code Picasso} (served: com.squareup.picasso:picasso:2.71828). */
package c.s.a;

import com.squareup.picasso.Picasso;

/** R8 name of {@link Picasso}, whose constructor is not reachable: delegates to the singleton. */
public final class u {

    private final Picasso picasso;

    private u(Picasso picasso) {
        this.picasso = picasso;
    }

    /** {@code Picasso.get()}. */
    public static u d() {
        return new u(Picasso.get());
    }

    /** {@code load(String)}. */
    public y e(String path) {
        return new y(picasso.load(path));
    }
}
