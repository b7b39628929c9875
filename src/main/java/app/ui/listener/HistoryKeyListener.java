/*
 * Key handler for a history item that drives the item's control view. Menu shows the control view,
 * and back or any direction key hides it. Enter or the centre key asks HistoryFragment.removeItem
 * to act on the item. Only key-down events are examined. The event is consumed only when back
 * closes a visible control or removeItem returns true. Every other key, including menu, returns
 * false, so normal handling and focus movement still happen.
 */
package app.ui.listener;

import android.view.KeyEvent;
import android.view.View;

import com.ixnolin.video.ui.fragment.HistoryFragment;

import app.ui.util.PrefUtils;

public class HistoryKeyListener implements View.OnKeyListener {
    public final View controlView;
    public final Object item;
    public final HistoryFragment fragment;

    public HistoryKeyListener(HistoryFragment fragment, View controlView, Object item) {
        this.fragment = fragment;
        this.controlView = controlView;
        this.item = item;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {

        PrefUtils.logChunked("HistoryFragment", "[Alex_Debug] :onKey() called with: view = [" + view + "], i = [" + i + "], keyEvent = [" + keyEvent + "]", false);
        // Checking for ACTION_DOWN keeps each press from being handled twice, once on the down
        // event and again on the up event.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    // Back is consumed only while the control is open, so a second back press
                    // reaches the default handler.
                    if (this.controlView.getVisibility() == View.VISIBLE) {
                        this.controlView.setVisibility(View.GONE);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_MENU:
                    if (this.controlView.getVisibility() != View.VISIBLE) {
                        this.controlView.setVisibility(View.VISIBLE);
                        break;
                    }
                    break;
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    if (!HistoryFragment.removeItem(this.fragment, this.controlView, this.item)) {
                        break;
                    } else {
                        return true;
                    }
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (this.controlView.getVisibility() == View.VISIBLE) {
                        this.controlView.setVisibility(View.GONE);
                        break;
                    }
                    break;
            }
        }
        return false;
    }
}
