/*
 * Sets selected to the focus state and runs a 150 ms scale on the view's own ViewPropertyAnimator,
 * to the zoom fraction when focused and back to 1 otherwise.
 */
package app.widget.focus;

import android.view.View;

import app.ui.util.PrefUtils;

/**
 * Focus zoom for the presenters' own focus listeners: the small zoom factor (index 1), without
 * dimming, as the presenters that keep their own ZoomFocusController use. The view's own property
 * animator does it, not an animator kept under leanback's focus-animator tag: a view in a bridge
 * adapter with a focus highlight (the search results) already holds leanback's animator there.
 */
public final class FocusHelper {

    private FocusHelper() {
    }

    /**
     * Marks the view selected and animates it towards its focused or unfocused scale.
     */
    public static void applyFocus(View view, boolean hasFocus) {
        view.setSelected(hasFocus);
        // getFraction with base 1 returns the fraction itself; for example, a 110% resource gives
        // 1.1.
        float scale = hasFocus ? view.getResources().getFraction(PrefUtils.getZoomFactorFraction(1), 1, 1) : 1f;
        view.animate().scaleX(scale).scaleY(scale).setDuration(150);
    }
}
