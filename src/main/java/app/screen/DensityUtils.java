package app.screen;

import android.content.Context;
import android.content.res.Resources;

public final class DensityUtils {
    /**
     * Rounds to the nearest pixel for positive input: 10dp at density 1.5 gives 15.
     */
    public static int dpToPx(float f) {
        return (int) ((Resources.getSystem().getDisplayMetrics().density * f) + 0.5f);
    }

    /**
     * Same rounding as {@link #dpToPx(float)}, with the density of the given context's resources,
     * which may differ from the system's once the app density is adjusted.
     */
    public static int dpToPx(Context context, float f) {
        return (int) ((context.getResources().getDisplayMetrics().density * f) + 0.5f);
    }
}
