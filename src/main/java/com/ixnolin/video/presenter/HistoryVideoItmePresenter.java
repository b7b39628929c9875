/*
 * Binds poster cards for History or Favorites items, and the two are handled the same way. The
 * poster URL is loaded through Picasso with a rounded-corner transform sized to 265 by 340 dp,
 * with a default shape drawable as the fallback. The Chinese title, English title and definition
 * label are each either filled in or cleared. On non-TV devices the card also gets click,
 * long-click and focus listeners that pass the item to the shared ItemActionListener; on TV
 * devices this code attaches none. The Context field is captured on the first holder creation and
 * used by every later bind.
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
import app.ui.util.DefinitionLabelUtil;
import app.ui.util.PrefUtils;
import app.ui.util.RoundedCornerTransform;
import app.ui.util.ScreenUtil;
import app.widget.focus.FocusHelper;
import app.screen.DensityUtils;

import com.ixnolin.video.bean.Favorites;
import com.ixnolin.video.bean.History;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.tv.playback.R;

public class HistoryVideoItmePresenter extends Presenter {

    /**
     * Taken from the first parent in onCreateViewHolder and then used for inflation, density
     * conversion, resources and the device check.
     */
    public Context context;
    /**
     * This listener is optional. Each handler checks it for null when the event fires, so it can
     * be set or replaced after the cards are bound.
     */
    public ItemActionListener listener;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (context == null) {
            context = parent.getContext();
        }
        View rootView =
                LayoutInflater.from(context).inflate(R.layout.search_video_item_layout, parent, false);
        ViewHolder vh = new ViewHolder(rootView);
        return vh;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // The cast happens before the type checks, so every item reaches the listener setup below,
        // even one that is neither History nor Favorites.
        ViewHolder holder = (ViewHolder) viewHolder;
        if (item instanceof History) {
            History vodHistory = (History) item;
            String pic = vodHistory.getPic();
            // A null or empty poster URL skips the network load and shows the default drawable
            // directly.
            if (!TextUtils.isEmpty(pic)) {
                RequestCreator request = Picasso.get().load(vodHistory.getPic());
                // The MD5 of the fixed prefix joined with the URL is passed to the transform's
                // constructor, so cards with the same URL produce the same value.
                String poster = Md5Utils.md5("265/340/15/1" + pic);
                RoundedCornerTransform roundedCornerTransform =
                        new RoundedCornerTransform(poster);
                roundedCornerTransform.centerVertically = true;
                // The 265 by 340 dp target is scaled to pixels for this display. The transform is
                // also told to centre the image vertically within that box.
                int targetWidth = DensityUtils.dpToPx(context, 265.0F);
                int targetHeight = DensityUtils.dpToPx(context, 340.0F);
                roundedCornerTransform.targetWidth = targetWidth;
                roundedCornerTransform.targetHeight = targetHeight;
                // The corner radius comes from the command_item_radius dimension, and 1 is passed
                // as the second argument.
                roundedCornerTransform.setCorners(context.getResources().getDimensionPixelSize(R.dimen.command_item_radius), 1);
                request.transform(roundedCornerTransform);
                // The same drawable serves as the placeholder while loading and as the error
                // image, so a failed load looks like a card with no poster.
                request.placeholder(R.drawable.bg_shape_default);
                request.error(R.drawable.bg_shape_default);
                // The callback is null, so the success or failure of the load is not reported
                // back.
                request.into(holder.posterView, null);
            } else {
                holder.posterView.setImageResource(R.drawable.bg_shape_default);
            }

            // Empty titles are cleared, so a recycled card does not keep the previous title text.
            if (!TextUtils.isEmpty(vodHistory.getTitle())) {
                holder.descText.setText(vodHistory.getTitle());
            } else {
                holder.descText.setText("");
            }

            if (!TextUtils.isEmpty(vodHistory.getETitle())) {
                holder.descEnText.setText(vodHistory.getETitle());
            } else {
                holder.descEnText.setText("");
            }

            // applyDefinitionLabel receives the label view and the vod type and returns the label
            // text. An empty result hides the badge; otherwise the badge is shown with that text.
            if (!TextUtils.isEmpty(vodHistory.getVod_type())) {
                String definitionLabel = DefinitionLabelUtil.applyDefinitionLabel(holder.definitionText, vodHistory.getVod_type());
                holder.definitionText.setVisibility(TextUtils.isEmpty(definitionLabel)? View.GONE : View.VISIBLE);
                holder.definitionText.setText(definitionLabel);
            } else {
                // Hiding the badge here clears a label that a recycled card may have shown for its
                // previous item.
                holder.definitionText.setVisibility(View.GONE);
            }
        } else if (item instanceof Favorites) {
            // Favorites go through the same poster, title and label steps as History, with the
            // same sizes and fallbacks. Any change to these rules has to be made in both branches
            // to keep the two card kinds alike.
            Favorites vodHistory = (Favorites) item;
            String pic = vodHistory.getPic();
            if (!TextUtils.isEmpty(pic)) {
                RequestCreator request = Picasso.get().load(vodHistory.getPic());
                String poster = Md5Utils.md5("265/340/15/1" + pic);
                RoundedCornerTransform roundedCornerTransform =
                        new RoundedCornerTransform(poster);
                roundedCornerTransform.centerVertically = true;
                int targetWidth = DensityUtils.dpToPx(context, 265.0F);
                int targetHeight = DensityUtils.dpToPx(context, 340.0F);
                roundedCornerTransform.targetWidth = targetWidth;
                roundedCornerTransform.targetHeight = targetHeight;
                roundedCornerTransform.setCorners(context.getResources().getDimensionPixelSize(R.dimen.command_item_radius), 1);
                request.transform(roundedCornerTransform);
                request.placeholder(R.drawable.bg_shape_default);
                request.error(R.drawable.bg_shape_default);
                request.into(holder.posterView, null);
            } else {
                holder.posterView.setImageResource(R.drawable.bg_shape_default);
            }
            if (!TextUtils.isEmpty(vodHistory.getTitle())) {
                holder.descText.setText(vodHistory.getTitle());
            } else {
                holder.descText.setText("");
            }
            if (!TextUtils.isEmpty(vodHistory.getETitle())) {
                holder.descEnText.setText(vodHistory.getETitle());
            } else {
                holder.descEnText.setText("");
            }
            if (!TextUtils.isEmpty(vodHistory.getVod_type())) {
                String definitionLabel = DefinitionLabelUtil.applyDefinitionLabel(holder.definitionText, vodHistory.getVod_type());
                holder.definitionText.setVisibility(TextUtils.isEmpty(definitionLabel)? View.GONE : View.VISIBLE);
                holder.definitionText.setText(definitionLabel);
            } else {
                holder.definitionText.setVisibility(View.GONE);
            }
        }

        // Listeners are attached only when not on a TV. On a TV device, binding leaves whatever
        // listeners the view already had.
        if (!ScreenUtil.isTvDevice(context)) {
            holder.view.setFocusableInTouchMode(false);
            // A new listener is set on every bind and captures this bind's item, replacing the one
            // left over from the view's previous item.
            holder.view.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PrefUtils.logChunked("HistoryVideoItmePresent","[Ciel_Debug] onClick: ",false);
                            if (listener != null) {
                                // The boolean returned by onClick2 is ignored here.
                                listener.onClick2(v,item);
                            }
                        }
                    }
            );

            holder.view.setOnLongClickListener(
                    new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            PrefUtils.logChunked("HistoryVideoItmePresent","[Ciel_Debug] onLongClick: ",false);
                            if (listener != null) {
                                // The listener's answer decides whether the long press is
                                // consumed. With no listener set, false is returned so the view's
                                // default handling continues.
                                return listener.onLongClick2(v,item);
                            }
                            return false;
                        }
                    }
            );

            holder.view.setOnFocusChangeListener(
                    new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if(listener != null){
                                listener.onFocusChanged(v,item,hasFocus);
                            }
                            // Focus visuals are applied after the listener is notified, whether or
                            // not a listener is set.
                            FocusHelper.applyFocus(v, hasFocus);

                        }
                    }
            );
        }

    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }


    public static class ViewHolder extends Presenter.ViewHolder{
        public final ImageView posterView;
        public final TextView descText;
        public final TextView descEnText;
        public final TextView definitionText;
        public ViewHolder(View view) {
            super(view);
            descText = (TextView) view.findViewById(R.id.tv_desc);
            descEnText = view.findViewById(R.id.tv_desc_en);
            posterView = view.findViewById(R.id.iv_poster);
            definitionText = (TextView) view.findViewById(R.id.tv_definition);
        }
    }

    /**
     * Each callback receives the card view and the bound History or Favorites item. Only the
     * return value of onLongClick2 is used by this presenter.
     */
    public interface ItemActionListener {
        boolean onClick2(View view, Object item);
        boolean onLongClick2(View view, Object item);
        boolean onFocusChanged(View view, Object item, boolean hasFocus);
    }
}
