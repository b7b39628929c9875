/*
 * Restores the playback screen once a channel's EPG has arrived. It refills the week and programme
 * lists from the callback's channel. It reselects the category, channel, first day and first
 * programme, starts that programme, and moves focus. It then shows the remote control tips while
 * the stored flag is still true, schedules hiding of the lists, hides the start frame and clears
 * exitOnBack.
 */
package com.tv.playback.ui;

import android.view.View;

import com.prefs.store.SpUtils;

import com.tv.playback.bean.Epg;
import com.tv.playback.bean.PlaybackCategory;
import com.tv.playback.bean.PlaybackChannel;
import com.tv.playback.bean.Week;

import java.util.List;

public class WeekRefreshRunnable implements Runnable{
    public final EpgLoadCallback callback;

    public WeekRefreshRunnable(EpgLoadCallback callback){
        this.callback = callback;
    }
    @Override
    public void run() {

        callback.activity.weekAdapter.clear();
        // The adapter is cleared first, so a missing week list leaves no stale days.
        if (callback.channel.getWeeks() != null) {
            callback.activity.weekAdapter.addAll(0, callback.channel.getWeeks());
        }

        if(callback.channel.getWeeks() != null && callback.channel.getWeeks().size() > 0){
            callback.activity.epgAdapter.clear();
            // Index 0 is today's entry, the newest day the callback built.
            callback.activity.epgAdapter.addAll(0,callback.channel.getWeeks().get(0).getEpgs());

            /**还原到请求前的状态*/
            TVPlayBackActivity activity = callback.activity;
            PlaybackCategory category = (PlaybackCategory) activity.categoryAdapter.get(callback.categoryIndex);
            int categoryIndex = callback.categoryIndex;
            int channelIndex = callback.channelIndex;
            if (category != null) {
                activity.selectCategory(categoryIndex);
                // The focus indexes are copied from the selected indexes that the select calls
                // have just set.
                activity.focusedCategoryIndex = activity.selectedCategoryIndex;
                List<PlaybackChannel> channels = category.getChannels();
                if (channels != null && channels.size() > 0) {
                    // channelIndex is used as a position in this category's channel list, just as
                    // it was used for the adapter in the callback.
                    activity.currentChannel = channels.get(channelIndex);
                }
                if (activity.currentChannel != null) {
                    activity.selectChannel(channelIndex);
                    activity.focusedChannelIndex = activity.selectedChannelIndex;
                    activity.currentChannel.setPlaying(true);
                    List<Week> weeks = activity.currentChannel.getWeeks();
                    // The assignment inside the condition stores the first week as currentWeek
                    // before it is tested for null.
                    if (weeks != null && weeks.size() > 0 && (activity.currentWeek = weeks.get(0)) != null) {
                        activity.selectWeek(0);
                        activity.focusedWeekIndex = activity.selectedWeekIndex;
                        activity.currentWeek.setPlaying(true);
                        // The playing programme index is reset to the first entry of that day.
                        activity.playingEpgIndex = 0;
                        List<Epg> epgs = activity.currentWeek.getEpgs();
                        if (epgs != null && epgs.size() > 0) {
                            // The first programme is stored in currentEpg and bound, and playEpg
                            // then starts it with a position of 0.
                            activity.bindEpg(activity.currentEpg = activity.currentWeek.getEpgs().get(0));
                            activity.playEpg(activity.currentEpg, 0);
                        }
                    }
                }
            }

            // With EPG data present, focus goes to the programme list; otherwise it falls back to
            // the channel list.
            callback.activity.mListEpgs.requestFocus();
        }else {
            callback.activity.mListPlaybackList.requestFocus();
        }
        //首次进入播放界面时让操作提示显示
        if(SpUtils.get("need_show_remote_introduce", Boolean.TRUE)) {
            callback.activity.mClRemoteControlTips.setVisibility(View.VISIBLE);
            SpUtils.put("need_show_remote_introduce", Boolean.FALSE);
            callback.activity.updateCountDown();
        }
        // Hiding of the lists is scheduled whichever branch was taken above.
        TVPlayBackActivity.scheduleHideList(callback.activity);
        callback.activity.mClStartFrame.setVisibility(View.GONE);
        // With exitOnBack cleared, later EPG responses skip this restore.
        callback.activity.exitOnBack = false;
    }
}
