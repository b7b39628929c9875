/*
 * Forwards every focus change of a view to FocusHelper.applyFocus; the MoreVideoActivity
 * constructor argument is accepted but not kept.
 */
package app.detail;

import android.view.View;

import app.widget.focus.FocusHelper;

import com.ixnolin.video.ui.MoreVideoActivity;

public class FocusHighlightListener implements View.OnFocusChangeListener {
    public FocusHighlightListener(MoreVideoActivity activity) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        FocusHelper.applyFocus(v, hasFocus);
    }
}
