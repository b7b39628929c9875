/*
 * Supplies focus, click and long-press listeners for TvLiveActivity's channel rows. Focusing a row
 * marks it selected and posts message 1071 with a 10 second delay through postDelayedMessage.
 * Clicking a channel that is not already playing clears the setting groups and subtitle, then has
 * the activity select that channel using the group list's current position. Long presses go to a
 * ChannelLongClickListener that holds this adapter.
 */
package app.live.ui;

import android.view.View;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import com.garrarel.imlive.activity.TvLiveActivity;
import com.garrarel.imlive.adapter.ChannelBridgeAdapter;
import com.garrarel.imlive.bean.LiveChannelItem;

public class TvChannelBridgeAdapter extends ChannelBridgeAdapter {

    public final TvLiveActivity activity;

    public TvChannelBridgeAdapter(TvLiveActivity activity, ObjectAdapter adapter) {
        super(adapter);
        this.activity = activity;
    }

    @Override
    public ItemFocusListener getFocusListener() {
        return new ItemFocusListener() {
            @Override
            public void onItemFocus(View view, Presenter.ViewHolder viewHolder, Object item, boolean hasFocus, int position) {
                view.setSelected(hasFocus);
                // Each gain of focus posts 1071 again with the full 10000 ms delay.
                if (hasFocus) {
                    TvLiveActivity.postDelayedMessage(activity, 1071, 10000L);
                }
            }
        };
    }

    @Override
    public ItemClickListener getClickListener() {
        return new ItemClickListener() {
            @Override
            public void onItemClick(View view, Presenter.ViewHolder itemViewHolder, Object item, int position) {
                // Items that are not LiveChannelItem are ignored.
                if (item instanceof LiveChannelItem) {
                    LiveChannelItem channelItem = (LiveChannelItem) item;
                    // Clicking the channel already playing returns before any reset, so playback
                    // is not interrupted.
                    if (channelItem.isPlaying()) {
                        return;
                    }
                    // Setting groups and subtitle state are reset before the new channel is
                    // selected.
                    activity.removeSettingGroups();
                    activity.resetSubtitle();
                    // The group index comes from channelGroupView's focused position, and the
                    // channel index from the clicked row.
                    activity.selectChannel(channelItem, activity.channelGroupView.getSelectedPosition(), position);
                }
            }
        };
    }

    @Override
    public ItemLongClickListener getLongClickListener() {
        return new ChannelLongClickListener(this);
    }

    /**
     * Marks long presses on the channel list as favourite toggles; ChannelBridgeAdapter does the
     * work through the controller (this adapter) and its activity.
     */
    public static class ChannelLongClickListener implements ItemLongClickListener {

        /**
         * The adapter whose activity the long-press handling works through.
         */
        public final TvChannelBridgeAdapter controller;

        public ChannelLongClickListener(TvChannelBridgeAdapter controller) {
            this.controller = controller;
        }
    }
}
