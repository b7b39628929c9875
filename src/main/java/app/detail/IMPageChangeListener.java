/*
 * Keeps IMActivity's tab grid in step with the ViewPager. On each page selection it stores the
 * index in the static savedTabIndex that TabGridFocusRunnable later restores, clears firstLaunch,
 * and moves tab_grid's selection when the page differs from currentTabPosition.
 */
package app.detail;

import androidx.viewpager.widget.ViewPager;

import app.ui.util.PrefUtils;

import com.ixnolin.video.ui.IMActivity;

public class IMPageChangeListener implements ViewPager.OnPageChangeListener {
    public final IMActivity activity;

    public IMPageChangeListener(IMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        PrefUtils.logChunked(activity.logTag, "[Ciel_Debug] onPageSelected: " + position, false);
        // 保存当前选中的Tab索引
        IMActivity.savedTabIndex = position;
        // The flag only ever goes from true to false here, on the first page selection.
        if (activity.firstLaunch) {
            activity.firstLaunch = false;
        }

        // 更新当前选中位置
        if (position != activity.currentTabPosition) {
            // Equal positions are skipped, so the grid is not re-selected when currentTabPosition
            // already matches.
            activity.tab_grid.setSelectedPosition(position);
            activity.currentTabPosition = position;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
