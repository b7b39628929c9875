/*
 * Implements LiveChannelGroupAdapter.GroupFocusListener and keeps the LivePlayActivity it reports
 * group focus to.
 */
package app.live.ui;

import com.garrarel.imlive.activity.LivePlayActivity;
import com.garrarel.imlive.adapter.LiveChannelGroupAdapter;

public class ChannelGroupListener implements LiveChannelGroupAdapter.GroupFocusListener {

    public final LivePlayActivity activity;

    public ChannelGroupListener(LivePlayActivity activity) {
        this.activity = activity;
    }
}
