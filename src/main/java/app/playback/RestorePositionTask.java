/*
 * When run, restores the saved selection in the category, channel, week and EPG lists. It then
 * gives focus to the EPG list if that list has entries, and to the channel list otherwise.
 */
package app.playback;

import app.ui.util.PrefUtils;

import com.tv.playback.ui.TVPlayBackActivity;

/**
 * 还原上一次选择的位置
 */
public class RestorePositionTask implements Runnable {

    public final TVPlayBackActivity activity;

    public RestorePositionTask(TVPlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 还原选择的位置
        activity.mListCategoryList.scrollToPosition(activity.selectedCategoryIndex);
        activity.mListCategoryList.setSelectedPosition(activity.selectedCategoryIndex);
        activity.mListPlaybackList.scrollToPosition(activity.selectedChannelIndex);
        activity.mListPlaybackList.setSelectedPosition(activity.selectedChannelIndex);
        activity.mListWeek.scrollToPosition(activity.selectedWeekIndex);
        activity.mListWeek.setSelectedPosition(activity.selectedWeekIndex);
        PrefUtils.logChunked(TVPlayBackActivity.TAG, "[Dev_Debug] restoreListPosition: " + activity.epgAdapter.size(), false);
        if (activity.epgAdapter.size() > 0) {
            activity.mListEpgs.requestFocus();
            activity.mListEpgs.scrollToPosition(activity.selectedEpgIndex);
            activity.mListEpgs.setSelectedPosition(activity.selectedEpgIndex);
        } else {
            activity.mListPlaybackList.requestFocus();
        }

        // Copying the saved indices into the focus fields makes the bridge adapters treat the
        // restored rows as already loaded. For example, with selectedWeekIndex 2, lastIndex
        // becomes 2, and EpgBridgeAdapter will not refill the EPG column when week 2 gets focus.
        // Negative saved indices leave the focus fields as they were.
        if (activity.selectedCategoryIndex >= 0) {
            activity.focusedCategoryIndex = activity.selectedCategoryIndex;
        }
        if (activity.selectedChannelIndex >= 0) {
            activity.focusedChannelIndex = activity.selectedChannelIndex;
        }
        if (activity.selectedWeekIndex >= 0) {
            activity.lastIndex = activity.selectedWeekIndex;
        }
    }
}
