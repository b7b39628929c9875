/*
 * Binds a Vod to a leanback card sized so four fit across the home grid. The card shows a poster,
 * two title lines, a rating, an end badge and subtitle, audio and definition labels.
 * onCreateViewHolder inflates the card, keeps the parent's Context in the shared context field and
 * tags the view. onBindViewHolder then sizes the card, fills each label, starts a rounded-corner
 * Picasso load and installs a focus listener that posts the chosen image URL on the default
 * EventBus when the card gains focus.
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

import java.text.DecimalFormat;

public class ViewEightContentPresenter extends Presenter {
    /**
     * Taken from the first parent in onCreateViewHolder and reused by every later bind, so binding
     * needs it set first; a value assigned from outside beforehand is kept.
     */
    public Context context;

    public static class ViewHolder extends Presenter.ViewHolder {
        public final ImageView posterImage;
        public final TextView titleName;
        public final TextView titleNameEn;
        public final TextView ratingText;
        public final TextView endBadge;
        public final TextView subtitleText;
        public final TextView audioText;
        public final TextView definitionText;
        public com.box.imtv.widgets.ImgConstraintLayout rootLayout;

        public ViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.root);
            posterImage = view.findViewById(R.id.iv_type_two_poster);
            titleName = view.findViewById(R.id.one_title_name);
            titleNameEn = view.findViewById(R.id.one_title_name_en);
            ratingText = view.findViewById(R.id.rating);
            endBadge = view.findViewById(R.id.is_end);
            subtitleText = view.findViewById(R.id.tv_subtitle);
            audioText = view.findViewById(R.id.tv_audio);
            definitionText = view.findViewById(R.id.tv_definition);
        }

    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (context == null) context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_view_one_layout, parent, false);
        view.setTag("Eight"); // 設置tag作為類型標記
        return new ViewHolder(view);
    }

    /**
     * Holders are recycled, so every visibility here is set on both branches. Titles are
     * likewise cleared when the name or title is empty.
     */
    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object o) {
        if (o instanceof Vod) {
            final ViewHolder itemViewHolder = (ViewHolder) viewHolder;

            // On devices ScreenUtil does not treat as TVs, the card cannot take focus while in
            // touch mode.
            if(!ScreenUtil.isTvDevice(context)) {
                itemViewHolder.view.setFocusableInTouchMode(false);
            }
            // Fits four cards with three gaps. From the screen size, subtract the grid padding on
            // both sides and three margins, then divide by four: for 1920, padding 60 and margin
            // 20, (1920 - 120 - 60) / 4 = 435.
            itemViewHolder.view.getLayoutParams().width = (ScreenUtil.getMaxScreenSize(context) -
                    context.getResources().getDimensionPixelSize(R.dimen.home_gridview_padding_hori) * 2 -
                    context.getResources().getDimensionPixelOffset(R.dimen.home_item_hori_margin) * 3) / 4;
            // Keeps a 410:303 ratio with integer division: a width of 435 gives 435 * 303 / 410 =
            // 321.
            itemViewHolder.view.getLayoutParams().height = (itemViewHolder.view.getLayoutParams().width * 303) / 410;

            Vod item = (Vod) o;
            itemViewHolder.subtitleText.setVisibility(item.isVod_captions() ? View.VISIBLE : View.GONE);
            itemViewHolder.audioText.setVisibility(item.isVod_multitrack() ? View.VISIBLE : View.GONE);
            // DefinitionLabelUtil receives both the label view and the type; the label stays
            // hidden when the returned text is empty.
            if (!TextUtils.isEmpty(((Vod) o).getVod_type())){
                String def = DefinitionLabelUtil.applyDefinitionLabel(itemViewHolder.definitionText, ((Vod) o).getVod_type());
                itemViewHolder.definitionText.setVisibility(TextUtils.isEmpty(def) ? View.GONE : View.VISIBLE);
                itemViewHolder.definitionText.setText(def);
            }else{
                itemViewHolder.definitionText.setVisibility(View.GONE);
            }
            // A value that is not a number is hidden again in the catch below, and the view keeps
            // its previous text.
            if (!TextUtils.isEmpty(item.getVod_rating()) && !TextUtils.equals(item.getVod_rating(), "0")) {
                itemViewHolder.ratingText.setVisibility(View.VISIBLE);
                // One decimal place: "8" becomes "8.0" and "8.46" becomes "8.5".
                DecimalFormat df = new DecimalFormat("#.0");
                try {
                    String rating = df.format(Float.parseFloat(item.getVod_rating()));
                    itemViewHolder.ratingText.setText(rating);
                } catch (NumberFormatException e) {
                    itemViewHolder.ratingText.setVisibility(View.GONE);
                }
            } else {
                itemViewHolder.ratingText.setVisibility(View.GONE);
            }
            itemViewHolder.endBadge.setVisibility(item.isVod_end() ? View.VISIBLE : View.GONE);

            final String imageUrl;
            // Takes the first non-empty of the bak, nor and big URLs. Big is taken unchecked, so
            // imageUrl can still be empty or null.
            if (!TextUtils.isEmpty(item.getVod_bak()))
                imageUrl = item.getVod_bak();
            else if (!TextUtils.isEmpty(item.getVod_nor()))
                imageUrl = item.getVod_nor();
            else imageUrl = item.getVod_big();

            if (!TextUtils.isEmpty(imageUrl)) {
                RequestCreator request = Picasso.get().load(imageUrl);
                // The string passed in is an MD5 of a fixed prefix plus the URL, so each URL gets
                // its own value.
                RoundedCornerTransform t = new RoundedCornerTransform(Md5Utils.md5("414/220/10/1" + imageUrl));
                t.centerVertically = true;
                int targetWidth = context.getResources().getDimensionPixelSize(R.dimen.px414);
                int targetHeight = context.getResources().getDimensionPixelSize(R.dimen.px220);
                t.targetWidth = targetWidth;
                t.targetHeight = targetHeight;
                t.setCorners(context.getResources().getDimensionPixelSize(R.dimen.command_item_radius), 1);
                request.transform(t);
                // The same default shape shows while loading, after a failed load and, in the else
                // branch, when there is no URL.
                request.placeholder(R.drawable.bg_shape_default);
                request.error(R.drawable.bg_shape_default);
                request.into(itemViewHolder.posterImage, null);
            } else {
                itemViewHolder.posterImage.setImageResource(R.drawable.bg_shape_default);
            }

            if (!TextUtils.isEmpty((item).getName()))
                itemViewHolder.titleName.setText((item).getName());
            else itemViewHolder.titleName.setText("");
            if (!TextUtils.isEmpty((item).getTitle()))
                itemViewHolder.titleNameEn.setText((item).getTitle());
            else itemViewHolder.titleNameEn.setText("");

            // Replaced on every bind, so the listener captures this item's holder and image URL.
            itemViewHolder.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    FocusHelper.applyFocus(view, b);
                    itemViewHolder.rootLayout.onFocusChange(view, b);
                    itemViewHolder.titleName.setSelected(b);
                    itemViewHolder.titleNameEn.setSelected(b);
                    // Only focus gain posts, and it sends imageUrl even when that is empty or
                    // null.
                    if (b) EventBus.getDefault().post(new StringHolder(imageUrl));
                }
            });

            PrefUtils.logChunked("ViewEightContentPresent", "[Ciel_Debug] onBindViewHolder getName: " + item.getName(), false);
            PrefUtils.logChunked("ViewEightContentPresent", "[Ciel_Debug] onBindViewHolder getTitle: " + item.getTitle(), false);
        }
    }

    /**
     * Nothing is released here; the next bind sets each view's content or visibility again.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

}
