package c.c.a.overlay.animation;

import android.content.res.Resources;
import android.view.View;

import app.ui.util.PrefUtils;

import com.tv.playback.R;

/**
 * This class performs animation on a list item on focus gain/change
 * and optionally dims the item if it does not have focus.
 */
public class ZoomFocusController {
    public int zoomIndex;
    public final boolean overlayEnabled;

    /**
     * Configure the amount of zoom on focus and if non-focused cells are dimmed.
     * @param initialZoomIndex Zoom level index on focus.
     * @param overlayEnabled If non-focused items should be dimmed.
     */
    public ZoomFocusController(int initialZoomIndex, boolean overlayEnabled) {
        // Index 0 means no zoom; any other index must map to a positive fraction resource, or
        // construction fails.
        if (!(initialZoomIndex == 0 || PrefUtils.getZoomFactorFraction(initialZoomIndex) > 0)) {
            throw new IllegalArgumentException("Unhandled zoom index");
        }
        zoomIndex = initialZoomIndex;
        this.overlayEnabled = overlayEnabled;
    }

    /**
     * Animates the view towards its focused or unfocused zoom level.
     */
    public void animateFocus(View view, boolean hasFocus) {
        view.setSelected(hasFocus);

        // Cached on the view tag, so a later zoomIndex change leaves views already animated at
        // their old scale.
        FocusScaleAnimator animator =
                (FocusScaleAnimator) view.getTag(R.id.lb_focus_animator);
        if (animator == null) {
            Resources res = view.getResources();
            animator = new FocusScaleAnimator(
                    view, zoomIndex == 0 ? 1f :
                    res.getFraction(PrefUtils.getZoomFactorFraction(zoomIndex), 1, 1), overlayEnabled,
                    150);
            view.setTag(R.id.lb_focus_animator, animator);
        }
        // Stops any running animation before startLevel and levelDelta are reset; gaining focus at
        // level 0.4 starts from 0.4 with delta 0.6.
        animator.animator.end();
        final float end = hasFocus ? 1f : 0f;
        if (animator.focusLevel != end) {
            animator.startLevel = animator.focusLevel;
            animator.levelDelta = end - animator.focusLevel;
            animator.animator.start();
        }
    }
}
