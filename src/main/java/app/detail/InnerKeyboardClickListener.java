/*
 * Switches search input to the inner on-screen keyboard: marks mBtnKeyboardInner as selected,
 * which SearchKeyListener checks on DPAD presses, then shows that keyboard.
 */
package app.detail;

import android.view.View;

import com.ixnolin.video.ui.SearchActivity;

public class InnerKeyboardClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public InnerKeyboardClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mBtnKeyboardInner.setSelected(true);
        activity.showInnerKeyboard();
    }
}
