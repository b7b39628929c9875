/*
 * Calls scheduleHideList on the activity for every scroll step of the RecyclerView it is attached
 * to, before passing the event to the base listener.
 */
package app.playback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tv.playback.ui.TVPlayBackActivity;

public class ScrollListener extends RecyclerView.OnScrollListener {

    public final TVPlayBackActivity activity;

    public ScrollListener(TVPlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        TVPlayBackActivity.scheduleHideList(activity);
        super.onScrolled(recyclerView, dx, dy);
    }
}
