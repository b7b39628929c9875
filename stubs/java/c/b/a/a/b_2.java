package c.b.a.a;

import android.content.Context;

/**
 * Stand-in for a density helper of an outside library (R8 name only).
 */
public final class b_2 {

    private b_2() {
    }

    /** Converts dp to whole pixels with the context's display density, rounding to nearest. */
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
