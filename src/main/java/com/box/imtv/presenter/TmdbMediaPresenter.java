/*
 * Builds poster cards for TMDB Multi results: title, original title, and a poster loaded through
 * Glide at a fixed size, centre-cropped with rounded corners. Every bound view, whatever its item,
 * forwards clicks to the ClickCallback together with its item. The context comes from the first
 * parent and is reused for inflation, resource lookups and Glide.
 */
package com.box.imtv.presenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.ui.util.PrefUtils;

import com.box.imtv.bean.tmdb.Multi;
import com.box.imtv.bean.tmdb.TmdbUtils;
import com.tv.playback.R;

/**
 * This Presenter is used to generate Views and bind Objects to them on demand.
 * It contains an ImageView
 */
public class TmdbMediaPresenter extends Presenter {
    public Context context;
    public ClickCallback clickListener;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Kept from the first parent and reused for every later view and image load.
        if (context == null) {
            this.context = parent.getContext();
        }
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_view_six_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final Presenter.ViewHolder viewHolder, final Object item) {
        // The callback is read at bind time, so views bound before setOnClickListener get no click
        // handler until they are rebound.
        if (clickListener != null) {
            viewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler passes the holder's root view and the item captured at this
                    // bind.
                    clickListener.onItemClick(viewHolder.view, item);
                }
            });
        }
        if (item instanceof Multi) {
            ViewHolder holder = (ViewHolder) viewHolder;
            Multi movie = (Multi) item;
            String name = movie.getTitle();
            String name1 = movie.getOriginal_title();
            // The poster path is turned into a full URL by TmdbUtils; a missing path can yield an
            // empty string, which falls to the placeholder branch.
            String path = TmdbUtils.appendUrl(movie.getPoster_path());
            // Empty fields are reset to "" because holders are recycled and would otherwise show
            // the previous card's text.
            if (!TextUtils.isEmpty(name1)) {
                holder.descEnText.setText(name1);
            } else {
                holder.descEnText.setText("");
            }
            if (!TextUtils.isEmpty(name)) {
                holder.descText.setText(name);
            } else {
                holder.descText.setText("");
            }
            // The definition badge is always hidden for these results.
            holder.definitionText.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(path)) {
                RequestBuilder<Drawable> requestBuilder = Glide
                        .with(context)
                        .load(path)
                        .override(context.getResources().getDimensionPixelSize(R.dimen.px260)
                                , context.getResources().getDimensionPixelSize(R.dimen.px430));
                requestBuilder
                        .transform(new CenterCrop()
                                , new RoundedCorners(holder.posterView.getResources().getDimensionPixelSize(R.dimen.command_item_radius)))
                        .placeholder(R.drawable.bg_shape_default)
                        .error(R.drawable.bg_shape_default)
                        .into(holder.posterView);
            } else {
                // Setting the placeholder directly also replaces a poster left from a recycled
                // card.
                holder.posterView.setImageResource(R.drawable.bg_shape_default);
            }
            PrefUtils.logChunked("TmdbMediaPresenter", "[Ciel_Debug] onBindViewHolder getName: " + name, false);
            PrefUtils.logChunked("TmdbMediaPresenter", "[Ciel_Debug] onBindViewHolder getTitle: " + movie.getTitle(), false);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    /**
     * A static holder, so it holds no reference to the presenter and caches its four views once.
     */
    public static class ViewHolder extends Presenter.ViewHolder {
        public final TextView descText;
        public final TextView descEnText;
        public final ImageView posterView;
        public final TextView definitionText;

        public ViewHolder(View view) {
            super(view);
            descText = view.findViewById(R.id.tv_desc);
            descEnText = view.findViewById(R.id.tv_desc_en);
            posterView = view.findViewById(R.id.iv_poster);
            definitionText = view.findViewById(R.id.tv_definition);
        }

    }

    /**
     * Affects only views bound after the call.
     */
    public void setOnClickListener(ClickCallback listener) {
        this.clickListener = listener;
    }


    /**
     * Receives the clicked card's view and its bound item.
     */
    public interface ClickCallback {

        void onItemClick(View v, Object item);
    }

}
