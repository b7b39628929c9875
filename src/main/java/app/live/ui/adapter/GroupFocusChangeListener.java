/*
 * Copies the row's focus into its selected state, so the row's selected drawables and colours
 * follow focus; no listener is told of group focus changes here.
 */
package app.live.ui.adapter;

import android.view.View;

import com.garrarel.imlive.adapter.LiveChannelGroupAdapter;
import com.garrarel.imlive.bean.LiveChannelGroup;

/**
 * Focus listener of one channel group row of LiveChannelGroupAdapter: the row shows itself
 * selected while it holds focus, like the other live lists.
 */
public class GroupFocusChangeListener implements View.OnFocusChangeListener {

    public final LiveChannelGroupAdapter adapter;
    public final int position;
    public final LiveChannelGroup channelGroup;

    public GroupFocusChangeListener(LiveChannelGroupAdapter adapter, int position, LiveChannelGroup channelGroup) {
        this.adapter = adapter;
        this.position = position;
        this.channelGroup = channelGroup;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus clears the selected state again.
        v.setSelected(hasFocus);
    }
}
