/*
 * Turns an image's Palette into a two-colour gradient built from its dark swatches, and stores the
 * chosen colours with the image URL. A swatch counts as dark when its luminance is under 0.5. On
 * API 24 and above, dark swatches are ranked by population; older versions use two separate scans.
 * A single dark swatch fills both ends, no dark swatch gives null, and the direction is one of
 * five orientations picked at random.
 */
package app.ui.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

import com.box.imtv.bean.PaletteValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.storage.DatabaseManager;

public class PaletteUtils {
    public static final GradientDrawable.Orientation[] ORIENTATIONS = new GradientDrawable.Orientation[]{GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.TR_BL, GradientDrawable.Orientation.RIGHT_LEFT, GradientDrawable.Orientation.BR_TL, GradientDrawable.Orientation.BOTTOM_TOP};

    public static Drawable randomGradient(int startColor, int endColor) {
        int[] colors = new int[]{startColor, endColor};
        // Example: Math.random() returning 0.4273 gives 427, and 427 % 5 = 2, which selects
        // RIGHT_LEFT. The index is always 0 to 4.
        GradientDrawable drawable = new GradientDrawable(ORIENTATIONS[(((int) (Math.random() * 1000.0d)) % ORIENTATIONS.length)], colors);
        return drawable;
    }

    public static Drawable buildPaletteGradient(Palette palette, String url) {
        // Both guards return before the database write, so nothing is stored for an empty URL or a
        // missing palette.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        if (palette == null) {
            return null;
        }

        int[] colors;
        Palette.Swatch mMostDarkSwatch = null;
        Palette.Swatch mSecondDarkSwatch = null;

        // Copied into a new list so sorting does not reorder the palette's own list.
        List<Palette.Swatch> swatches = new ArrayList<>(palette.getSwatches());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Sorted by population, largest first. The first dark swatch becomes the most dark,
            // the next dark one becomes the second, and then the loop stops. Example: populations
            // 900 light, 600 dark, 300 dark give 600 as most dark and 300 as second.
            Collections.sort(swatches, (a, b) -> b.getPopulation() - a.getPopulation());

            for (int i = 0; i < swatches.size(); i++) {
                int rgb = swatches.get(i).getRgb();
                double v = ColorUtils.calculateLuminance(rgb);
                if ((v < 0.5)) {
                    if (mMostDarkSwatch != null){
                        mSecondDarkSwatch = swatches.get(i);
                        break;
                    }
                    mMostDarkSwatch = swatches.get(i);
                }
            }
        } else {
            // Without sorting, this first pass keeps the dark swatch with the largest population.
            for (Palette.Swatch swatch : palette.getSwatches()) {
                int rgb = swatch.getRgb();
                double v = ColorUtils.calculateLuminance(rgb);
                if (!(v < 0.5)) {
                    continue;
                }

                if (mMostDarkSwatch == null || swatch.getPopulation() > mMostDarkSwatch.getPopulation()) {
                    mMostDarkSwatch = swatch;
                }
            }

            // No dark swatch has a population above the largest dark one's, so the skip never
            // fires. mSecondDarkSwatch therefore ends as the last dark swatch in palette order,
            // which can be the most dark one itself.
            for (Palette.Swatch swatch : palette.getSwatches()) {
                int rgb = swatch.getRgb();
                double v = ColorUtils.calculateLuminance(rgb);
                if (!(v < 0.5)) {
                    continue;
                }

                if (mSecondDarkSwatch != null && swatch.getPopulation() > mMostDarkSwatch.getPopulation()) {
                    continue;
                }

                mSecondDarkSwatch = swatch;
            }
        }

        // A lone dark swatch fills both ends, so the gradient is a single flat colour.
        if (mMostDarkSwatch != null && mSecondDarkSwatch == null) {
            mSecondDarkSwatch = mMostDarkSwatch;
        }

        if (mMostDarkSwatch == null && mSecondDarkSwatch != null) {
            mMostDarkSwatch = mSecondDarkSwatch;
        }

        // Reached only when the palette has no dark swatch; null is returned and nothing is
        // stored.
        if (mSecondDarkSwatch == null || mMostDarkSwatch == null) {
            return null;
        }

        // The gradient runs from the second dark colour to the most dark one, in the randomly
        // chosen direction.
        colors = new int[] {mSecondDarkSwatch.getRgb(), mMostDarkSwatch.getRgb()};

        //本地留一份
        PaletteValue paletteValue = new PaletteValue();
        paletteValue.setUrl(url);
        paletteValue.setSecondDarkRgb(mSecondDarkSwatch.getRgb());
        paletteValue.setMostDarkRgb(mMostDarkSwatch.getRgb());
        // Only the URL and the two colours are saved, not the orientation, so a gradient rebuilt
        // from them may face a different way.
        DatabaseManager.getInstance().paletteValueDao.insertOrReplace(paletteValue);

        GradientDrawable drawable = new GradientDrawable(ORIENTATIONS[(((int) (Math.random() * 1000.0d)) % ORIENTATIONS.length)], colors);
        return drawable;
    }
}
