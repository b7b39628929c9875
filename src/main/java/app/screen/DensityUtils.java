package app.screen;

import android.content.res.Resources;

public final class DensityUtils {
    /**
     * Rounds to the nearest pixel for positive input: 10dp at density 1.5 gives 15.
     */
    public static int dpToPx(float f) {
        return (int) ((Resources.getSystem().getDisplayMetrics().density * f) + 0.5f);
    }
}
