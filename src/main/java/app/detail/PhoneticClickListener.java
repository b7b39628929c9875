/*
 * Switches search input to the phonetic keyboard: marks mBtnPhoneticNotation as selected, then
 * asks SearchActivity to show the phonetic keyboard layout.
 */
package app.detail;

import android.view.View;

import com.ixnolin.video.ui.SearchActivity;

public class PhoneticClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public PhoneticClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mBtnPhoneticNotation.setSelected(true);
        activity.showPhoneticKeyboard();
    }
}
