/*
 * Handles the IME action on the search field. It logs the call, toggles the soft keyboard through
 * InputMethodManager and returns true, so the action is consumed and no default editor handling
 * follows. No search is started here; SearchTextWatcher triggers searches as text changes.
 */
package app.detail;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.ui.util.PrefUtils;

import com.ixnolin.video.ui.SearchActivity;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        PrefUtils.logChunked(SearchActivity.TAG, "[Ciel_Debug] :onEditorAction() called with: v = [" + v + "], actionId = [" + actionId + "], event = [" + event + "]", false);
        InputMethodManager inputMethodManager = ((InputMethodManager) activity.mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        // toggleSoftInput flips the keyboard's visibility rather than only hiding it;
        // HIDE_NOT_ALWAYS is passed as the hide flag.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        return true;
    }

}
