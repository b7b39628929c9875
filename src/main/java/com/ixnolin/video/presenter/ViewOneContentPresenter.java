/*
 * Renders Vod items as poster cards of a fixed ratio in a leanback row, and sends clicks to a
 * listing screen or a detail screen. onCreateViewHolder inflates the card and keeps the first
 * parent's Context in mContext, which every later bind and click uses. onBindViewHolder sizes the
 * card to a quarter of the usable screen width, then sets badges, rating, poster and titles, and
 * installs a click listener. Items that are not Vod are left untouched.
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
import app.ui.util.DefinitionLabelUtil;
import app.ui.util.PrefUtils;
import app.ui.util.RoundedCornerTransform;
import app.ui.util.ScreenUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.ixnolin.video.bean.Vod;
import com.ixnolin.video.ui.MoreVideoActivity;
import com.ixnolin.video.ui.VideoDetailActivity;
import com.tv.playback.R;

import java.text.DecimalFormat;

public class ViewOneContentPresenter extends Presenter {

    /**
     * Set from the first parent in onCreateViewHolder and never replaced afterwards, so every card
     * shares one Context.
     */
    public Context mContext;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (mContext == null) mContext = parent.getContext();

        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_view_one_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof Vod) {
            ViewHolder vh = (ViewHolder) viewHolder;
            // On non-TV devices the card cannot take focus in touch mode, so a tap goes straight
            // to the click listener instead of first moving focus.
            if (!ScreenUtil.isTvDevice(mContext)) {
                vh.view.setFocusableInTouchMode(false);
            }
            // Screen width less both side paddings and three gaps between cards, split four ways.
            // For example, 1920 px, 40 px padding and 20 px margin give (1920 - 80 - 60) / 4 =
            // 445.
            int realWidth =
                    (ScreenUtil.getMaxScreenSize(mContext) - mContext.getResources()
                            .getDimensionPixelSize(R.dimen.home_gridview_padding_hori) * 2
                            - mContext.getResources()
                            .getDimensionPixelSize(R.dimen.home_item_hori_margin) * 3) / 4;
            vh.view.getLayoutParams().width = realWidth;
            // Keeps the card at a 303:410 ratio with integer division, so 445 wide gives 445 * 303
            // / 410 = 328 high.
            vh.view.getLayoutParams().height = realWidth * 303 / 410;
            Vod content = (Vod) item;
            // Each badge is set to VISIBLE or GONE on every bind, so a recycled holder never shows
            // the previous item's badge.
            vh.subtitle.setVisibility(content.isVod_captions() ? View.VISIBLE : View.GONE);
            vh.audio.setVisibility(content.isVod_multitrack() ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(content.getVod_type())) {
                // The util returns the label to show; an empty label hides the view.
                String label = DefinitionLabelUtil.applyDefinitionLabel(vh.definition, content.getVod_type());
                vh.definition.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
                vh.definition.setText(label);
            } else {
                vh.definition.setVisibility(View.GONE);
            }
            // Rating shows only when non-empty, not the string "0" and a number; otherwise the
            // view is hidden, so a recycled holder does not keep the earlier item's rating.
            if (!TextUtils.isEmpty(content.getVod_rating()) && !TextUtils.equals(
                    content.getVod_rating(), "0")) {
                vh.rating.setVisibility(View.VISIBLE);
                try {
                    // One decimal place: "8" shows as "8.0" and "0.5" as ".5". A string that is
                    // not a number hides the view instead of failing the bind. "0.0" is not equal
                    // to "0", so it still shows.
                    vh.rating.setText(new DecimalFormat("#.0").format(Float.parseFloat(content.getVod_rating())));
                } catch (NumberFormatException e) {
                    vh.rating.setVisibility(View.GONE);
                }
            } else {
                vh.rating.setVisibility(View.GONE);
            }

            // The poster source is chosen in order vod_bak, then vod_nor, then vod_big. The last
            // one is taken even when empty, and then the check below falls back to the default
            // drawable.
            String url = "";
            if (!TextUtils.isEmpty(content.getVod_bak())) {
                url = content.getVod_bak();
            } else if (!TextUtils.isEmpty(content.getVod_nor())) {
                url = content.getVod_nor();
            } else {
                url = content.getVod_big();
            }
            if (!TextUtils.isEmpty(url)) {
                RequestCreator req = Picasso.get().load(url);
                RoundedCornerTransform bt;
                // The key is the MD5 of a fixed prefix joined to the url, so each url gets its own
                // key.
                String key = Md5Utils.md5(
                        "414" + "/" + "220" + "/" + "10" + "/" + "1" + url);
                bt = new RoundedCornerTransform(key);
                bt.centerVertically = true;


                // The decoded image is sized from the px414 and px220 dimens, not from the card
                // size computed above.
                int tmpWidth = mContext.getResources()
                        .getDimensionPixelSize(R.dimen.px414) ;
                int tmpHeight = mContext.getResources()
                        .getDimensionPixelSize(R.dimen.px220);
                bt.targetWidth = tmpWidth;
                bt.targetHeight = tmpHeight;
                // The corner radius comes from the shared item-radius dimen.
                bt.setCorners(mContext.getResources().getDimensionPixelSize(R.dimen.command_item_radius), 1);

                req.transform(bt);
                req.placeholder(R.drawable.bg_shape_default);
                req.error(R.drawable.bg_shape_default);
                // The same default shape shows while loading and on error. No completion callback
                // is passed.
                req.into(vh.poster, null);

            } else {
                // Without any url, the default shape replaces whatever image a recycled holder
                // still held.
                vh.poster.setImageResource(R.drawable.bg_shape_default);
            }

            vh.isEnd.setVisibility(content.isVod_end() ? View.VISIBLE : View.GONE);

            // Titles are cleared when empty, so a recycled holder does not keep the previous
            // item's text.
            if (!TextUtils.isEmpty(content.getName())) {
                vh.titleName.setText(content.getName());
            } else {
                vh.titleName.setText("");
            }

            if (!TextUtils.isEmpty(content.getTitle())) {
                vh.titleNameEn.setText(content.getTitle());
            } else {
                vh.titleNameEn.setText("");
            }

            //点击动作：更多或详情
            viewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Vod videoContent = (Vod) item;
                    // A "more" tile is recognised only by its name matching the localized "more"
                    // string.
                    if (TextUtils.equals(videoContent.getName(),
                            mContext.getResources().getString(R.string.more))) {
                        Intent intent = new Intent(mContext, MoreVideoActivity.class);
                        intent.putExtra("video_more", videoContent.getVideoBean());
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, VideoDetailActivity.class);
                        // With a url list present, the title, metadata and urls travel in the
                        // intent. Otherwise only the id is sent.
                        if (videoContent.getUrls() != null) {
                            intent.putExtra("video_title", videoContent.getName());
                            intent.putExtra("video_date", videoContent.getVod_date());
                            intent.putExtra("video_tags", videoContent.getVod_desc());
                            intent.putExtra("video_type", videoContent.getVod_type());
                            intent.putExtra("video_flag", videoContent.getFlag());
                            intent.putStringArrayListExtra("video_urls",
                                    videoContent.getUrls());
                        } else {
                            intent.putExtra("video_id", videoContent.getVod_id());
                        }
                        mContext.startActivity(intent);
                    }
                }
            });

            // Logs the name and title on every bind.
            PrefUtils.logChunked("ViewOneContentPresenter", "[Rowan_Debug] onBindViewHolder getName: "+((Vod) item).getName(),false);
            PrefUtils.logChunked("ViewOneContentPresenter", "[Rowan_Debug] onBindViewHolder getTitle: "+content.getTitle(),false);
        }
    }

    /**
     * Left empty: nothing is released when a holder is unbound.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    /**
     * Looks up every child view once, when the holder is created, so binds only rewrite them.
     */
    public static class ViewHolder extends Presenter.ViewHolder {
        public final ImageView poster;
        public final TextView titleName;
        public final TextView titleNameEn;
        public final TextView rating;
        public final TextView isEnd;
        public final TextView subtitle;
        public final TextView audio;
        public final TextView definition;

        public ViewHolder(View view) {
            super(view);
            poster = (ImageView) view.findViewById(R.id.iv_type_two_poster);
            titleName = view.findViewById(R.id.one_title_name);
            titleNameEn = view.findViewById(R.id.one_title_name_en);
            rating = (TextView) view.findViewById(R.id.rating);
            isEnd = (TextView) view.findViewById(R.id.is_end);
            subtitle = (TextView) view.findViewById(R.id.tv_subtitle);
            audio = (TextView) view.findViewById(R.id.tv_audio);
            definition = view.findViewById(R.id.tv_definition);
        }
    }
}
