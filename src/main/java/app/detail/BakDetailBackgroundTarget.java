/*
 * Glide target that applies a loaded drawable as the detail activity's view background, skipping
 * it if the activity is destroyed or its background manager is null.
 */
package app.detail;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.ixnolin.video.ui.BakVideoDetailActivity;

public class BakDetailBackgroundTarget extends SimpleTarget {
    public final BakVideoDetailActivity activity;

    public BakDetailBackgroundTarget(BakVideoDetailActivity activity1) {
        // Integer.MIN_VALUE for width and height is Glide's SIZE_ORIGINAL, so the image loads at
        // its own size.
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        activity = activity1;
    }

    @Override
    public void onResourceReady(Object drawable, Transition transition) {
        if (!activity.isDestroyed()) {
            if (activity.backgroundManager != null)
                activity.view.setBackground((Drawable) drawable);
        }
    }
}
