/*
 * Binds a Vod to a leanback card with a poster, a name, a description line and subtitle, audio and
 * definition labels. Unlike the sized presenters, it keeps the card at its inflated layout size.
 * Each bind picks an image URL, loads it through Picasso with a rounded-corner transform, fills
 * the texts and labels, and installs a focus listener that posts the URL on the default EventBus
 * on focus gain.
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

import common.util.Md5Utils;
import app.params.StringHolder;
import app.ui.util.DefinitionLabelUtil;
import app.ui.util.PrefUtils;
import app.ui.util.RoundedCornerTransform;
import app.widget.focus.FocusHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.box.imtv.widgets.ImgConstraintLayout;
import com.ixnolin.video.bean.Vod;
import com.tv.playback.R;

import org.greenrobot.eventbus.EventBus;

public class ViewFiveContentPresenter extends Presenter {
    /**
     * Set from the first parent in onCreateViewHolder and then shared by every bind for resource
     * lookups; binding assumes it is already set.
     */
    public Context context;

    /**
     * Caches the child views once per inflated card, so binds only update content.
     */
    public static class ViewHolder extends Presenter.ViewHolder {
        public final ImageView posterImage;
        public final TextView titleName;
        public final TextView titleDesc;
        public final TextView subtitleText;
        public final TextView audioText;
        public final TextView definitionText;
        public com.box.imtv.widgets.ImgConstraintLayout rootLayout;

        public ViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.root);
            posterImage = view.findViewById(R.id.iv_type_five_poster);
            titleName = view.findViewById(R.id.tv_type_five_name);
            titleDesc = view.findViewById(R.id.tv_type_five_desc);
            subtitleText = view.findViewById(R.id.tv_subtitle);
            audioText = view.findViewById(R.id.tv_audio);
            definitionText = view.findViewById(R.id.tv_definition);
        }

    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (context == null) context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_view_five_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Non-Vod items are skipped entirely. Name and description are cleared when empty, so a
     * recycled holder shows no stale text.
     */
    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object o) {
        if (o instanceof Vod) {
            final ViewHolder itemViewHolder = (ViewHolder) viewHolder;

            // Tries bak, then nor, then big; big is taken unchecked, so the result can still be
            // empty, which selects the default image below.
            final String imageUrl;
            if (!TextUtils.isEmpty(((Vod) o).getVod_bak()))
                imageUrl = ((Vod) o).getVod_bak();
            else if (!TextUtils.isEmpty(((Vod) o).getVod_nor()))
                imageUrl = ((Vod) o).getVod_nor();
            else imageUrl = ((Vod) o).getVod_big();

            if (!TextUtils.isEmpty(imageUrl)) {
                RequestCreator request = Picasso.get().load(imageUrl);
                // Hashes a fixed prefix joined to the URL with MD5, giving each URL a distinct
                // string for the transform.
                RoundedCornerTransform t = new RoundedCornerTransform(Md5Utils.md5("410/240/10/0" + imageUrl));
                t.centerVertically = true;
                // The bitmap target comes from the px410 and px240 dimensions rather than from the
                // measured card.
                int targetWidth = context.getResources().getDimensionPixelSize(R.dimen.px410);
                int targetHeight = context.getResources().getDimensionPixelSize(R.dimen.px240);
                t.targetWidth = targetWidth;
                t.targetHeight = targetHeight;
                // Uses the shared item radius; the second argument is 0 here, where the
                // eight-column card passes 1.
                t.setCorners(context.getResources().getDimensionPixelSize(R.dimen.command_item_radius), 0);
                request.transform(t);
                // The default shape covers loading, a failed load and, in the else branch, a
                // missing URL.
                request.placeholder(R.drawable.bg_shape_default);
                request.error(R.drawable.bg_shape_default);
                request.into(itemViewHolder.posterImage, null);
            } else {
                itemViewHolder.posterImage.setImageResource(R.drawable.bg_shape_default);
            }

            if (!TextUtils.isEmpty(((Vod) o).getName()))
                itemViewHolder.titleName.setText(((Vod) o).getName());
            else itemViewHolder.titleName.setText("");
            if (!TextUtils.isEmpty(((Vod) o).getTitle()))
                itemViewHolder.titleDesc.setText(((Vod) o).getTitle());
            else itemViewHolder.titleDesc.setText("");
            // Both labels follow their flags on every bind, so a recycled holder never keeps
            // another item's state.
            itemViewHolder.subtitleText.setVisibility(((Vod) o).isVod_captions() ? View.VISIBLE : View.GONE);
            itemViewHolder.audioText.setVisibility(((Vod) o).isVod_multitrack() ? View.VISIBLE : View.GONE);
            // The label text comes from DefinitionLabelUtil, which is also handed the view; an
            // empty result hides the label.
            if (!TextUtils.isEmpty(((Vod) o).getVod_type()))
            {
                String def = DefinitionLabelUtil.applyDefinitionLabel(itemViewHolder.definitionText, ((Vod) o).getVod_type());
                itemViewHolder.definitionText.setVisibility(TextUtils.isEmpty(def) ? View.GONE : View.VISIBLE);
                itemViewHolder.definitionText.setText(def);
            }
            else
            {
                itemViewHolder.definitionText.setVisibility(View.GONE);
            }

            // Set on each bind, replacing the previous listener, so focus always refers to this
            // item's URL.
            itemViewHolder.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    FocusHelper.applyFocus(view, b);
                    itemViewHolder.rootLayout.onFocusChange(view, b);
                    itemViewHolder.titleName.setSelected(b);
                    itemViewHolder.titleDesc.setSelected(b);
                    // Posts only on focus gain; an empty or null imageUrl is still posted.
                    if (b) EventBus.getDefault().post(new StringHolder(imageUrl));
                }
            });

            // Logs the bound name and title on every bind.
            PrefUtils.logChunked("ViewFiveContentPresente", "[Ciel_Debug] onBindViewHolder getName: " + ((Vod) o).getName(), false);
            PrefUtils.logChunked("ViewFiveContentPresente", "[Ciel_Debug] onBindViewHolder getTitle: " + ((Vod) o).getTitle(), false);
        }
    }

    /**
     * Unbinding does nothing; the next bind resets the views and the listener.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

}
