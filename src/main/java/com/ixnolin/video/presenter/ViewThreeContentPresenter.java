/*
 * Renders one Vod as a poster card in a six-across grid with a 260:364 shape, on top of
 * BasePresenter whose bind runs first. The bind sizes the card from the screen width, sets format
 * badges, loads the poster through Glide, fills titles and installs focus and click listeners. A
 * Vod whose name equals the "more" string resource keeps the normal card look and differs only on
 * click, opening MoreVideoActivity instead of VideoDetailActivity. The context captured in
 * onCreateViewHolder is shared by every later bind and listener.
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

import app.params.StringHolder;
import app.ui.util.PrefUtils;
import app.ui.util.ScreenUtil;
import app.widget.focus.FocusHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.box.imtv.presenter.BasePresenter;
import com.box.imtv.widgets.ImgConstraintLayout;
import com.ixnolin.video.bean.Vod;
import com.ixnolin.video.ui.MoreVideoActivity;
import com.ixnolin.video.ui.VideoDetailActivity;
import com.tv.playback.R;
import org.greenrobot.eventbus.EventBus;

public class ViewThreeContentPresenter extends BasePresenter {
    /**
     * Set only from the first parent given to onCreateViewHolder, so a holder must be created here
     * before any bind reads resources, runs Glide or starts an activity.
     */
    public Context context;

    public static class ViewHolder extends Presenter.ViewHolder {
        /**
         * Receives every focus change from the listener set in bind.
         */
        public ImgConstraintLayout root;

        public final ImageView posterView;
        public final TextView titleView;
        public final TextView titleEnView;

        public final TextView subtitleView;
        public final TextView audioView;
        public final TextView definitionView;

        public ViewHolder(View view) {
            super(view);
            root = view.findViewById(R.id.root);

            posterView = view.findViewById(R.id.iv_type_three_poster);
            titleView = view.findViewById(R.id.three_title_name);
            titleEnView = view.findViewById(R.id.three_title_name_en);

            subtitleView = view.findViewById(R.id.tv_subtitle);
            audioView = view.findViewById(R.id.tv_audio);
            definitionView = view.findViewById(R.id.tv_definition);
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Later parents are ignored once a context is held.
        if (context ==null){
            context =parent.getContext();
        }

        // The parent only provides layout params; attaching the view is left to the caller.
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_three_layout,parent,false);
        return new ViewHolder(view);
   }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // The base bind runs for every item, including ones that are not Vod.
        super.onBindViewHolder(viewHolder, item);

        if (item instanceof  Vod){
            ViewHolder holder = (ViewHolder) viewHolder;

            // Off TV devices a tap goes straight to the click listener instead of first taking
            // focus.
            if (!ScreenUtil.isTvDevice(context)) {
                holder.view.setFocusableInTouchMode(false);
            }

            // Six items per row: screen width minus side padding and the five gaps between items
            holder.view.getLayoutParams().width = (ScreenUtil.getMaxScreenSize(context)
                    - 2 * context.getResources().getDimensionPixelSize(R.dimen.home_gridview_padding_hori)
                    - 5 * context.getResources().getDimensionPixelSize(R.dimen.home_item_hori_margin)
            ) / 6;

            // Height keeps a 260:364 ratio with integer division; a width of 284 gives 284 * 364 /
            // 260 = 397, and a width of 260 gives exactly 364.
            holder.view.getLayoutParams().height = holder.view.getLayoutParams().width * 364 / 260;


            Vod vod = (Vod) item;

            // Each bind sets both badges from the captions and multitrack flags, so recycled cards
            // lose stale badges.
            holder.subtitleView.setVisibility(vod.isVod_captions() ? View.VISIBLE : View.GONE);
            holder.audioView.setVisibility(vod.isVod_multitrack() ? View.VISIBLE : View.GONE);

            if (!TextUtils.isEmpty(vod.getVod_type())) {
                // The returned label text decides the badge visibility and is then set on the
                // view.
                String definitionText =
                        app.ui.util.DefinitionLabelUtil.applyDefinitionLabel(
                                holder.definitionView, vod.getVod_type());
                holder.definitionView.setVisibility(!TextUtils.isEmpty(definitionText)
                        ? View.VISIBLE : View.GONE);
                holder.definitionView.setText(definitionText);
            } else {
                holder.definitionView.setVisibility(View.GONE);
            }


            // Tries cdn_big, vod_big and vod_nor in turn and falls back to vod_bak even when it is
            // empty.
            String bigUrl;
            if (!TextUtils.isEmpty(vod.getCdn_big())) {
                bigUrl = vod.getCdn_big();
            } else if (!TextUtils.isEmpty(vod.getVod_big())) {
                bigUrl  = vod.getVod_big();
            } else if (!TextUtils.isEmpty(vod.getVod_nor())) {
                bigUrl  = vod.getVod_nor();
            } else {
                bigUrl  = vod.getVod_bak();
            }
            if (!TextUtils.isEmpty(bigUrl)) {
                // Options go through one RequestOptions object: decode sized to px260 by px364,
                // center crop before rounded corners, and the default shape drawable while loading
                // and on failure.
                Glide.with(context)
                        .load(bigUrl)
                        .apply(new RequestOptions()
                                .override(context.getResources().getDimensionPixelSize(R.dimen.px260),
                                        context.getResources().getDimensionPixelSize(R.dimen.px364))
                                .transform(new CenterCrop(), new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.command_item_radius)))
                                .placeholder(R.drawable.bg_shape_default)
                                .error(R.drawable.bg_shape_default))
                        .into(holder.posterView);
            } else {
                // A missing URL shows a different default image from the one Glide shows while
                // loading.
                holder.posterView.setImageResource(R.mipmap.defaulf_video_bg);
            }

            // Titles are cleared when empty, so a recycled holder does not keep earlier text for an
            // item with an empty name or title.
            if (!TextUtils.isEmpty(vod.getName())) {
                holder.titleView.setText(vod.getName());
            } else {
                holder.titleView.setText("");
            }

            if (!TextUtils.isEmpty(vod.getTitle())) {
                holder.titleEnView.setText(vod.getTitle());
            } else {
                holder.titleEnView.setText("");
            }

            // Effectively final copy so the anonymous listener can capture the URL.
            String finalBigUrl = bigUrl;
            // On gaining focus the card posts its chosen poster URL as a StringHolder on the
            // default EventBus; losing focus posts nothing.
            holder.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    FocusHelper.applyFocus(v, hasFocus);
                    holder.root.onFocusChange(v, hasFocus);

                    holder.titleView.setSelected(hasFocus);
                    holder.titleEnView.setSelected(hasFocus);
                    if (hasFocus) {
                        EventBus.getDefault().post(new StringHolder(finalBigUrl));
                    }
                }
            });

            // Unlike the six-column card there is no external click listener; the click only
            // starts an activity.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Vod vod = (Vod) item;
                    // The "more" string is compared against getName(), so a nameless Vod opens the
                    // detail screen.
                    if (context.getResources().getString(R.string.more).equals(vod.getName())) {
                        Intent intent = new Intent(context, MoreVideoActivity.class);
                        intent.putExtra("video_more", vod.getVideoBean());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, VideoDetailActivity.class);
                        // With a URL list the detail screen receives the name, date, description
                        // under "video_tags", type, flag and URLs; without one it receives only
                        // "video_id".
                        if (vod.getUrls() != null) {
                            intent.putExtra("video_title", vod.getName());
                            intent.putExtra("video_date", vod.getVod_date());
                            intent.putExtra("video_tags", vod.getVod_desc());
                            intent.putExtra("video_type", vod.getVod_type());
                            intent.putExtra("video_flag", vod.getFlag());
                            intent.putStringArrayListExtra("video_urls", vod.getUrls());
                        } else {
                            intent.putExtra("video_id", vod.getVod_id());
                        }
                        context.startActivity(intent);
                    }
                }
            });

            // Logged for every Vod bind, the more item included.
            PrefUtils.logChunked("ViewThreeContentPresenter", "[Orin_Debug] onBindViewHolder getName: " + vod.getName(), false);
            PrefUtils.logChunked("ViewThreeContentPresenter", "[Orin_Debug] onBindViewHolder getTitle: " + vod.getTitle(), false);
        }
    }

    /**
     * Nothing is released; listeners and the poster remain until the view is bound again.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }
}
