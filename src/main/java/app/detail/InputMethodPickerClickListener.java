/*
 * Opens Android's input method picker dialog through InputMethodManager on click, letting the user
 * choose another system keyboard; SearchActivity is used only to fetch the service.
 */
package app.detail;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixnolin.video.ui.SearchActivity;

public class InputMethodPickerClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public InputMethodPickerClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE)).showInputMethodPicker();
    }
}
