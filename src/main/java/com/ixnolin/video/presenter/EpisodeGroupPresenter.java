/*
 * Leanback presenter for episode group labels: each holder is built from the episode group layout,
 * and binding writes a String item into its text view.
 */
package com.ixnolin.video.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.ui.helper.StringBuilders;

import com.tv.playback.R;

public class EpisodeGroupPresenter extends Presenter {
    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = StringBuilders.inflateLayout(parent, R.layout.item_episode_group_layout, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Items that are not Strings are ignored and leave the previous label in place.
        if (item instanceof String) {
            String title = (String) item;
            ((ViewHolder) viewHolder).groupText.setText(title);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    public static class ViewHolder extends Presenter.ViewHolder{
        public TextView groupText;
        public ViewHolder(View view) {
            super(view);
            groupText = (TextView) view.findViewById(R.id.tv_episode_group);
        }
    }
}
