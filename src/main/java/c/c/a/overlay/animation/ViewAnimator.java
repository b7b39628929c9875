/*
 * Each call cancels the view's running property animation and starts a new 150 ms scale on both
 * axes, to the given factor or back to 1.
 */
package c.c.a.overlay.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Scales a view up to a given factor or back to its normal size, as used for the arrow keys of
 * the subtitle settings dialog.
 */
public final class ViewAnimator {

    /** Length of one scale step in milliseconds. */
    public static final long SCALE_DURATION = 150L;

    private ViewAnimator() {
    }

    /**
     * Animates the view's scale to {@code scale} when {@code enlarge} is true, else back to 1.
     * Any scale animation still running on the view is replaced; the listener hears this one.
     */
    public static void animateScale(View view, boolean enlarge, float scale, Animator.AnimatorListener listener) {
        float target = enlarge ? scale : 1.0f;
        // view.animate() is the view's single ViewPropertyAnimator, so the listener set below
        // stays on it for later animations of this view until it is replaced; passing null clears
        // it.
        view.animate().cancel();
        view.animate()
                .scaleX(target)
                .scaleY(target)
                .setDuration(SCALE_DURATION)
                .setListener(listener)
                .start();
    }
}
