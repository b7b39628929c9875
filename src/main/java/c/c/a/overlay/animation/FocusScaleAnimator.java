package c.c.a.overlay.animation;

import android.animation.TimeAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.leanback.graphics.ColorOverlayDimmer;
import androidx.leanback.widget.ShadowOverlayContainer;
import androidx.leanback.widget.ShadowOverlayHelper;

/**
 * A basic scale animation class to smoothly enlarge a View when it has the
 * focus. Currently only scales based on {@link View#SCALE_X} and
 * {@link View#SCALE_Y}
 */
public class FocusScaleAnimator implements TimeAnimator.TimeListener {

    /**
     * One TimeAnimator per view, reused for every focus change.
     */
    public final TimeAnimator animator = new TimeAnimator();
    public float startLevel, levelDelta;
    public float focusLevel = 0f;
    public final float scaleRange;
    public final int duration;
    public final View view;
    public final ShadowOverlayContainer shadowContainer;
    public final ColorOverlayDimmer dimmer;
    public final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    /**
     * Create a focus scale animator with the provided
     * @param v the view to scale
     * @param scale the max target scale
     * @param useDimmer if true a dim layer will be applied to unfocused elements
     * @param duration animation duration in milliseconds
     */
    public FocusScaleAnimator(@NonNull View v, float scale, boolean useDimmer, int duration) {
        this.view = v;
        this.duration = duration;
        // Growth at full focus: scale 1.1 gives a range of 0.1.
        scaleRange = scale - 1f;
        // Shadow containers take the focus level directly; any other view goes through the
        // helper's no-wrapper path.
        shadowContainer = v instanceof ShadowOverlayContainer ?
                (ShadowOverlayContainer) v : null;
        animator.setTimeListener(this);
        dimmer = useDimmer ? ColorOverlayDimmer.createDefault(v.getContext()) : null;
    }

    /**
     * Set the current focus level, from {@code 0} (not focused) to {@code 1} (focused).
     */
    public void setFocusLevel(float level) {
        focusLevel = level;

        // Level 0.5 with range 0.1 gives scale 1.05.
        final float scale = 1f + scaleRange * level;
        view.setScaleX(scale);
        view.setScaleY(scale);

        if (shadowContainer != null)
            shadowContainer.setShadowFocusLevel(level);
        else
            ShadowOverlayHelper.setNoneWrapperShadowFocusLevel(view, level);

        if (dimmer != null) {
            dimmer.setActiveLevel(level);
            // Read after setActiveLevel so the overlay colour matches this level's dimming.
            final int dimmedColor = dimmer.getPaint().getColor();
            if (shadowContainer != null)
                shadowContainer.setOverlayColor(dimmedColor);
            else
                ShadowOverlayHelper.setNoneWrapperOverlayColor(view, dimmedColor);
        }
    }

    @Override
    public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
        float fraction;
        // Clamps to 1 on the last frame so the level lands exactly on startLevel + levelDelta; a
        // duration of 0 finishes on the first frame without dividing.
        if (totalTime >= duration) {
            fraction = 1;
            animator.end();
        } else {
            // 75 ms of 150 gives 0.5 before easing.
            fraction = (float) ((double) totalTime / duration);
        }
        if (interpolator != null) {
            fraction = interpolator.getInterpolation(fraction);
        }
        setFocusLevel(startLevel + fraction * levelDelta);
    }
}
