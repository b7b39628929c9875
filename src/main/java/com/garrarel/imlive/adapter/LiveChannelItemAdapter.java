/*
 * Quick adapter for the channel rows. Each row shows the number, both names and a logo. The row
 * whose channelIndex equals playingIndex is drawn in the danger color with its playing animation
 * started. Each bind attaches ItemFocusChangeListener and ChannelItemClickListener built with the
 * adapter, the channel and its list position; itemListener is the callback stored by
 * setOnItemFocusListener.
 */
package com.garrarel.imlive.adapter;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.helper.StringBuilders;
import app.live.ui.adapter.ChannelItemClickListener;
import app.live.ui.adapter.ItemFocusChangeListener;
import app.media.image.ImageLoader;
import app.media.image.ImageRequest;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrarel.imlive.bean.LiveChannelItem;
import com.tv.playback.R;

public class LiveChannelItemAdapter extends BaseQuickAdapter<LiveChannelItem, BaseViewHolder> {
    /**
     * Compared with each channel's channelIndex; it starts at 0, so the channel with index 0 is
     * highlighted until this is set.
     */
    public int playingIndex;
    public ItemActionListener itemListener;

    /**
     * Passes layout 0 and no data, so the row layout and items must be supplied by a subclass or
     * the caller.
     */
    protected LiveChannelItemAdapter() {
        super(0, null);
    }

    @Override
    public void convert(BaseViewHolder holder, LiveChannelItem channelItem) {
        TextView channel_num = holder.getView(R.id.live_number);
        TextView channel_name = holder.getView(R.id.live_item_name);
        TextView channel_name_en = holder.getView(R.id.live_item_name_en);
        ImageView playStatus = holder.getView(R.id.playing_status);
        channel_num.setText(String.format("%s", channelItem.getChannelNum()));
        channel_name.setText(channelItem.getName());
        channel_name_en.setText(channelItem.getName_en());

        //频道正在播放动画和红色高亮
        if (channelItem.getChannelIndex() == playingIndex) {
            StringBuilders.setTextColorFromResource(mContext, R.color.danger, channel_num);
            StringBuilders.setTextColorFromResource(mContext, R.color.danger, channel_name);
            channel_name_en.setTextColor(mContext.getResources().getColor(R.color.danger));
            playStatus.setVisibility(View.VISIBLE);
            ((AnimationDrawable) playStatus.getBackground()).start();
        } else {
            channel_num.setTextColor(Color.WHITE);
            channel_name.setTextColor(Color.WHITE);
            channel_name_en.setTextColor(Color.WHITE);
            ((AnimationDrawable) playStatus.getBackground()).stop();
            playStatus.setVisibility(View.INVISIBLE);
        }

        ImageView icon = holder.getView(R.id.live_logo);
        // getLogo must not be null; an empty string shows the fallback image without a load, and a
        // failed load falls back to the same image.
        if (!channelItem.getLogo().isEmpty()) {
            ImageRequest imageRequest = ImageLoader.getInstance().load(channelItem.getLogo());
            imageRequest.placeholder(R.mipmap.load_fail);
            imageRequest.error(R.mipmap.load_fail);
            imageRequest.into(icon, null);
        } else {
            icon.setImageResource(R.mipmap.load_fail);
        }

        // The position given to the listeners comes from indexOf, so it is the first item equal to
        // this one.
        int index = mData.indexOf(channelItem);
        //对于频道item的监听
        holder.itemView.setOnFocusChangeListener(new ItemFocusChangeListener(this, channelItem, index));
        holder.itemView.setOnClickListener(new ChannelItemClickListener(this, channelItem, index));
    }

    public void setOnItemFocusListener(ItemActionListener listener) {
        this.itemListener = listener;
    }

    public interface ItemActionListener {
        void onItemFocus(LiveChannelItem channelItem, View itemView, int position);

        void onItemClick(LiveChannelItem channelItem, View itemView, int position);
    }
}
