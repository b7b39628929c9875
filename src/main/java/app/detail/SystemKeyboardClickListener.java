/*
 * Switches search input to the system keyboard: marks its button as selected, shows that mode and
 * makes mEtSearch focusable and clickable, then focuses the field and toggles the soft keyboard
 * through a posted task.
 */
package app.detail;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixnolin.video.ui.SearchActivity;

public class SystemKeyboardClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public SystemKeyboardClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mBtnKeyboardSystem.setSelected(true);
        activity.showSystemKeyboard();
        activity.mEtSearch.setFocusable(true);
        activity.mEtSearch.setClickable(true);

        // Posting runs focus and the keyboard toggle after this click handler returns, once
        // mEtSearch has been made focusable.
        activity.mEtSearch.post(new Runnable() {
            @Override
            public void run() {
                activity.mEtSearch.requestFocus();
                InputMethodManager inputMethodManager = ((InputMethodManager) activity.mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                // toggleSoftInput flips visibility, so the keyboard appears only if it was hidden
                // at that moment.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }
}
