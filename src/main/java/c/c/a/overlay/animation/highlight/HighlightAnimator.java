/*
 * Moves and resizes a highlight target so it settles over a focused view, using one animator set
 * that runs translation and size together on a decelerating curve. Each call cancels the previous
 * set before starting a new one, so only the latest target is animated. The inherited width,
 * height and pending flags are shared with the listener. The first run to start hides mainView,
 * each end makes it visible again, and the first end copies the stored size into its layout
 * params.
 */
package c.c.a.overlay.animation.highlight;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

/**
 * Animates the focus highlight towards the position and size of a focused view.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class HighlightAnimator extends DrawableHighlight {

    public View anchorView;
    public AnimatorSet runningAnimator;

    public int duration = 250;

    public boolean focusActive = false;

    // When false, focusActive is cleared on start, cancel and repeat, and is set only when an
    // animation ends.
    public boolean keepFocusState = true;
    public boolean enabled = true;

    public void animateFocusTo(final View view, View animTarget, float widthRatio, float heightRatio) {
        int toWidth;
        int toHeight;
        int fromWidth;
        int fromHeight;
        float toTranslateX;
        float toTranslateY;
        if (view != null) {
            // Target size is the focused view's measured size scaled by the ratios; for example, a
            // width of 200 at ratio 1.1 gives 220. The size is also stored for the resize done
            // when the animation ends.
            toWidth = (int) Math.rint(view.getMeasuredWidth() * widthRatio);
            width = toWidth;
            toHeight = (int) Math.rint(view.getMeasuredHeight() * heightRatio);
            height = toHeight;
            fromWidth = animTarget.getMeasuredWidth();
            fromHeight = animTarget.getMeasuredHeight();
            ViewGroup mainViewParent = ((ViewGroup) mainView.getParent());
            Rect mainViewPSR = new Rect();
            // Both origins are mapped into the coordinates of mainView's parent, so their
            // difference is the offset from animTarget to the focused view.
            mainViewParent.offsetDescendantRectToMyCoords(animTarget, mainViewPSR);

            ViewGroup parent = ((ViewGroup) mainView.getParent());
            Rect rect = new Rect();
            parent.offsetDescendantRectToMyCoords(view, rect);
            int stackX = rect.left - mainViewPSR.left;
            int stackY = rect.top - mainViewPSR.top;
            int sumX = stackX;
            int sumY = stackY;
            // The focused view's parent translation is added because the layout offsets computed
            // above do not include it.
            if (view.getParent() != null) {
                View backScene = ((View) view.getParent());
                sumX += backScene.getTranslationX();
                sumY += backScene.getTranslationY();
            }
            // Shifts by half the size difference to keep the scaled highlight centred. For
            // example, width 200 at ratio 1.1 gives toWidth 220, and (200-220)/2 = -10, so abs
            // gives 10 and X moves left by 10.
            toTranslateX = sumX - Math.abs((view.getMeasuredWidth() - toWidth) / 2);
            toTranslateY = sumY - Math.abs((view.getMeasuredHeight() - toHeight) / 2);
        } else {
            // With no view, everything animates toward zero size at the origin.
            toWidth = 0;
            toHeight = 0;
            toTranslateX = 0;
            toTranslateY = 0;
            fromWidth = 0;
            fromHeight = 0;
        }

        AnimatorSet pendingAnimator = runningAnimator;
        if (pendingAnimator != null) {
            // Cancelling first stops the old animators from competing with the new ones over the
            // same properties.
            pendingAnimator.cancel();
        }

        ObjectAnimator anchorTranslateX = ObjectAnimator.ofFloat(animTarget,
                "translationX", toTranslateX);
        ObjectAnimator anchorTranslateY = ObjectAnimator.ofFloat(animTarget,
                "translationY", toTranslateY);
        // Size animates from animTarget's current measured size to the target size, while
        // translation starts from the current translation.
        final ObjectAnimator anchorWidth =
                ObjectAnimator.ofInt(new SizeWrapper(animTarget),
                        "width",
                        fromWidth, toWidth);
        final ObjectAnimator anchorHeight =
                ObjectAnimator.ofInt(new SizeWrapper(animTarget), "height",
                        fromHeight, toHeight);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(anchorTranslateX, anchorTranslateY, anchorWidth, anchorHeight);
        animatorSet.setInterpolator(new DecelerateInterpolator(1f));
        animatorSet.setDuration(duration);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (!keepFocusState) {
                    focusActive = false;
                }
                if (hidePending) {
                    hidePending = false;
                    mainView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!keepFocusState) {
                    focusActive = true;
                }
                mainView.setVisibility(View.VISIBLE);
                if (resizePending) {
                    resizePending = false;
                    mainView.getLayoutParams().width = width;
                    mainView.getLayoutParams().height = height;
                    mainView.requestLayout();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (!keepFocusState) {
                    focusActive = false;
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (!keepFocusState) {
                    focusActive = false;
                }
            }
        });
        animatorSet.start();


        // Kept so that the next call can cancel this set.
        runningAnimator = animatorSet;
    }
}
