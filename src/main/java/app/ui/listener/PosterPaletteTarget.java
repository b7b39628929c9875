/*
 * Glide target that receives the poster bitmap at the requested width and height and generates its
 * palette asynchronously. It passes itself to BackgroundPaletteListener, which reads the fragment
 * and colorKey fields to paint the history background.
 */
package app.ui.listener;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.ixnolin.video.ui.fragment.HistoryFragment;

public class PosterPaletteTarget extends SimpleTarget {
    public final HistoryFragment fragment;
    public final String colorKey;

    public PosterPaletteTarget(HistoryFragment fragment, int width, int height, String colorKey) {
        super(width, height);
        this.fragment = fragment;
        this.colorKey = colorKey;
    }

    @Override
    public void onResourceReady(Object obj, Transition transition) {
        Palette.from((Bitmap) obj).generate(new BackgroundPaletteListener(this));
    }
}
