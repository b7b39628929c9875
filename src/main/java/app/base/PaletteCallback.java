/*
 * Each callback is bound to one activity and one image URL. onGenerated can arrive after the
 * activity is gone, so it checks before touching the window.
 */
package app.base;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.leanback.app.BackgroundManager;
import androidx.palette.graphics.Palette;

import app.ui.util.PaletteUtils;

import com.box.imtv.base.BaseActivity;

/**
 * Receives the palette extracted from a background image of a {@link BaseActivity}: turns it into a
 * gradient (which PaletteUtils also stores for the image's URL) and shows it as the window
 * background while the activity is alive.
 */
public class PaletteCallback implements Palette.PaletteAsyncListener {
    public final BaseActivity mActivity;
    public final String mUrl;

    public PaletteCallback(BaseActivity activity, String url) {
        this.mActivity = activity;
        this.mUrl = url;
    }

    @Override
    public void onGenerated(@Nullable Palette palette) {
        // The gradient is built before the activity check, so even a palette that arrives after
        // destruction still reaches PaletteUtils with its URL.
        Drawable drawable = PaletteUtils.buildPaletteGradient(palette, mUrl);
        if (drawable == null || mActivity.isDestroyed()) {
            return;
        }
        BackgroundManager backgroundManager = mActivity.backgroundManager;
        if (backgroundManager != null) {
            backgroundManager.setDrawable(drawable);
            // backgroundDrawable records the gradient only when it is actually shown.
            mActivity.backgroundDrawable = drawable;
        }
    }
}
