/*
 * Per-row focus handler. Every focus change is mirrored into the view's selected state, and a
 * focus gain also reports the item, the view and the creation-time position to the adapter's item
 * listener.
 */
package app.live.ui.adapter;

import android.view.View;

import com.garrarel.imlive.adapter.LiveChannelItemAdapter;
import com.garrarel.imlive.bean.LiveChannelItem;

/**
 * Focus listener of one channel row of LiveChannelItemAdapter: marks the row selected while it
 * holds focus and hands a gained focus to the adapter's item listener, if one is set.
 */
public class ItemFocusChangeListener implements View.OnFocusChangeListener {

    public final LiveChannelItemAdapter adapter;
    public final LiveChannelItem channelItem;
    public final int position;

    public ItemFocusChangeListener(LiveChannelItemAdapter adapter, LiveChannelItem channelItem, int position) {
        this.adapter = adapter;
        this.channelItem = channelItem;
        this.position = position;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        v.setSelected(hasFocus);
        // Only gains are reported; losing focus just clears the selected state. The listener is
        // read at event time.
        if (hasFocus && adapter.itemListener != null) {
            adapter.itemListener.onItemFocus(channelItem, v, position);
        }
    }
}
