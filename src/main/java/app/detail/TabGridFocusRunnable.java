/*
 * Restores the home tab grid after data loads: focuses tab_grid, then scrolls to and selects the
 * static savedTabIndex, which IMPageChangeListener keeps current.
 */
package app.detail;

import com.ixnolin.video.ui.IMActivity;

public class TabGridFocusRunnable implements Runnable {
    public final IMActivity activity;

    public TabGridFocusRunnable(IMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tab_grid.requestFocus();
        activity.tab_grid.scrollToPosition(IMActivity.savedTabIndex);
        activity.tab_grid.setSelectedPosition(IMActivity.savedTabIndex);
    }
}
