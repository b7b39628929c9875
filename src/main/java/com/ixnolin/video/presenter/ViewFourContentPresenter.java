/*
 * Binds a Vod to a small leanback card sized so six fit across the home grid, with a poster and
 * one name line. Each bind sizes the card, loads the first non-empty image URL through Picasso
 * with rounded corners and installs focus and click listeners. Focus gain posts the image URL on
 * the default EventBus. A click opens a list of more videos when the name equals the localized
 * "more" string, and otherwise opens a detail screen with either the full entry data or just its
 * id.
 */
package com.ixnolin.video.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import common.util.Md5Utils;
import app.params.StringHolder;
import app.ui.util.PrefUtils;
import app.ui.util.RoundedCornerTransform;
import app.ui.util.ScreenUtil;
import app.widget.focus.FocusHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.box.imtv.widgets.ImgConstraintLayout;
import com.ixnolin.video.bean.Vod;
import com.ixnolin.video.ui.MoreVideoActivity;
import com.ixnolin.video.ui.VideoDetailActivity;
import com.tv.playback.R;

import org.greenrobot.eventbus.EventBus;

public class ViewFourContentPresenter extends Presenter {
    /**
     * Captured from the first parent in onCreateViewHolder and used by binds and by the click
     * listener to start activities, so it must be set before any bind.
     */
    public Context context;

    public static class ViewHolder extends Presenter.ViewHolder {
        public final ImageView posterImage;
        public final TextView titleName;
        public com.box.imtv.widgets.ImgConstraintLayout rootLayout;

        public ViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.root);
            posterImage = view.findViewById(R.id.iv_type_four_poster);
            titleName = view.findViewById(R.id.tv_type_four_name);
        }

    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (context == null) context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_view_four_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object o) {
        if (o instanceof Vod) {
            final ViewHolder itemViewHolder = (ViewHolder) viewHolder;

            // Outside TV devices, as ScreenUtil judges them, the card cannot take focus in touch
            // mode.
            if(!ScreenUtil.isTvDevice(context)) {
                itemViewHolder.view.setFocusableInTouchMode(false);
            }
            // Fits six cards with five gaps. For 1920, padding 60 and margin 20: (1920 - 120 -
            // 100) / 6 = 283, truncated from 283.3.
            itemViewHolder.view.getLayoutParams().width = (ScreenUtil.getMaxScreenSize(context) -
                    context.getResources().getDimensionPixelSize(R.dimen.home_gridview_padding_hori) * 2 -
                    context.getResources().getDimensionPixelSize(R.dimen.home_item_hori_margin) * 5) / 6;
            // Keeps a 268:125 ratio: 283 * 125 / 268 = 131 after integer division.
            itemViewHolder.view.getLayoutParams().height = (itemViewHolder.view.getLayoutParams().width * 125) / 268;

            final String imageUrl;
            // Falls back from bak to nor to big; big is unchecked, so an empty result leads to the
            // default image.
            if (!TextUtils.isEmpty(((Vod) o).getVod_bak()))
                imageUrl = ((Vod) o).getVod_bak();
            else if (!TextUtils.isEmpty(((Vod) o).getVod_nor()))
                imageUrl = ((Vod) o).getVod_nor();
            else imageUrl = ((Vod) o).getVod_big();

            if (!TextUtils.isEmpty(imageUrl)) {
                RequestCreator request = Picasso.get().load(imageUrl);
                // The transform receives an MD5 of a fixed prefix plus the URL, giving each URL a
                // distinct string.
                RoundedCornerTransform t = new RoundedCornerTransform(Md5Utils.md5("265/120/10/0" + imageUrl));
                t.centerVertically = true;
                // The target size comes from the px265 and px120 dimensions, independent of the
                // card size set above.
                int targetWidth = context.getResources().getDimensionPixelSize(R.dimen.px265);
                int targetHeight = context.getResources().getDimensionPixelSize(R.dimen.px120);
                t.targetWidth = targetWidth;
                t.targetHeight = targetHeight;
                t.setCorners(context.getResources().getDimensionPixelSize(R.dimen.command_item_radius), 0);
                request.transform(t);
                request.placeholder(R.drawable.bg_shape_default);
                request.error(R.drawable.bg_shape_default);
                request.into(itemViewHolder.posterImage, null);
            } else {
                itemViewHolder.posterImage.setImageResource(R.drawable.bg_shape_default);
            }

            // An empty name clears the old text on a recycled holder.
            if (!TextUtils.isEmpty(((Vod) o).getName()))
                itemViewHolder.titleName.setText(((Vod) o).getName());
            else itemViewHolder.titleName.setText("");
            // Replaced on each bind so it always captures this holder and this item's URL; it
            // posts only on focus gain.
            itemViewHolder.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    FocusHelper.applyFocus(view, b);
                    itemViewHolder.rootLayout.onFocusChange(view, b);
                    itemViewHolder.titleName.setSelected(b);
                    if (b) EventBus.getDefault().post(new StringHolder(imageUrl));
                }
            });

            // Also replaced on each bind. It reads the captured item when clicked, so a recycled
            // card opens its newest item.
            viewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Vod vodItem = (Vod)o;
                    // Compares the name with the localized R.string.more text. A match opens
                    // MoreVideoActivity with the item's video bean under "video_more".
                    if (context.getResources().getString(R.string.more).equals(vodItem.getName())) {
                        Intent intent = new Intent(context, MoreVideoActivity.class);
                        intent.putExtra("video_more", vodItem.getVideoBean());
                        context.startActivity(intent);
                    }else {
                        Intent intent = new Intent(context, VideoDetailActivity.class);

                        // Entries that already carry URLs pass title, date, description, type,
                        // flag and the URL list, so the detail screen needs no lookup.
                        if (vodItem.getUrls() != null) {
                            intent.putExtra("video_title", vodItem.getName());
                            intent.putExtra("video_date", vodItem.getVod_date());
                            intent.putExtra("video_tags", vodItem.getVod_desc());
                            intent.putExtra("video_type", vodItem.getVod_type());
                            intent.putExtra("video_flag", vodItem.getFlag());
                            intent.putStringArrayListExtra("video_urls", vodItem.getUrls());
                        } else {
                            // Without URLs only the id is passed, leaving the detail screen to
                            // load the rest.
                            intent.putExtra("video_id", vodItem.getVod_id());
                        }
                        context.startActivity(intent);
                    }
                }
            });

            // Logs the bound name and title on every bind.
            PrefUtils.logChunked("ViewFourContentPresente", "[Ciel_Debug] onBindViewHolder getName: " + ((Vod) o).getName(), false);
            PrefUtils.logChunked("ViewFourContentPresente", "[Ciel_Debug] onBindViewHolder getTitle: " + ((Vod) o).getTitle(), false);
        }
    }

    /**
     * Nothing is released on unbind; the next bind replaces text, image and both listeners.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

}
