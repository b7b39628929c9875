/*
 * Turns a finished poster palette into a gradient and makes it the history screen background.
 * PosterPaletteTarget creates one listener per bitmap and supplies the fragment and color key. The
 * background manager and the fragment's backgroundDrawable are set together so they stay in step.
 */
package app.ui.listener;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.leanback.app.BackgroundManager;
import androidx.palette.graphics.Palette;

import app.ui.util.PaletteUtils;

public class BackgroundPaletteListener implements Palette.PaletteAsyncListener {
    public final PosterPaletteTarget target;

    public BackgroundPaletteListener(PosterPaletteTarget target) {
        this.target = target;
    }

    @Override
    public void onGenerated(@Nullable Palette palette) {
        Drawable drawable = PaletteUtils.buildPaletteGradient(palette, target.colorKey);
        // Palette generation finishes asynchronously, so the fragment may have lost its activity
        // by now; a null or destroyed activity skips the update.
        if (target.fragment.getActivity() != null && !target.fragment.getActivity().isDestroyed()) {
            BackgroundManager backgroundManager = target.fragment.backgroundManager;
            if (backgroundManager != null && drawable != null) {
                backgroundManager.setDrawable(drawable);
                target.fragment.backgroundDrawable = drawable;
            }
        }
    }
}
