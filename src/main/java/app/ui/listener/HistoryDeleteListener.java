/*
 * Handles item actions in the history rows. A long press reveals the item's delete view, and a
 * click on an item that has a delete view passes it to HistoryFragment.removeItem. Only one
 * revealed delete view is tracked, so revealing a new one hides the previous one.
 */
package app.ui.listener;

import android.view.View;

import com.ixnolin.video.presenter.HistoryVideoItmePresenter;
import com.ixnolin.video.ui.fragment.HistoryFragment;
import com.tv.playback.R;

public class HistoryDeleteListener implements HistoryVideoItmePresenter.ItemActionListener {

    public final HistoryFragment fragment;
    /**
     * Most recently revealed delete view; null until the first long press.
     */
    public View lastDeleteView;

    public HistoryDeleteListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onClick2(View itemView, Object item) {
        View deleteView = itemView.findViewById(R.id.del_view);
        if (deleteView == null) {
            return false;
        }
        // Returns true only when removeItem reports that it acted on the item, and false
        // otherwise.
        if (HistoryFragment.removeItem(fragment, deleteView, item)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onLongClick2(View view, Object item) {
        // Hiding the previous view first keeps at most one delete control visible at a time.
        if (lastDeleteView != null) {
            lastDeleteView.setVisibility(View.GONE);
        }
        View deleteView = view.findViewById(R.id.del_view);
        if (deleteView == null) {
            return false;
        }
        lastDeleteView = deleteView;
        if (deleteView.getVisibility() != View.VISIBLE) {
            deleteView.setVisibility(View.VISIBLE);
        }
        return true;
    }

    @Override
    public boolean onFocusChanged(View view, Object item, boolean hasFocus) {
        return false;
    }
}
