/*
 * Binds Vod items into a leanback card sized so three fit across the screen, with a rounded
 * poster, name and title text, and caption, audio and definition tags. onCreateViewHolder captures
 * the Context that every later bind relies on, so creation must come before binding. Each bind
 * sets size, image, texts, tag visibility and listeners afresh, which lets recycled views show the
 * new item correctly. Gaining focus posts the poster URL on the default EventBus, and a click
 * opens either the more-videos list or the detail screen.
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

import app.ui.util.DefinitionLabelUtil;
import app.ui.util.PrefUtils;
import app.ui.util.RoundedCornerTransform;
import app.ui.util.ScreenUtil;
import app.params.StringHolder;
import common.util.Md5Utils;
import app.widget.focus.FocusHelper;
import app.media.image.ImageLoader;
import app.media.image.ImageRequest;

import com.box.imtv.widgets.ImgConstraintLayout;
import com.ixnolin.video.bean.Vod;
import com.ixnolin.video.ui.MoreVideoActivity;
import com.ixnolin.video.ui.VideoDetailActivity;
import com.tv.playback.R;

import org.greenrobot.eventbus.EventBus;

public class ViewTwoContentPresenter extends Presenter {

    private static final String TAG = "ViewTwoContentPresenter";

    /**
     * Taken from the first parent view group passed to onCreateViewHolder and kept for every later
     * bind; if something assigns it beforehand, that value is kept instead.
     */
    public Context context;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {

        if (context == null) {
            context = viewGroup.getContext();
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_view_two_layout, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {

        // Items of any other type are ignored and leave the view as it was.
        if (item instanceof Vod) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // On touch devices the card is not focusable in touch mode, so one tap delivers the
            // click instead of first taking focus.
            if (!ScreenUtil.isTvDevice(context)) {
                holder.view.setFocusableInTouchMode(false);
            }
            // Three cards share the screen width left after both side paddings and two item
            // margins. Example: screen 1920, padding 40, margin 20 gives (1920 - 80 - 40) / 3 =
            // 600.
            holder.view.getLayoutParams().width =
                    (ScreenUtil.getMaxScreenSize(context) - context.getResources()
                            .getDimensionPixelSize(R.dimen.home_gridview_padding_hori) * 2
                            - context.getResources()
                            .getDimensionPixelSize(R.dimen.home_item_hori_margin) * 2) / 3;
            // Height keeps a 303:560 ratio to the width, truncated by integer division: width 600
            // gives 181800 / 560 = 324.
            holder.view.getLayoutParams().height =
                    holder.view.getLayoutParams().width * 303 / 560;

            Vod vod = (Vod) item;
            // Poster source falls back from vod_bak to vod_nor to vod_big, each skipped when null
            // or empty; the last may itself be empty.
            String photoUrl =
                    !TextUtils.isEmpty(vod.getVod_bak()) ? vod.getVod_bak() : (!TextUtils.isEmpty(
                            vod.getVod_nor()) ? vod.getVod_nor() : vod.getVod_big());
            if (!TextUtils.isEmpty(photoUrl)) {
                ImageRequest posterRequest =
                        ImageLoader.getInstance().load(photoUrl);
                // The key is an MD5 of a fixed prefix plus the URL, so each poster URL gets its
                // own key for the transform.
                final String KEY_TYPE_POSTER =
                        Md5Utils.md5("563/300/10/0" + photoUrl);
                RoundedCornerTransform transform =
                        new RoundedCornerTransform(KEY_TYPE_POSTER);
                transform.centerVertically = true;
                // The transform is given target dimensions from the px563 and px300 resources,
                // independent of the card size computed above.
                int w = context.getResources().getDimensionPixelSize(R.dimen.px563);
                int h = context.getResources().getDimensionPixelSize(R.dimen.px300);
                transform.targetWidth = w;
                transform.targetHeight = h;
                transform.setCorners(context.getResources()
                        .getDimensionPixelSize(R.dimen.command_item_radius), 0);
                posterRequest.transform(transform);
                posterRequest.placeholder(R.drawable.bg_shape_default);
                posterRequest.error(R.drawable.bg_shape_default);
                posterRequest.into(holder.poster, null);

            } else {
                holder.poster.setImageResource(R.drawable.bg_shape_default);
            }

            // Text is cleared when empty, so a recycled view does not keep the previous item's
            // name or title if this item has none.
            if (!TextUtils.isEmpty(vod.getName())) {
                holder.titleName.setText(vod.getName());
            } else {
                holder.titleName.setText("");
            }
            if (!TextUtils.isEmpty(vod.getTitle())) {
                holder.titleInfo.setText(vod.getTitle());
            } else {
                holder.titleInfo.setText("");
            }
            // Caption and multitrack tags are reset on every bind, so a recycled card never keeps
            // the previous item's tags.
            holder.subtitle.setVisibility(vod.isVod_captions() ? View.VISIBLE : View.GONE);
            holder.audioTag.setVisibility(vod.isVod_multitrack() ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(vod.getVod_type())) {
                String label =
                        DefinitionLabelUtil.applyDefinitionLabel(holder.definitionTag,
                                vod.getVod_type());

                // 根據是否匹配到標籤來控制顯示或隱藏
                holder.definitionTag.setVisibility(
                        !TextUtils.isEmpty(label) ? View.VISIBLE : View.GONE);
                holder.definitionTag.setText(label);
            } else {
                holder.definitionTag.setVisibility(View.GONE);
            }

            // Captured by the focus listener below; it can be null or empty when none of the image
            // fields was set.
            final String posterUrl = photoUrl;

            // Setting a listener replaces the one from the card's previous bind, so focus always
            // reports this item's URL.
            holder.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    FocusHelper.applyFocus(v, hasFocus);
                    holder.rootLayout.onFocusChange(v, hasFocus);
                    holder.titleName.setSelected(hasFocus);
                    holder.titleInfo.setSelected(hasFocus);

                    if (hasFocus) {
                        // Posted only on gaining focus, never on losing it, so the last URL posted
                        // belongs to the most recently focused card.
                        EventBus.getDefault().post(new StringHolder(posterUrl));
                    }
                }
            });

            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Vod vod = (Vod) item;
                    // A card whose name equals the localized "more" string opens the more-videos
                    // list instead of a detail page. A null name simply does not match.
                    if (context.getResources().getString(R.string.more).equals(vod.getName())) {
                        Intent detailIntent = new Intent(context, MoreVideoActivity.class);
                        detailIntent.putExtra("video_more", vod.getVideoBean());
                        context.startActivity(detailIntent);
                    } else {
                        Intent detailIntent = new Intent(context, VideoDetailActivity.class);
                        // With a URL list present, the detail screen gets the item's fields and
                        // URLs directly; otherwise it receives only the vod id.
                        if (vod.getUrls() != null) {
                            detailIntent.putExtra("video_title", vod.getName());
                            detailIntent.putExtra("video_date", vod.getVod_date());
                            detailIntent.putExtra("video_tags", vod.getVod_desc());
                            detailIntent.putExtra("video_type", vod.getVod_type());
                            detailIntent.putExtra("video_flag", vod.getFlag());
                            detailIntent.putStringArrayListExtra("video_urls", vod.getUrls());
                        } else {
                            detailIntent.putExtra("video_id", vod.getVod_id());
                        }
                        context.startActivity(detailIntent);
                    }

                }
            });
            PrefUtils.logChunked(TAG, "[Nova_Debug] onBindViewHolder getName: " + (((Vod) item)
                    .getName()), false);
            PrefUtils.logChunked(TAG, "[Nova_Debug] onBindViewHolder getTitle: " + (((Vod) item)
                    .getTitle()), false);
        }

    }

    /**
     * Nothing is released here; each bind overwrites texts, visibility, image and listeners
     * instead.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder iGridItemViewHolder) {

    }

    /**
     * Holds the card's child views, looked up once per inflated view so binds avoid repeated
     * findViewById calls.
     */
    public static class ViewHolder extends Presenter.ViewHolder {

        public final ImageView poster;
        public final TextView titleName;
        public final TextView titleInfo;
        public final TextView subtitle;
        public final TextView definitionTag;
        public final TextView audioTag;

        public ImgConstraintLayout rootLayout;

        public ViewHolder(View view) {
            super(view);

            // The root id must be an ImgConstraintLayout in item_view_two_layout, or this cast
            // throws ClassCastException when the holder is created.
            rootLayout = (ImgConstraintLayout) view.findViewById(R.id.root);
            poster = view.findViewById(R.id.iv_type_two_poster);
            titleName = view.findViewById(R.id.two_title_name);
            titleInfo = view.findViewById(R.id.two_title_info);
            subtitle = view.findViewById(R.id.tv_subtitle);
            audioTag = view.findViewById(R.id.tv_audio);
            definitionTag = view.findViewById(R.id.tv_definition);
        }

    }

}
