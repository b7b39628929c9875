/*
 * Renders a channel title cell in a preview row's grid. The cell shows the Chinese or English name
 * of a LiveChannelItem depending on the app locale. onCreateViewHolder inflates the cell and
 * caches the first parent's context, and bind only sets the title text.
 */
package com.garrarel.imlive.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.ui.util.PrefUtils;

import com.garrarel.imlive.bean.LiveChannelItem;
import com.tv.playback.R;

public class ViewChannelPreviewPresenter extends Presenter {
    public Context context;

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // The cast comes before the type check, so the holder must be this presenter's ViewHolder
        // whatever the item is.
        ViewChannelPreviewPresenter.ViewHolder holder = (ViewChannelPreviewPresenter.ViewHolder) viewHolder;
        if (item instanceof LiveChannelItem) {
            LiveChannelItem group = (LiveChannelItem) item;
            String channelName;
            // The name is chosen first, so only the locale's name decides whether the title is
            // updated.
            if (PrefUtils.isChineseLocale()) {
                channelName = group.getName();
            } else {
                channelName = group.getName_en();
            }
            // The chosen name must not be null. An empty one leaves the earlier title in place;
            // for example, an English locale with an empty getName_en keeps the old text.
            if (!channelName.isEmpty()) {
                holder.titleView.setText(channelName);
            }
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (context == null) {
            context = parent.getContext();
        }
        View vod = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_preview_list, parent, false);
        return new ViewChannelPreviewPresenter.ViewHolder(vod);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    /**
     * This nested ViewHolder hides Presenter.ViewHolder inside the class, which is why the
     * overrides spell out Presenter.ViewHolder.
     */
    public class ViewHolder extends Presenter.ViewHolder {
        public TextView titleView;

        public ViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.channel_preview_title);
        }
    }
}
