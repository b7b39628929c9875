/*
 * Saves and restores the on-screen keyboard's highlighted key as focus leaves and returns. On loss
 * the key is stored in selectedKey and the highlight cleared; on gain the saved key is reselected,
 * or, before any key has been saved, the key at row 0, column 0.
 */
package app.detail;

import android.view.View;

import com.ixnolin.video.ui.SearchActivity;

public class SearchFocusListener implements View.OnFocusChangeListener {
    public final SearchActivity activity;

    public SearchFocusListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (activity.selectedKey != null) {
                activity.mSkbContainer.setKeySelected(activity.selectedKey);
            } else {
                // 默认恢复的选中key为0行0列
                activity.mSkbContainer.setDefualtSelectKey(0, 0);
            }
        } else {
            // The key is read before the highlight is cleared, so there is a key to restore.
            activity.selectedKey = activity.mSkbContainer.getSelectKey();
            // 隐藏选中效果
            activity.mSkbContainer.setKeySelected(null);
        }
    }
}
