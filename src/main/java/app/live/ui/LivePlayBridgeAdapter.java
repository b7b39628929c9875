/*
 * Supplies the focus and click listeners for LivePlayActivity's channel rows. Focusing a row marks
 * it selected and restarts the list's auto-hide timer. A click plays the clicked channel inside
 * the group selected in channelGroupAdapter, then makes that group the current one.
 */
package app.live.ui;

import android.view.View;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import com.garrarel.imlive.activity.LivePlayActivity;
import com.garrarel.imlive.adapter.ChannelBridgeAdapter;

public class LivePlayBridgeAdapter extends ChannelBridgeAdapter {

    public final LivePlayActivity activity;

    public LivePlayBridgeAdapter(LivePlayActivity activity, ObjectAdapter adapter) {
        super(adapter);
        this.activity = activity;
    }

    @Override
    public ChannelBridgeAdapter.ItemFocusListener getFocusListener() {
        return new ChannelBridgeAdapter.ItemFocusListener() {
            @Override
            public void onItemFocus(View view, Presenter.ViewHolder viewHolder, Object item, boolean hasFocus, int position) {
                view.setSelected(hasFocus);
                if (hasFocus) {
                    // Each newly focused row calls scheduleHideChannelList again, so moving
                    // through the list keeps postponing the hide.
                    activity.scheduleHideChannelList();
                }
            }
        };
    }

    @Override
    public ChannelBridgeAdapter.ItemClickListener getClickListener() {
        return new ChannelBridgeAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, Presenter.ViewHolder viewHolder, Object item, int position) {
                // position is a channel index within the group highlighted in the group adapter,
                // and that group may not be the one now playing.
                int g = activity.channelGroupAdapter.selectedIndex;
                activity.switchChannel(g, position);
                // currentGroupIndex and the adapter's selection change only when the click crossed
                // into another group, and only after switchChannel has run.
                if (g != activity.currentGroupIndex) {
                    activity.currentGroupIndex = g;
                    activity.channelGroupAdapter.setSelectedIndex(g);
                }
            }
        };
    }
}
