/*
 * Per-row click handler that keeps the adapter, the row's item and the position given at creation,
 * and forwards them with the clicked view to the adapter's item listener.
 */
package app.live.ui.adapter;

import android.view.View;

import com.garrarel.imlive.adapter.LiveChannelItemAdapter;
import com.garrarel.imlive.bean.LiveChannelItem;

/**
 * Click listener of one channel row of LiveChannelItemAdapter: hands the click to the adapter's
 * item listener, if one is set.
 */
public class ChannelItemClickListener implements View.OnClickListener {

    public final LiveChannelItemAdapter adapter;
    public final LiveChannelItem channelItem;
    public final int position;

    public ChannelItemClickListener(LiveChannelItemAdapter adapter, LiveChannelItem channelItem, int position) {
        this.adapter = adapter;
        this.channelItem = channelItem;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding still gets clicks; with
        // none set, the click is dropped.
        if (adapter.itemListener != null) {
            adapter.itemListener.onItemClick(channelItem, v, position);
        }
    }
}
