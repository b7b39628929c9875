/*
 * Connects the movie detail lists to MovieDetailActivity. Focusing a group tab moves the episode
 * grid to that group's first entry. Clicking an episode with a URL starts playback.
 */
package app.detail;

import android.text.TextUtils;
import android.view.View;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import com.box.imtv.widgets.focus.MyItemBridgeAdapter;
import com.ixnolin.video.bean.Video;
import com.ixnolin.video.ui.MovieDetailActivity;
import com.tv.playback.R;

public class MovieDetailBridgeAdapter extends MyItemBridgeAdapter {
    public final MovieDetailActivity activity;

    public MovieDetailBridgeAdapter(MovieDetailActivity context, ObjectAdapter adapter) {
        super(adapter);
        this.activity = context;
    }

    @Override
    public OnItemFocusListener getItemFocusListener() {
        return new OnItemFocusListener() {
            @Override
            public void onItemFocusChange(View v, Presenter.ViewHolder holder, Object o, boolean hasFocus, int position) {
                // Only views with the tv_episode_group id react, and they react to focus loss too;
                // focus on other items is ignored.
                if (v.getId() == R.id.tv_episode_group) {
                    // Comparing with groupIndex skips re-selecting when focus returns to the group
                    // already shown; with ten per group, group 3 selects episode 30.
                    if (activity.groupIndex != position) {
                        activity.groupIndex = position;
                        activity.episode_content.setSelectedPosition(position * 10);
                    }
                }
            }
        };
    }

    @Override
    public ItemClickListener getItemClickListener() {
        return new ItemClickListener() {
            @Override
            public void onItemClick(View view, Presenter.ViewHolder itemViewHolder, Object item, int position) {
                if (item instanceof Video.Episode) {
                    Video.Episode episode = (Video.Episode) item;
                    // The playing flag and episodeIndex are updated even when the episode's URL is
                    // empty and playback is not started.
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
