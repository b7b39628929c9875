/*
 * Binds an episode tile from the episodes content layout. It sets the episode number text and
 * switches between a running playing indicator with coloured text and a hidden, stopped indicator
 * with white text. Both branches set the colour and the indicator state, so a recycled tile always
 * reflects the episode it is bound to.
 */
package com.ixnolin.video.presenter;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.ui.helper.StringBuilders;
import app.ui.util.ScreenUtil;

import com.ixnolin.video.bean.Video;
import com.tv.playback.R;

public class EpisodesContentPresenter extends Presenter {
    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = StringBuilders.inflateLayout(parent, R.layout.item_episodes_content_layout, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        if (item instanceof Video.Episode) {
            Video.Episode epi = (Video.Episode) item;
            // The number is shown as plain decimal text; for example, episode 3 is shown as "3".
            String episode = String.valueOf(epi.getEpisodesInt());
            ViewHolder viewHolder = (ViewHolder) holder;
            // Off TV, the tile is taken out of touch-mode focus so that one tap activates it.
            if (!ScreenUtil.isTvDevice(viewHolder.view.getContext())) {
                viewHolder.view.setFocusableInTouchMode(false);
            }
            if (!TextUtils.isEmpty(episode)) {
                viewHolder.contentText.setText(episode);
            }
            if (epi.isPlaying()) {
                viewHolder.playingStatus.setVisibility(View.VISIBLE);
                // The playing_status image must have an AnimationDrawable background for this cast
                // and the stop call below to work.
                AnimationDrawable frameAnimaion = (AnimationDrawable) viewHolder.playingStatus.getBackground();
                frameAnimaion.start();
                viewHolder.contentText.setTextColor(Color.parseColor("#DA4F49"));
            } else {
                // The animation is stopped before the view is set to GONE, so that a hidden
                // indicator on a reused tile does not keep running.
                AnimationDrawable frameAnimaion = (AnimationDrawable) viewHolder.playingStatus.getBackground();
                frameAnimaion.stop();
                viewHolder.playingStatus.setVisibility(View.GONE);
                viewHolder.contentText.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    public static class ViewHolder extends Presenter.ViewHolder{
        public TextView contentText;
        public ImageView playingStatus;
        public ViewHolder(View view) {
            super(view);
            contentText = (TextView) view.findViewById(R.id.tv_episode_content);
            playingStatus = view.findViewById(R.id.playing_status);
        }
    }

}
