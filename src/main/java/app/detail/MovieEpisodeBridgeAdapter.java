/*
 * Episode-list click handling for MovieDetailActivity: a clicked Video.Episode becomes the current
 * episode and, when its URL is non-empty, is played through MovieDetailActivity.startPlayback.
 */
package app.detail;

import android.text.TextUtils;
import android.view.View;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import com.box.imtv.widgets.focus.MyItemBridgeAdapter;
import com.ixnolin.video.bean.Video;
import com.ixnolin.video.ui.MovieDetailActivity;

public class MovieEpisodeBridgeAdapter extends MyItemBridgeAdapter {
    public final MovieDetailActivity activity;

    public MovieEpisodeBridgeAdapter(MovieDetailActivity context, ObjectAdapter adapter) {
        super(adapter);
        this.activity = context;
    }

    @Override
    public ItemClickListener getItemClickListener() {
        return new ItemClickListener() {
            @Override
            public void onItemClick(View view, Presenter.ViewHolder itemViewHolder, Object item, int position) {
                // Non-episode items are ignored.
                if (item instanceof Video.Episode) {
                    Video.Episode episode = (Video.Episode) item;
                    // The playing flag is cleared and the index stored before the URL check, so an
                    // empty-URL episode is still selected but not played.
                    activity.setEpisodePlaying(false);
                    activity.episodeIndex = position;
                    if (!TextUtils.isEmpty(episode.getUrl())) {
                        MovieDetailActivity.startPlayback(activity, episode.getUrl());
                    }
                }
            }
        };
    }
}
