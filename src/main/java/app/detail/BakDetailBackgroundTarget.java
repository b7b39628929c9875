package app.detail;

import android.graphics.drawable.Drawable;

import c.d.a.q.h.g_2;
import c.d.a.q.i.b_2;

import com.ixnolin.video.ui.BakVideoDetailActivity;

/**
 * Image target that sets the loaded drawable as the detail view's background.
 */
public class BakDetailBackgroundTarget extends g_2 {
    public final BakVideoDetailActivity activity;

    public BakDetailBackgroundTarget(BakVideoDetailActivity activity1) {
        // Both sizes are Integer.MIN_VALUE, which is passed straight to the superclass.
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        activity = activity1;
    }

    @Override
    public void b(Object drawable, b_2 transition) {
        // The result is dropped once the activity is destroyed or has no background manager.
        if (!activity.isDestroyed()) {
            if (activity.backgroundManager != null)
                activity.view.setBackground((Drawable) drawable);
        }
    }
}
