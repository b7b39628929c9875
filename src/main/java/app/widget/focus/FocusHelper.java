package app.widget.focus;

import android.view.View;

import c.c.a.overlay.animation.ZoomFocusController;

/**
 * Focus zoom for views that no leanback bridge adapter highlights: one shared
 * {@link ZoomFocusController} at the small zoom factor (index 1), without dimming, as the
 * presenters that keep their own controller use.
 */
public final class FocusHelper {

    private static ZoomFocusController sController;

    private FocusHelper() {
    }

    /**
     * Marks the view selected and animates it towards its focused or unfocused scale.
     */
    public static void applyFocus(View view, boolean hasFocus) {
        if (sController == null) {
            sController = new ZoomFocusController(1, false);
        }
        sController.animateFocus(view, hasFocus);
    }
}
