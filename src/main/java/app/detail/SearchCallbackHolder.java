package app.detail;

import app.keyboard.softkey.KeyboardListener;
import app.keyboard.softkey.SoftKey;

import com.ixnolin.video.ui.SearchActivity;

/**
 * Listener of the search screen's on-screen keyboard: committed keys go into the search box or,
 * on the phonetic layout, into the zhuyin being composed.
 */
public class SearchCallbackHolder implements KeyboardListener {
    public final SearchActivity activity;

    public SearchCallbackHolder(SearchActivity activity1) {
        this.activity = activity1;
    }

    /**
     * On the phonetic layout the key's symbol (its code point) is added to the pending zhuyin and
     * the composing buffer, and the candidates are looked up again; a separator (space or tone
     * mark) with nothing composed goes straight into the search box. On the full layout the key's
     * text is added to the search box.
     */
    @Override
    public void onCommitText(SoftKey key) {
        int code = key.keyCode;
        if (activity.isPhoneticInputActive()) {
            if (activity.isSeparatorKey(code) && !activity.hasZhuyinInput()) {
                appendToSearch(String.valueOf((char) code));
                return;
            }
            char symbol = (char) code;
            activity.pendingZhuyin.append(symbol);
            activity.inputBuffer.codePoints.add(new int[]{code});
            activity.inputBuffer.buffer.append(symbol);
            activity.scheduleCandidateUpdate();
        } else {
            appendToSearch(key.keyValue != null ? key.keyValue : key.keyLabel);
        }
    }

    public void appendToSearch(String text) {
        if (text == null) return;
        activity.mEtSearch.setText(activity.mEtSearch.getText().toString() + text);
        activity.mEtSearch.setSelection(activity.mEtSearch.getText().length());
    }
}
