/*
 * Drives the channel column. When a channel row gains focus, it empties the EPG column and fills
 * the week column from the weeks cached on the PlaybackChannel, or hands the channel to
 * activity.loadEpgs when none are cached. It shares focusedView, focusedChannelIndex and lastIndex
 * with the category and EPG adapters. Focus returning from the week column to the same channel
 * leaves the week column untouched. Clicks are ignored.
 */
package app.playback;

import android.view.View;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import com.tv.playback.R;

import com.tv.playback.bean.PlaybackChannel;
import com.tv.playback.bean.Week;
import com.tv.playback.ui.TVPlayBackActivity;
import com.tv.playback.view.MarqueeTextView;
import com.box.imtv.widgets.focus.MyItemBridgeAdapter;

import java.util.List;

public class ChannelBridgeAdapter2 extends MyItemBridgeAdapter {

    public final TVPlayBackActivity activity;

    public ChannelBridgeAdapter2(TVPlayBackActivity activity, ObjectAdapter adapter) {
        super(adapter);
        this.activity = activity;
    }

    @Override
    public OnItemFocusListener getItemFocusListener() {
        return new OnItemFocusListener() {
            @Override
            public void onItemFocusChange(View itemView, Presenter.ViewHolder viewHolder, Object item, boolean hasFocus, int index) {
                // As in the other columns, focus changes are ignored entirely while exitOnBack is
                // set.
                if (activity.exitOnBack) {
                    return;
                }
                TVPlayBackActivity.scheduleHideList(activity);
                MarqueeTextView title = itemView.findViewById(R.id.title);
                if (title != null) {
                    title.setFocused(hasFocus);
                }
                if (hasFocus) {
                    activity.epgAdapter.clear();
                    // Setting lastIndex to -1 makes EpgBridgeAdapter refill the EPG column for the
                    // next focused week, even one at the same position as before.
                    activity.lastIndex = -1;

                    // Coming back from a week row (focusedView is cl_week) to the channel already
                    // shown keeps its week column and selection. The EPG column was still cleared
                    // above.
                    if (activity.focusedChannelIndex == index) {
                        boolean startWatching = activity.focusedView != null && activity.focusedView.getId() == com.tv.playback.R.id.cl_week;
                        if (startWatching) {
                            activity.focusedView = itemView;
                            return;
                        }
                    }
                    activity.focusedView = itemView;
                    // The index is stored even when the item turns out not to be a
                    // PlaybackChannel.
                    activity.focusedChannelIndex = index;

                    if (item instanceof PlaybackChannel) {
                        PlaybackChannel channel = (PlaybackChannel) item;
                        List<Week> weeks = channel.getWeeks();
                        if (weeks != null) {
                            activity.weekAdapter.clear();
                            activity.weekAdapter.addAll(0, weeks);
                            // The saved week is reselected only when both the category and the
                            // channel selection checks pass.
                            if (activity.isOnSelectCategory() && TVPlayBackActivity.isOnSelectChannel(activity)) {
                                activity.mListWeek.setSelectedPosition(activity.selectedWeekIndex);
                                activity.mListWeek.scrollToPosition(activity.selectedWeekIndex);
                            }
                        } else {
                            // With no weeks cached yet, the channel, its row index and -1 go to
                            // loadEpgs.
                            activity.loadEpgs(channel, index, -1);
                        }
                    }
                }
            }
        };
    }

    @Override
    public ItemClickListener getItemClickListener() {
        return new ItemClickListener() {
            @Override
            public void onItemClick(View itemView, Presenter.ViewHolder viewHolder, Object item, int position) {
                // do nothing
            }
        };
    }
}
