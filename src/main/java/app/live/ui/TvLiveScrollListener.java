/*
 * Posts message 1071 with a 10000 ms delay on each scroll step, the same message and delay that
 * channel-row focus uses in TvChannelBridgeAdapter.
 */
package app.live.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrarel.imlive.activity.TvLiveActivity;

public class TvLiveScrollListener extends RecyclerView.OnScrollListener {

    public final TvLiveActivity activity;

    public TvLiveScrollListener(TvLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Posted on each onScrolled call, before the superclass handling.
        TvLiveActivity.postDelayedMessage(activity, 1071, 10000L);
        super.onScrolled(recyclerView, dx, dy);
    }
}
