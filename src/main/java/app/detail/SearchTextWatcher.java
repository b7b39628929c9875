/*
 * Debounces searching. Every text change removes pending message 1001 from searchHandler, and when
 * the edited text is not empty a new 1001 is queued for 1800 ms later. Typing "ab" quickly leaves
 * only the message from the last keystroke, and clearing the field cancels it.
 */
package app.detail;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ixnolin.video.ui.SearchActivity;

public class SearchTextWatcher implements TextWatcher {
    public final SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.searchHandler.removeMessages(1001);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s)) {
            activity.searchHandler.sendEmptyMessageDelayed(1001, 1800);
        }
    }
}
