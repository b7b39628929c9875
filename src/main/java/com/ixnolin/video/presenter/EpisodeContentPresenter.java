/*
 * Shows one episode tile with its number. For the episode that is playing, it also shows an
 * animated indicator and colours the text. Binding reads the number and the playing flag from the
 * Video.Episode, then either starts the indicator's frame animation or stops and hides it. Because
 * of this, a recycled tile never keeps another episode's playing state.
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

public class EpisodeContentPresenter extends Presenter {
    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = StringBuilders.inflateLayout(parent, R.layout.item_episode_content_layout, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        if (item instanceof Video.Episode) {
            Video.Episode epi = (Video.Episode) item;
            // The episode number is turned into text, so an episode number of 12 appears as "12".
            String episode = String.valueOf(epi.getEpisodesInt());
            ViewHolder viewHolder = (ViewHolder) holder;
            // On non-TV devices the tile is made unfocusable in touch mode, so a tap clicks it
            // directly instead of first moving focus to it.
            if (!ScreenUtil.isTvDevice(viewHolder.view.getContext())) {
                viewHolder.view.setFocusableInTouchMode(false);
            }
            if (!TextUtils.isEmpty(episode)) {
                viewHolder.contentText.setText(episode);
            }
            if (epi.isPlaying()) {
                viewHolder.playingStatus.setVisibility(View.VISIBLE);
                // This cast requires the playing_status image's background to be an
                // AnimationDrawable, and the else branch relies on the same thing.
                AnimationDrawable frameAnimaion = (AnimationDrawable) viewHolder.playingStatus.getBackground();
                frameAnimaion.start();
                viewHolder.contentText.setTextColor(Color.parseColor("#DA4F49"));
            } else {
                // The animation is stopped before the indicator is hidden, so a recycled tile does
                // not keep animating while invisible; the text colour is also reset for the same
                // reason.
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
