/*
 * Renders a PlaybackChannel as a row with its name and logo. The bind step sets the name and loads
 * the icon URL through Glide into the logo view at a fixed square size. It then colors the name
 * according to whether the channel is playing. The Context cached at the first holder creation
 * drives both Glide and the resource lookups.
 */
package com.tv.playback.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.ui.helper.StringBuilders;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.tv.playback.R;
import com.tv.playback.bean.PlaybackChannel;

public class PlaybackItemPresenter extends Presenter {

    public Context context;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        if(context == null){
            context = parent.getContext();
        }


        //转换自定义布局
        View view = StringBuilders.inflateLayout(parent, R.layout.playback_item_layout, parent, false);

        PlaybackViewHolder holder = new PlaybackViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        if(item instanceof PlaybackChannel) {
            PlaybackChannel channel = (PlaybackChannel) item;
            PlaybackViewHolder holder = (PlaybackViewHolder) viewHolder;

            // An empty name clears the previous text on a recycled holder.
            if(!TextUtils.isEmpty(channel.getName())) {
                holder.titleView.setText(channel.getName());
            }else {
                holder.titleView.setText("");
            }

            // With no icon URL no request is made, so a recycled logoView is cleared of the previous
            // channel's image.
            if(!TextUtils.isEmpty(channel.getStream_icon())){
                // Glide.with(context) ties the image request to the lifecycle of that cached
                // context.
                RequestManager manager = Glide.with(context);
                // The bitmap is requested at the px60 dimension for both width and height, so the
                // logo is decoded as a square of that size whatever the source image is.
                RequestBuilder<Bitmap> bitmapRequestBuilder = manager.asBitmap().override(context.getResources().getDimensionPixelSize(R.dimen.px60), context.getResources().getDimensionPixelSize(R.dimen.px60));
                bitmapRequestBuilder.load(channel.getStream_icon());
                // into() starts the load and replaces any earlier request on the same ImageView,
                // so a recycled row does not later show a previous channel's logo.
                bitmapRequestBuilder.into(holder.logoView);
            }else {
                // Clearing cancels any in-flight load that would otherwise write an older logo
                // into this view; the drawable is then nulled so the view shows nothing.
                Glide.with(context).clear(holder.logoView);
                holder.logoView.setImageDrawable(null);
            }

            // The name is recolored on every bind, so recycled rows lose any earlier highlight.
            if(channel.isPlaying()){
                StringBuilders.setTextColorFromResource(context, R.color.selected_coclor,holder.titleView);
            }else {
                StringBuilders.setTextColorFromResource(context, R.color.white,holder.titleView);
            }

        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    /**
     * Looks the logo and title views up once per inflated row.
     */
    public class PlaybackViewHolder extends ViewHolder {
        public ImageView logoView;
        public TextView titleView;

        public PlaybackViewHolder(View v) {
            super(v);
            logoView = v.findViewById(R.id.logo);
            titleView = v.findViewById(R.id.title);
        }
    }
}
