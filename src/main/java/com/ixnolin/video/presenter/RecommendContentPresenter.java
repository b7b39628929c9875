/*
 * Binds Recommend items into cards inflated from item_recommend_layout. Each bind loads the poster
 * through Picasso with a rounded transform sized 228x300 dp, sets the Chinese and English names,
 * and shows or hides the subtitle, audio and definition labels from the item's flags and type. The
 * ViewHolder looks up its child views once, and binding only writes to them. focusUpToFullScreen
 * must be set before views are created to take effect.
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

import app.screen.DensityUtils;
import common.util.Md5Utils;
import app.ui.util.PrefUtils;
import app.ui.util.RoundedCornerTransform;
import app.ui.util.ScreenUtil;
import app.ui.util.DefinitionLabelUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.ixnolin.video.bean.Recommend;
import com.tv.playback.R;

public class RecommendContentPresenter extends Presenter {
    /**
     * Taken from the first parent only and kept for the presenter's lifetime.
     */
    public Context context;
    /**
     * Read only in onCreateViewHolder, so changing it affects only views inflated afterwards.
     */
    public boolean focusUpToFullScreen = false;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (context == null) {
            context = parent.getContext();
        }
        View view2 = LayoutInflater.from(context).inflate(R.layout.item_recommend_layout, parent, false);
        if (focusUpToFullScreen){
            // Pressing up from the card moves focus to the view with id full_screen.
            view2.setNextFocusUpId(R.id.full_screen);
        }
        return new ViewHolder(view2);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof Recommend) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // On non-TV devices, a tap no longer gives the card focus first, so the first tap goes
            // straight to a click.
            if (!ScreenUtil.isTvDevice(context)){
                holder.view.setFocusableInTouchMode(false);
            }
            Recommend recommend = (Recommend) item;
            if (!TextUtils.isEmpty(recommend.getVod_big())) {
                RequestCreator imgRequest = Picasso.get().load(recommend.getVod_big());
                // The transform is built from an MD5 of a prefix naming the size and corner
                // settings, joined to the poster URL.
                RoundedCornerTransform imgTransform = new RoundedCornerTransform(Md5Utils.md5("228/300/10/1" + recommend.getVod_big()));
                imgTransform.centerVertically = true;
                // The 228x300 dp target is fixed here in code and does not depend on the layout.
                int width = DensityUtils.dpToPx(context, 228);
                int height = DensityUtils.dpToPx(context, 300);
                imgTransform.targetWidth = width;
                imgTransform.targetHeight = height;
                imgTransform.setCorners(context.getResources().getDimensionPixelSize(R.dimen.command_item_radius), 1);
                imgRequest.transform(imgTransform);
                imgRequest.placeholder(R.drawable.bg_shape_default);
                imgRequest.error(R.drawable.bg_shape_default);
                imgRequest.into(holder.posterView, null);
            } else {
                // With no poster URL, the default shape replaces whatever image the recycled view
                // held.
                holder.posterView.setImageResource(R.drawable.bg_shape_default);
            }
            // An empty name clears the recycled view's earlier text, and the same happens for the
            // English name.
            if (!TextUtils.isEmpty(recommend.getVod_name())) {
                holder.titleText.setText(recommend.getVod_name());
            } else {
                holder.titleText.setText("");
            }
            if (!TextUtils.isEmpty(recommend.getVod_name_en())) {
                holder.titleEnText.setText(recommend.getVod_name_en());
            } else {
                holder.titleEnText.setText("");
            }
            // GONE, unlike INVISIBLE, also frees the space each label takes in the layout.
            holder.subtitleText.setVisibility(recommend.isVod_captions() ? View.VISIBLE : View.GONE);
            holder.audioText.setVisibility(recommend.isVod_multitrack() ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(recommend.getVod_type())){
                 // applyDefinitionLabel receives the label view and the type string and returns
                 // the text to show; the label is visible only when that text is non-empty.
                 String definitionLabelStr = DefinitionLabelUtil.applyDefinitionLabel(holder.definitionText,recommend.getVod_type());
                 holder.definitionText.setVisibility(!TextUtils.isEmpty(definitionLabelStr)?View.VISIBLE:View.GONE);
                 holder.definitionText.setText(definitionLabelStr);
            }else {
                // With no type, the label is hidden and its old text stays but is not shown.
                holder.definitionText.setVisibility(View.GONE);
            }

            // Both names are logged on every bind.
            PrefUtils.logChunked("RecommendContentPresent", "[Ciel_Debug] onBindViewHolder getName: " + recommend.getVod_name(), false);
            PrefUtils.logChunked("RecommendContentPresent", "[Ciel_Debug] onBindViewHolder getTitle: " + recommend.getVod_name_en(), false);
        }
    }

    /**
     * Nothing is cleared here; each Recommend bind resets the poster, both names and the
     * visibility of all three labels.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    public static class ViewHolder extends Presenter.ViewHolder {
        public final TextView titleText;
        public final TextView titleEnText;
        public final ImageView posterView;
        public final TextView subtitleText;
        public final TextView audioText;
        public final TextView definitionText;

        public ViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.recommend_desc);
            titleEnText = itemView.findViewById(R.id.recommend_desc_en);
            posterView = itemView.findViewById(R.id.recommend_poster);
            subtitleText = itemView.findViewById(R.id.tv_subtitle);
            audioText = itemView.findViewById(R.id.tv_audio);
            definitionText = itemView.findViewById(R.id.tv_definition);
        }
    }
}
