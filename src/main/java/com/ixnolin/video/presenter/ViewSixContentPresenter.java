/*
 * Renders one Vod as a poster card in a six-across grid: the bind sizes the card from the screen
 * width, fills titles, badges and rating, loads a poster through Glide and installs focus and
 * click listeners. A Vod whose name equals the "more" string resource is drawn as a fixed tile
 * that opens MoreVideoActivity, while every other Vod opens VideoDetailActivity. The context
 * captured in onCreateViewHolder is shared by every later bind and listener, so a holder must be
 * created by this presenter before anything is bound. An optional OnItemClickListener is called on
 * each click before the presenter starts its own activity.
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

import com.box.imtv.widgets.ImgConstraintLayout;
import com.ixnolin.video.bean.Vod;
import com.ixnolin.video.ui.MoreVideoActivity;
import com.ixnolin.video.ui.VideoDetailActivity;
import com.tv.playback.R;
import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;

public class ViewSixContentPresenter extends Presenter {
    /**
     * Taken from the first parent passed to onCreateViewHolder and kept for the presenter's
     * lifetime; binds and listeners use it to read resources, run Glide and start activities.
     */
    public Context context;

    /**
     * Looks up each child view once per inflated card, so binds only set values on cached
     * references.
     */
    public static class ViewHolder extends Presenter.ViewHolder {
        /**
         * Not final, unlike the other fields; both focus listeners forward every focus change to
         * it.
         */
        public ImgConstraintLayout root;

        public final TextView titleView;
        public final TextView titleEnView;
        public final ImageView posterView;
        public final TextView ratingView;
        public final TextView isEndView;

        public final TextView subtitleView;
        public final TextView audioView;
        public final TextView definitionView;

        public ViewHolder(View view) {
            super(view);

            root = view.findViewById(R.id.root);
            titleView = view.findViewById(R.id.tv_desc);
            titleEnView = view.findViewById(R.id.tv_desc_en);
            posterView = view.findViewById(R.id.iv_poster);
            ratingView = view.findViewById(R.id.rating);
            isEndView = view.findViewById(R.id.is_end);

            subtitleView = view.findViewById(R.id.tv_subtitle);
            audioView = view.findViewById(R.id.tv_audio);
            definitionView = view.findViewById(R.id.tv_definition);
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Later parents are ignored, so all cards use the context of the first parent seen.
        if (context == null) {
            context = parent.getContext();
        }

        // attachToRoot is false: the parent only supplies layout params, and attaching the view is
        // left to the caller.
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_six_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Items of any other type leave the holder as it was.
        if (item instanceof Vod) {
            ViewHolder holder = (ViewHolder) viewHolder;

            // Outside a TV device the card is not focusable in touch mode, so a tap triggers the
            // click listener at once instead of first moving focus.
            if (!ScreenUtil.isTvDevice(context)) {
                holder.view.setFocusableInTouchMode(false);
            }

            // Six items per row: screen width minus side padding and the five gaps between items
            holder.view.getLayoutParams().width = (ScreenUtil.getMaxScreenSize(context)
                    - 2 * context.getResources().getDimensionPixelSize(R.dimen.home_gridview_padding_hori)
                    - 5 * context.getResources().getDimensionPixelSize(R.dimen.home_item_hori_margin)
            ) / 6;

            // Height keeps a 260:430 ratio with integer division; for example a screen size of
            // 1920, 48 px padding and 24 px margin give width (1920 - 96 - 120) / 6 = 284 and
            // height 284 * 430 / 260 = 469.
            holder.view.getLayoutParams().height = holder.view.getLayoutParams().width * 430 / 260;

            Vod vod = (Vod) item;

            // Both titles are set before the "more" check, so the more tile also shows its name
            // and title; empty values clear any text left by a previously bound item.
            if (!TextUtils.isEmpty(vod.getTitle())) {
                holder.titleEnView.setText(vod.getTitle());
            } else {
                holder.titleEnView.setText("");
            }

            if (!TextUtils.isEmpty(vod.getName())) {
                holder.titleView.setText(vod.getName());
            } else {
                holder.titleView.setText("");
            }

            // The "more" tile returns early, so it never gets a rating, end flag or image request
            // from this bind; it gets its own focus and click listeners instead.
            if (TextUtils.equals(vod.getName(),context.getResources().getString(R.string.more))) {
                // The more tile shows a fixed image resource instead of a loaded poster and hides
                // all three format badges.
                holder.posterView.setImageResource(R.mipmap.more_bg);

                holder.definitionView.setVisibility(View.GONE);
                holder.subtitleView.setVisibility(View.GONE);
                holder.audioView.setVisibility(View.GONE);

                // The listeners set further down are skipped for this tile, so its own are set here.
                holder.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        FocusHelper.applyFocus(v, hasFocus);
                        holder.root.onFocusChange(v, hasFocus);
                        holder.titleView.setSelected(hasFocus);
                        holder.titleEnView.setSelected(hasFocus);
                    }
                });
                // Calls the external listener first, then opens MoreVideoActivity with the Vod's
                // video bean under "video_more".
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(holder.view, item);
                        }
                        Intent intent = new Intent(context, MoreVideoActivity.class);
                        intent.putExtra("video_more", vod.getVideoBean());
                        context.startActivity(intent);
                    }
                });
                // Returning here skips the poster loading, the focus event posting and the general
                // click listener below.
                return;
            }else{
                // Subtitle and audio badges follow the captions and multitrack flags; each bind
                // sets both, so recycled cards do not keep old badges.
                holder.subtitleView.setVisibility(vod.isVod_captions() ? View.VISIBLE : View.GONE);
                holder.audioView.setVisibility(vod.isVod_multitrack() ? View.VISIBLE : View.GONE);
                if (!TextUtils.isEmpty(vod.getVod_type())) {
                    // The helper receives the badge view and the type string; its returned text
                    // decides whether the badge is shown, and that text is then set on the view.
                    String definitionText =
                            app.ui.util.DefinitionLabelUtil.applyDefinitionLabel(
                                    holder.definitionView, vod.getVod_type());
                    holder.definitionView.setVisibility(!TextUtils.isEmpty(definitionText)
                            ? View.VISIBLE : View.GONE);
                    holder.definitionView.setText(definitionText);
                } else {
                    holder.definitionView.setVisibility(View.GONE);
                }

                holder.isEndView.setVisibility(vod.isVod_end() ? View.VISIBLE : View.GONE);

                // A rating of "0" counts as missing. The rating view is hidden when this item has
                // none.
                if (!TextUtils.isEmpty(vod.getVod_rating()) && !TextUtils.equals(vod.getVod_rating(), "0")) {
                    holder.ratingView.setVisibility(View.VISIBLE);
                    // "#.0" prints exactly one decimal digit and no forced integer digit, so "7"
                    // shows "7.0" and "0.5" shows ".5"; only the exact string "0" is skipped
                    // above, so "0.0" passes and shows ".0".
                    DecimalFormat decimalFormat = new DecimalFormat("#.0");
                    // A rating string that is not a number hides the rating.
                    try {
                        String format = decimalFormat.format(Float.parseFloat(vod.getVod_rating()));
                        holder.ratingView.setText(format);
                    } catch (NumberFormatException e) {
                        holder.ratingView.setVisibility(View.GONE);
                    }
                } else {
                    holder.ratingView.setVisibility(View.GONE);
                }
            }

            // Picks the first non-empty poster URL in the order cdn_big, vod_big, vod_nor, then
            // vod_bak, which is used even when empty.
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
                // The decode is sized to the px260 by px430 dimensions, center-cropped before the
                // corners are rounded, and the default shape drawable covers both loading and
                // failure.
                Glide.with(context)
                        .load(bigUrl)
                        .override(context.getResources().getDimensionPixelSize(R.dimen.px260),
                                context.getResources().getDimensionPixelSize(R.dimen.px430))
                        .transform(new CenterCrop(), new RoundedCorners(holder.posterView.getResources().getDimensionPixelSize(R.dimen.command_item_radius)))
                        .placeholder(R.drawable.bg_shape_default)
                        .error(R.drawable.bg_shape_default)
                        .into(holder.posterView);
            } else {
                // Without any URL the card shows the same default drawable that Glide uses as its
                // placeholder.
                holder.posterView.setImageResource(R.drawable.bg_shape_default);
            }

            // Copied into an effectively final local so the anonymous focus listener can capture
            // it.
            String finalBigUrl = bigUrl;
            // On gaining focus the card posts its chosen poster URL, which may be empty, as a
            // StringHolder on the default EventBus; losing focus posts nothing.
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

            // This listener is installed only for items that are not the more tile, yet the name
            // is compared again at click time.
            viewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(viewHolder.view, item);
                    }

                    Vod vod = (Vod) item;
                    // A Vod with no name is treated as an ordinary item.
                    if (TextUtils.equals(vod.getName(), context.getResources().getString(R.string.more))) {
                        Intent intent = new Intent(context, MoreVideoActivity.class);
                        intent.putExtra("video_more", vod.getVideoBean());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, VideoDetailActivity.class);
                        // When the Vod carries URLs, the detail screen gets the name, date,
                        // description under "video_tags", type, flag and URL list; otherwise only
                        // "video_id" is sent.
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

            // Logged for each non-more Vod bind, since the more tile returned earlier.
            PrefUtils.logChunked("ViewSixContentPresenter", "[Orin_Debug] onBindViewHolder getName: " + vod.getName(), false);
            PrefUtils.logChunked("ViewSixContentPresenter", "[Orin_Debug] onBindViewHolder getTitle: " + vod.getTitle(), false);
        }
    }

    /**
     * Nothing is released; listeners and the last poster stay on the view until its next bind.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    /**
     * Public and null until setOnClickListener is called; it is notified in addition to, not
     * instead of, the presenter's own navigation.
     */
    public OnItemClickListener itemClickListener;

    public void setOnClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Object item);
    }
}
