/*
 * Restarts LivePlayActivity's settings auto-hide timer on every scroll state change of the list it
 * watches, so the panel stays up while the user scrolls.
 */
package app.live.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrarel.imlive.activity.LivePlayActivity;

public class LivePlayScrollListener extends RecyclerView.OnScrollListener {

    public final LivePlayActivity activity;

    public LivePlayScrollListener(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Removing the pending runnable first keeps only one hide queued; the new one runs 5000 ms
        // after the latest state change.
        activity.handler.removeCallbacks(activity.hideSettingsRunnable);
        activity.handler.postDelayed(activity.hideSettingsRunnable, 5000L);
    }
}
