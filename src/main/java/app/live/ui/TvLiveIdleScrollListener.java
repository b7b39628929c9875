/*
 * Posts message 1070 to TvLiveActivity with an 8000 ms delay through postDelayedMessage on every
 * scroll step of the list it watches.
 */
package app.live.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrarel.imlive.activity.TvLiveActivity;

public class TvLiveIdleScrollListener extends RecyclerView.OnScrollListener {

    public final TvLiveActivity activity;

    public TvLiveIdleScrollListener(TvLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Posted on each onScrolled call, before the superclass handling.
        TvLiveActivity.postDelayedMessage(activity, 1070, 8000L);
        super.onScrolled(recyclerView, dx, dy);
    }
}
