/*
 * Renders channel cards with a logo and a name for two data types, LiveChannelItem and
 * PlaybackChannel, and routes clicks on them. onCreateViewHolder inflates the card with the cached
 * context. onBindViewHolder loads the logo through Glide at a fixed px180 square, sets the name
 * and attaches a click handler. A listener set through setOnClickListener receives every click.
 * Without one, a live item opens TvLiveActivity and a playback channel opens TVPlayBackActivity,
 * each with the item's id as an extra.
 */
package com.garrarel.imlive.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.ui.util.PrefUtils;
import app.ui.util.ScreenUtil;

import com.bumptech.glide.Glide;
import com.garrarel.imlive.activity.TvLiveActivity;
import com.garrarel.imlive.bean.LiveChannelItem;
import com.tv.playback.R;
import com.tv.playback.bean.PlaybackChannel;
import com.tv.playback.ui.TVPlayBackActivity;

public class ViewLiveContentPresenter extends Presenter {
    /**
     * Cached from the first parent and used for inflating, dimension lookups and starting
     * activities.
     */
    public Context context;
    /**
     * Read when a click happens, not at bind, so a listener set after binding still receives
     * clicks.
     */
    public OnContentClickListener listener;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (context == null) {
            context = parent.getContext();
        }
        // Inflates with the cached context rather than the parent's own.
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_live_layout, parent, false);
        return new ViewHolder(view);
    }

    public void setOnClickListener(OnContentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final Presenter.ViewHolder holder, final Object data) {
        final ViewHolder tvHolder = (ViewHolder) holder;
        // On non-TV devices the card cannot take focus in touch mode, so one tap triggers the
        // click.
        if (!ScreenUtil.isTvDevice(context)) {
            holder.view.setFocusableInTouchMode(false);
        }
        if (data instanceof LiveChannelItem) {
            LiveChannelItem item = (LiveChannelItem) data;
            // An empty logo shows the default shape. Otherwise Glide decodes the image to px180 by
            // px180 before it is set.
            if (!item.getLogo().isEmpty()) {
                Glide.with(holder.view.getContext())
                        .load(item.getLogo())
                        .override(context.getResources().getDimensionPixelSize(R.dimen.px180), context.getResources().getDimensionPixelSize(R.dimen.px180))
                        .into(tvHolder.logoView);
            } else {
                tvHolder.logoView.setImageResource(R.drawable.bg_shape_default);
            }
            // The check tests getName even when the English name is shown. An item with an empty
            // getName but a non-empty getName_en keeps the card's earlier text.
            if (!item.getName().isEmpty()) {
                if (PrefUtils.isChineseLocale()) {
                    tvHolder.nameView.setText(item.getName());
                } else {
                    tvHolder.nameView.setText(item.getName_en());
                }
            }
        } else if (data instanceof PlaybackChannel) {
            PlaybackChannel item = (PlaybackChannel) data;
            // Playback channels use getStream_icon for the logo, with the same size and fallback
            // as live items.
            if (!item.getStream_icon().isEmpty()) {
                Glide.with(holder.view.getContext())
                        .load(item.getStream_icon())
                        .override(context.getResources().getDimensionPixelSize(R.dimen.px180), context.getResources().getDimensionPixelSize(R.dimen.px180))
                        .into(tvHolder.logoView);
            } else {
                tvHolder.logoView.setImageResource(R.drawable.bg_shape_default);
            }
            if (!item.getName().isEmpty()) {
                tvHolder.nameView.setText(item.getName());
            }
        }
        // Each bind replaces the click listener with one that captures this bind's data, so a
        // recycled card opens its current item.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(holder.view, data);
                } else {
                    // Without a listener, open the matching player screen.
                    if (data instanceof LiveChannelItem) {
                        LiveChannelItem channelItem = (LiveChannelItem) data;
                        Intent intent = new Intent(context, TvLiveActivity.class);
                        // The tid is narrowed to int under suggest_intent_data_id, the same key
                        // and type the preview row's background click writes.
                        intent.putExtra("suggest_intent_data_id", (int) channelItem.getTid());
                        context.startActivity(intent);
                    } else if (data instanceof PlaybackChannel) {
                        PlaybackChannel channelItem = (PlaybackChannel) data;
                        Intent intent = new Intent(context, TVPlayBackActivity.class);
                        // The stream id and category id are passed as they are under their own
                        // keys.
                        intent.putExtra("suggest_intent_data_id", channelItem.getStream_id());
                        intent.putExtra("categoryId", channelItem.getCategory_id());
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void onUnbindViewHolder(final Presenter.ViewHolder holder) {

    }

    /**
     * Callback that, once set, takes over all card clicks from the default activity launch.
     */
    public interface OnContentClickListener {
        void onItemClick(View view, Object item);
    }

    /**
     * Static holder that finds the logo and name views once by id.
     */
    public static class ViewHolder extends Presenter.ViewHolder {
        public final ImageView logoView;
        public final TextView nameView;

        public ViewHolder(View view) {
            super(view);
            logoView = view.findViewById(R.id.channel_logo);
            nameView = view.findViewById(R.id.channel_name);
        }
    }
}
