/*
 * Mirrors an animation's lifecycle onto the container's shimmer view, marking it animating on
 * start and not animating on end.
 */
package c.c.a.overlay.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ShimmerAnimatorListener extends AnimatorListenerAdapter {
    public final ShimmerContainer container;

    public ShimmerAnimatorListener(final ShimmerContainer container) {
        this.container = container;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        // This also runs after a cancel, because Animator calls onAnimationEnd in that case too.
        container.shimmerView.setShimmerAnimating(false);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        container.shimmerView.setShimmerAnimating(true);
    }
}
