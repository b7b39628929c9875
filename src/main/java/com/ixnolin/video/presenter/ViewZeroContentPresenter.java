/*
 * Binds Vod items into a leanback card sized so two fit across the screen, with a centre-cropped,
 * rounded poster loaded through PhotoLoader, name and title text, and caption, audio and
 * definition tags. onCreateViewHolder captures the Context that each later bind uses, so creation
 * must come first. Every bind resets size, image, texts, tag visibility and the focus listener,
 * and gaining focus posts the poster URL on the default EventBus.
 */
package com.ixnolin.video.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.ui.util.DefinitionLabelUtil;
import app.ui.util.PrefUtils;
import app.ui.util.ScreenUtil;
import app.params.StringHolder;
import app.widget.focus.FocusHelper;
import com.media.image.PhotoLoader;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.media.image.request.LoadOptions;

import com.box.imtv.widgets.ImgConstraintLayout;
import com.ixnolin.video.bean.Vod;
import com.tv.playback.R;

import org.greenrobot.eventbus.EventBus;

public class ViewZeroContentPresenter extends Presenter {

    /**
     * Set from the first parent view group on creation unless already assigned, then used by every
     * bind.
     */
    public Context context;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {

        if (context == null) {
            context = viewGroup.getContext();
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_view_zero_layout, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {

        if (item instanceof Vod) {
            ViewHolder holder = (ViewHolder) viewHolder;

            if (!ScreenUtil.isTvDevice(context)) {
                holder.view.setFocusableInTouchMode(false);
            }
            // Two cards share the width left after both side paddings and a single item margin
            // between them. Example: screen 1920, padding 40, margin 20 gives (1920 - 80 - 20) / 2
            // = 910.
            holder.view.getLayoutParams().width =
                    (ScreenUtil.getMaxScreenSize(context) - context.getResources()
                            .getDimensionPixelSize(R.dimen.home_gridview_padding_hori) * 2
                            - context.getResources()
                            .getDimensionPixelSize(R.dimen.home_item_hori_margin)) / 2;

            // Height keeps a 355:855 ratio, truncated by integer division: width 910 gives 323050
            // / 855 = 377.
            holder.view.getLayoutParams().height =
                    holder.view.getLayoutParams().width * 355 / 855;

            Vod vod = (Vod) item;
            // Falls back from vod_bak to vod_nor to vod_big, skipping null or empty values; the
            // result may still be empty.
            String photoUrl =
                    !TextUtils.isEmpty(vod.getVod_bak()) ? vod.getVod_bak() : (!TextUtils.isEmpty(
                            vod.getVod_nor()) ? vod.getVod_nor() : vod.getVod_big());
            if (!TextUtils.isEmpty(photoUrl)) {
                // The image is requested at the px855 by px355 dimensions, centre-cropped first
                // and then given rounded corners, so the corners are cut from the cropped image;
                // the same drawable serves as placeholder and error image.
                PhotoLoader.with(context)
                        .load(photoUrl)
                        .apply(new LoadOptions()
                                .override(context.getResources()
                                                .getDimensionPixelSize(R.dimen.px855),
                                        context.getResources()
                                                .getDimensionPixelSize(R.dimen.px355))
                                .transform(new CenterCrop(),
                                        new RoundedCorners(
                                                context.getResources()
                                                        .getDimensionPixelSize(R.dimen
                                                                .command_item_radius)))
                                .placeholder(R.drawable.bg_shape_default)
                                .error(R.drawable.bg_shape_default))
                        .into(holder.poster);
            } else {
                // Without any URL no request is made and the default shape drawable is shown
                // instead.
                holder.poster.setImageResource(R.drawable.bg_shape_default);
            }

            // Empty name or title clears whatever text the recycled view already shows.
            if (!TextUtils.isEmpty(vod.getName())) {
                holder.titleName.setText(vod.getName());
            } else {
                holder.titleName.setText("");
            }
            if (!TextUtils.isEmpty(vod.getTitle())) {
                holder.titleEname.setText(vod.getTitle());
            } else {
                holder.titleEname.setText("");
            }
            // Tag visibility is set on every bind so recycled cards never keep the previous item's
            // caption or multitrack tag.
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
                // A null or empty vod type hides the definition tag without calling the label
                // util.
                holder.definitionTag.setVisibility(View.GONE);
            }
            final String posterUrl = photoUrl;
            // Replaces the previous bind's listener, so focus reports this item's URL; posterUrl
            // may be null or empty when the item has no image.
            holder.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Focus styling, the root layout's focus handling and selection of both title
                    // views all follow the same focus state.
                    FocusHelper.applyFocus(v, hasFocus);
                    holder.rootLayout.onFocusChange(v, hasFocus);
                    holder.titleName.setSelected(hasFocus);
                    holder.titleEname.setSelected(hasFocus);
                    if (hasFocus) {
                        // Posted only on gaining focus, so the last URL posted belongs to the most
                        // recently focused card.
                        EventBus.getDefault().post(new StringHolder(posterUrl));
                    }

                }
            });
            PrefUtils.logChunked("ViewZeroContentPresenter", "[Nova_Debug] onBindViewHolder getName: "
                    + (((Vod) item).getName()), false);
            PrefUtils.logChunked("ViewZeroContentPresenter",
                    "[Nova_Debug] onBindViewHolder getTitle: " + (((Vod) item).getTitle()), false);
        }
    }

    /**
     * Nothing is released; the next bind overwrites all per-item state.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder iGridItemViewHolder) {

    }

    /**
     * Child views are looked up once per inflated view; the root id must be an ImgConstraintLayout
     * or the cast throws.
     */
    public static class ViewHolder extends Presenter.ViewHolder {
        public final ImageView poster;
        public final TextView titleName;
        public final TextView titleEname;
        public final TextView subtitle;
        public final TextView definitionTag;
        public final TextView audioTag;
        public ImgConstraintLayout rootLayout;

        public ViewHolder(View view) {
            super(view);
            rootLayout = (ImgConstraintLayout) view.findViewById(R.id.root);
            poster = view.findViewById(R.id.iv_type_one_poster);
            titleName = view.findViewById(R.id.zero_title_name);
            titleEname = view.findViewById(R.id.zero_title_ename);
            subtitle = view.findViewById(R.id.tv_subtitle);
            audioTag = view.findViewById(R.id.tv_audio);
            definitionTag = view.findViewById(R.id.tv_definition);
        }
    }
}
