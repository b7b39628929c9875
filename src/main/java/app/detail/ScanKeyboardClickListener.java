/*
 * Switches search input to the scan keyboard: marks mBtnKeyboardScan as selected, which
 * SearchKeyListener checks on DPAD_UP, then shows that keyboard.
 */
package app.detail;

import android.view.View;

import com.ixnolin.video.ui.SearchActivity;

public class ScanKeyboardClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public ScanKeyboardClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mBtnKeyboardScan.setSelected(true);
        activity.showScanKeyboard();
    }
}
