/*
 * Handles D-pad and delete keys for the search field. RIGHT moves focus to mIvDelete when the
 * field is empty or the cursor is at the end. DOWN from a focused field goes to the candidates or
 * keyboard for the inner keyboard, or to mBtnAosp for the system one. UP returns focus to the
 * selected keyboard button, and DEL removes the last input. Returning true consumes the key; false
 * leaves it to default handling.
 */
package app.detail;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.ixnolin.video.ui.SearchActivity;

public class SearchKeyListener implements View.OnKeyListener {
    public final SearchActivity activity;

    public SearchKeyListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Only ACTION_DOWN acts here; the matching release falls through to return false.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    String content = activity.mEtSearch.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        activity.mIvDelete.requestFocus();
                        return true;
                    } else {
                        // With the cursor inside the text, for example at 2 in "abc", false lets
                        // the field move the cursor right; at 3, focus jumps to mIvDelete.
                        if (activity.mEtSearch.getSelectionStart() >= content.length()) {
                            activity.mIvDelete.requestFocus();
                            return true;
                        }
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (event.getAction() == KeyEvent.ACTION_DOWN && activity.mEtSearch.isFocused()) {
                    if (activity.mBtnKeyboardInner.isSelected()) {
                        // Candidates take focus first when any exist; otherwise the keyboard
                        // container does.
                        if (activity.candidateAdapter.size() > 0) {
                            activity.mGridViewCandidate.requestFocus();
                        } else {
                            activity.mSkbContainer.requestFocus();
                        }
                    }
                    if (activity.mBtnKeyboardSystem.isSelected()) {
                        activity.mBtnAosp.requestFocus();
                    }
                    // The press is consumed even when no keyboard button is selected, so focus
                    // then stays where it is.
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // These are separate ifs, so if several buttons are selected, the last
                    // requestFocus wins.
                    if (activity.mBtnKeyboardInner.isSelected()) {
                        activity.mBtnKeyboardInner.requestFocus();
                    }
                    if (activity.mBtnKeyboardScan.isSelected()) {
                        activity.mBtnKeyboardScan.requestFocus();
                    }
                    if (activity.mBtnKeyboardSystem.isSelected()) {
                        activity.mBtnKeyboardSystem.requestFocus();
                    }
                }
                // UP is consumed for every action, including ACTION_UP, so the default upward
                // focus move never runs.
                return true;
            case KeyEvent.KEYCODE_DEL:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    SearchActivity.deleteLastInput(activity);
                    return true;
                }
                break;
        }
        return false;
    }
}
