/*
 * Animates a view's focus level, scaling the view and updating its shadow and optional dim overlay
 * together. A TimeAnimator calls onTimeUpdate on each frame. onTimeUpdate eases the elapsed time
 * over duration and passes the resulting level to setFocusLevel. setFocusLevel then applies the
 * scale, the shadow focus and the overlay color.
 */
package focus.zoom;

import android.animation.TimeAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.leanback.graphics.ColorOverlayDimmer;
import androidx.leanback.widget.ShadowOverlayContainer;
import androidx.leanback.widget.ShadowOverlayHelper;

public class FocusScaleAnimator implements TimeAnimator.TimeListener {

    public final View view;
    public final int duration;
    public final float scaleDelta;
    public final Interpolator interpolator;
    public final ShadowOverlayContainer shadowContainer;

    public final ColorOverlayDimmer dimmer;
    public float focusLevel = 0;
    public final TimeAnimator animator = new TimeAnimator();

    public float scaleRange;
    public float startScale;
    public FocusScaleAnimator(View view, float focusScale, boolean useDimmer, int duration) {
        this.view = view;
        this.interpolator = new AccelerateDecelerateInterpolator();
        this.duration = duration;
        // scaleDelta is the extra scale at full focus: a focusScale of 1.1 gives 0.1, so a level
        // of 1 scales the view to 1.1.
        this.scaleDelta = focusScale - 1f;
        // Leanback shadow containers are driven directly; other views go through the static
        // ShadowOverlayHelper setters.
        if (view instanceof ShadowOverlayContainer) {
            shadowContainer = (ShadowOverlayContainer)view;
        }else{
            shadowContainer = null;
        }
        animator.setTimeListener(this);

        if (useDimmer) {
            dimmer = ColorOverlayDimmer.createDefault(view.getContext());
        } else {
            dimmer = null;
        }
    }

    /**
     * Sets the focus level of a view, where 0 signifies an unfocused view and 1 signifies a
     * fully focused view.
     */
    public void setFocusLevel(float level) {
        this.focusLevel = level;
        float scale = 1 + scaleDelta * level;
        view.setScaleX(scale);
        view.setScaleY(scale);
        if (shadowContainer != null) {
            shadowContainer.setShadowFocusLevel(level);
        } else {
            ShadowOverlayHelper.setNoneWrapperShadowFocusLevel(view, level);
        }
        if (dimmer != null) {
            // The dimmer's paint color follows the active level and is copied onto the overlay.
            dimmer.setActiveLevel(level);
            int color = dimmer.getPaint().getColor();

            if (shadowContainer != null) {
                shadowContainer.setOverlayColor(color);
            } else {
                ShadowOverlayHelper.setNoneWrapperOverlayColor(view, color);
            }
        }
    }

    @Override
    public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
        float fraction;
        // Once the elapsed time reaches duration, the fraction is pinned at 1 and the animator
        // ends, so the last frame lands exactly on the target level.
        if (totalTime >= duration) {
            fraction = 1;
            animator.end();
        } else {
            fraction = (float) ((double) totalTime / duration);
        }
        if (interpolator != null) {
            fraction = interpolator.getInterpolation(fraction);
        }
        // The level runs from startScale to startScale + scaleRange. Example: startScale 0 and
        // scaleRange 1 at half the duration give an eased fraction of 0.5, so the level is 0.5.
        float level = startScale + fraction * scaleRange;
        setFocusLevel(level);
    }
}
