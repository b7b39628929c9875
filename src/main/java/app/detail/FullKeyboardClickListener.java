/*
 * Switches search input to the full keyboard: marks mBtnFullKeyboard as selected, then asks
 * SearchActivity to show that keyboard layout.
 */
package app.detail;

import android.view.View;

import com.ixnolin.video.ui.SearchActivity;

public class FullKeyboardClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public FullKeyboardClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mBtnFullKeyboard.setSelected(true);
        activity.showFullKeyboard();
    }
}
