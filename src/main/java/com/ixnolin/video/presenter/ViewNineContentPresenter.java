/*
 * Binds a Vod to a wide leanback card sized so three fit across the home grid, with a poster, a
 * name, an info line and subtitle, audio and definition labels. onCreateViewHolder inflates the
 * layout and keeps the parent's Context. onBindViewHolder sizes the card from the screen size,
 * loads the first non-empty image URL through Picasso with rounded corners, fills the texts and
 * labels, and installs a focus listener. On focus gain that listener posts the chosen URL on the
 * default EventBus.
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
import app.ui.util.ScreenUtil;
import app.widget.focus.FocusHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.box.imtv.widgets.ImgConstraintLayout;
import com.ixnolin.video.bean.Vod;
import com.tv.playback.R;

import org.greenrobot.eventbus.EventBus;

public class ViewNineContentPresenter extends Presenter {
    /**
     * Set from the first parent in onCreateViewHolder and shared by every bind, which reads
     * resources and screen size through it.
     */
    public Context context;

    /**
     * Caches the child views once per inflated card so binds only set content.
     */
    public static class ViewHolder extends Presenter.ViewHolder {
        public final ImageView posterImage;
        public final TextView titleName;
        public final TextView titleInfo;
        public final TextView subtitleText;
        public final TextView audioText;
        public final TextView definitionText;
        public com.box.imtv.widgets.ImgConstraintLayout rootLayout;

        public ViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.root);
            posterImage = view.findViewById(R.id.iv_type_two_poster);
            titleName = view.findViewById(R.id.two_title_name);
            titleInfo = view.findViewById(R.id.two_title_info);
            subtitleText = view.findViewById(R.id.tv_subtitle);
            audioText = view.findViewById(R.id.tv_audio);
            definitionText = view.findViewById(R.id.tv_definition);
        }

    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (context == null) context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_view_two_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Non-Vod items are skipped. Name and info text are cleared when empty, so recycled holders
     * keep no old text.
     */
    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object o) {
        if (o instanceof Vod) {
            final ViewHolder itemViewHolder = (ViewHolder) viewHolder;

            // Where ScreenUtil reports a non-TV device, the card cannot take focus in touch mode.
            if(!ScreenUtil.isTvDevice(context)) {
                itemViewHolder.view.setFocusableInTouchMode(false);
            }
            // Fits three cards with two gaps. For 1920, padding 60 and margin 20: (1920 - 120 -
            // 40) / 3 = 586, truncated from 586.7.
            itemViewHolder.view.getLayoutParams().width = (ScreenUtil.getMaxScreenSize(context) -
                    context.getResources().getDimensionPixelSize(R.dimen.home_gridview_padding_hori) * 2 -
                    context.getResources().getDimensionPixelSize(R.dimen.home_item_hori_margin) * 2) / 3;
            // Keeps a 560:303 ratio: 586 * 303 / 560 = 317 after integer division.
            itemViewHolder.view.getLayoutParams().height = (itemViewHolder.view.getLayoutParams().width * 303) / 560;

            // Uses bak, then nor, then big; big is unchecked, so an empty result falls through to
            // the default image.
            final String imageUrl;
            if (!TextUtils.isEmpty(((Vod) o).getVod_bak()))
                imageUrl = ((Vod) o).getVod_bak();
            else if (!TextUtils.isEmpty(((Vod) o).getVod_nor()))
                imageUrl = ((Vod) o).getVod_nor();
            else imageUrl = ((Vod) o).getVod_big();

            if (!TextUtils.isEmpty(imageUrl)) {
                RequestCreator request = Picasso.get().load(imageUrl);
                // An MD5 of a fixed prefix plus the URL gives each URL its own string for the
                // transform.
                RoundedCornerTransform t = new RoundedCornerTransform(Md5Utils.md5("563/300/10/0" + imageUrl));
                t.centerVertically = true;
                // The bitmap target comes from the px563 and px300 dimensions, not from the card
                // size computed above.
                int targetWidth = context.getResources().getDimensionPixelSize(R.dimen.px563);
                int targetHeight = context.getResources().getDimensionPixelSize(R.dimen.px300);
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

            if (!TextUtils.isEmpty(((Vod) o).getName()))
                itemViewHolder.titleName.setText(((Vod) o).getName());
            else itemViewHolder.titleName.setText("");
            if (!TextUtils.isEmpty(((Vod) o).getTitle()))
                itemViewHolder.titleInfo.setText(((Vod) o).getTitle());
            else itemViewHolder.titleInfo.setText("");
            // Each label follows its flag on every bind, so recycled holders never keep another
            // item's state.
            itemViewHolder.subtitleText.setVisibility(((Vod) o).isVod_captions() ? View.VISIBLE : View.GONE);
            itemViewHolder.audioText.setVisibility(((Vod) o).isVod_multitrack() ? View.VISIBLE : View.GONE);
            // DefinitionLabelUtil gets the view and the type; when it returns empty text, the
            // label is hidden.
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

            // Replaced on every bind so it captures this holder and URL; the title lines stay
            // selected only while focused.
            itemViewHolder.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    FocusHelper.applyFocus(view, b);
                    itemViewHolder.rootLayout.onFocusChange(view, b);
                    itemViewHolder.titleName.setSelected(b);
                    itemViewHolder.titleInfo.setSelected(b);
                    // Posts only on focus gain, even when imageUrl is empty or null.
                    if (b) EventBus.getDefault().post(new StringHolder(imageUrl));
                }
            });

            // Logs the bound name and title on every bind.
            PrefUtils.logChunked("ViewNineContentPresente", "[Ciel_Debug] onBindViewHolder getName: " + ((Vod) o).getName(), false);
            PrefUtils.logChunked("ViewNineContentPresente", "[Ciel_Debug] onBindViewHolder getTitle: " + ((Vod) o).getTitle(), false);
        }
    }

    /**
     * Unbinding does nothing; the next bind resets the views and the focus listener.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

}
