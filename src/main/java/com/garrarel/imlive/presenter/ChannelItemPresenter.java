/*
 * Renders one live-channel row with its number, a localized name, a logo, a favorite mark and an
 * animated playing indicator. onCreateViewHolder inflates the layout and caches the first parent's
 * Context, which onBindViewHolder uses for the device check and color lookups. The playing flag
 * comes from the item, the favorite state from DatabaseManager by tid, and the logo from Picasso.
 * Each branch sets every property that varies, so a recycled holder carries no state over from its
 * previous item.
 */
package com.garrarel.imlive.presenter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.storage.DatabaseManager;
import app.ui.util.PrefUtils;
import app.ui.util.ScreenUtil;

import com.garrarel.imlive.bean.LiveChannelItem;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.tv.playback.R;

public class ChannelItemPresenter extends Presenter {
    /**
     * Cached from the first parent in onCreateViewHolder and needed by bind for the TV check and
     * colors.
     */
    public Context context;

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        if (item instanceof LiveChannelItem) {
            LiveChannelItem channelItem = (LiveChannelItem) item;
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // On non-TV devices the row cannot take focus in touch mode, so the first tap acts as
            // a click and does not only focus it.
            if (!ScreenUtil.isTvDevice(context)) {
                viewHolder.view.setFocusableInTouchMode(false);
            }
            holder.numberView.setText(String.valueOf(channelItem.getChannelNum()));
            // A Chinese locale shows getName; any other locale shows getName_en.
            if (PrefUtils.isChineseLocale()) {
                holder.nameView.setText(channelItem.getName());
            } else {
                holder.nameView.setText(channelItem.getName_en());
            }

            // The playingView background must be an AnimationDrawable or the cast throws. Start
            // and stop are called on every bind because holders are reused across items.
            if (channelItem.isPlaying()) {
                holder.numberView.setTextColor(context.getResources().getColor(R.color.danger));
                holder.nameView.setTextColor(context.getResources().getColor(R.color.danger));
                holder.playingView.setVisibility(View.VISIBLE);
                ((AnimationDrawable) holder.playingView.getBackground()).start();
            } else {
                // The animation is stopped as well as hidden, since this holder may have started
                // it for a playing item earlier.
                holder.numberView.setTextColor(Color.WHITE);
                holder.nameView.setTextColor(Color.WHITE);
                ((AnimationDrawable) holder.playingView.getBackground()).stop();
                holder.playingView.setVisibility(View.GONE);
            }
            // The favorite mark appears only when the channel is not playing. For example, a
            // favorite channel that is playing shows only the playing indicator.
            if (DatabaseManager.getInstance().isLiveFavorite(channelItem.getTid()) && !channelItem.isPlaying()) {
                holder.favView.setVisibility(View.VISIBLE);
            } else {
                holder.favView.setVisibility(View.GONE);
            }
            // getLogo must not be null. An empty string skips Picasso and sets load_fail directly.
            if (!channelItem.getLogo().isEmpty()) {
                RequestCreator request = Picasso.get().load(channelItem.getLogo());
                // Placeholder and error use the same image, so the view shows load_fail while
                // loading and stays on it if the load fails.
                request.placeholder(R.mipmap.load_fail);
                request.error(R.mipmap.load_fail);
                request.into(holder.logoView, null);
            } else {
                holder.logoView.setImageResource(R.mipmap.load_fail);
            }
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (context == null) {
            context = parent.getContext();
        }
        View vod = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_channel_item_layout, parent, false);
        return new ItemViewHolder(vod);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    /**
     * Looks up the five row views once by id at construction.
     */
    public class ItemViewHolder extends Presenter.ViewHolder {
        public TextView numberView;
        public ImageView logoView;
        public TextView nameView;
        public ImageView favView;
        public ImageView playingView;

        public ItemViewHolder(View view) {
            super(view);
            numberView = view.findViewById(R.id.live_number);
            logoView = view.findViewById(R.id.live_logo);
            nameView = view.findViewById(R.id.live_item_name);
            favView = view.findViewById(R.id.fav);
            playingView = view.findViewById(R.id.playing_status);
        }

    }
}
