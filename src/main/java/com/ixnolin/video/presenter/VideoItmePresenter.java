/*
 * Binds a Vod to a poster card used in the search and "more" grids. onCreateViewHolder keeps the
 * first parent's context and inflates the card into VideoItemHolder. onBindViewHolder sizes the
 * card according to the activity on top, loads the first non-empty image URL through Picasso with
 * a rounded-corner transform, fills the titles and the subtitle, audio and definition badges, and
 * installs a focus listener. On focus the card posts its chosen image URL on EventBus as a
 * StringHolder, so subscribers can follow the focused item.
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
import app.ui.util.RoundedCornerTransform;
import app.ui.util.ScreenUtil;

import app.params.StringHolder;
import app.widget.focus.FocusHelper;
import common.util.Md5Utils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.box.imtv.App;
import com.weldano.xo.ui.CRActivity;
import com.ixnolin.video.bean.Vod;
import com.ixnolin.video.ui.MoreVideoActivity;
import com.ixnolin.video.ui.SearchActivity;
import com.tv.playback.R;

import org.greenrobot.eventbus.EventBus;

public class VideoItmePresenter extends Presenter {
    /**
     * Shared by all holders and set from the first parent only.
     */
    public Context context;
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (context == null) {
            context = parent.getContext();
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.search_video_item_layout, parent, false);
        return new VideoItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        if(item instanceof Vod){
            VideoItemHolder itemHolder = (VideoItemHolder) viewHolder;
            if (!ScreenUtil.isTvDevice(context)) {
                itemHolder.view.setFocusableInTouchMode(false);
            }

            // Five cards fit across: the display width, minus the filter column, both side
            // paddings and the four gaps between cards, is divided by 5. For example,
            // 1920-240-2*40-4*20 = 1520 gives a width of 304 and a height of 304*430/260 = 502.
            if (App.instance.getTopActivity() instanceof MoreVideoActivity || App.instance.getTopActivity() instanceof CRActivity) {
                itemHolder.view.getLayoutParams().width = ((ScreenUtil.getDisplayWidth(context) -
                        context.getResources().getDimensionPixelOffset(R.dimen.gridview_filter_types_width)
                        - context.getResources().getDimensionPixelOffset(R.dimen.more_gridview_padding_hori)*2 // 右、左間
                        - context.getResources().getDimensionPixelOffset(R.dimen.more_gridview_spacing_hori) * 4)/5);
                itemHolder.view.getLayoutParams().height = itemHolder.view.getLayoutParams().width * 430 / 260;
            }
            // Uses the same five-column rule, with the keyboard width in place of the filter
            // column. Under any other top activity the layout params are left as they are.
            if (App.instance.getTopActivity() instanceof SearchActivity) {
                itemHolder.view.getLayoutParams().width = ((ScreenUtil.getDisplayWidth(context) -
                        context.getResources().getDimensionPixelOffset(R.dimen.skb_keyboard_width)
                        - context.getResources().getDimensionPixelOffset(R.dimen.search_gridview_padding_hori)*2 // 右、左間
                        - context.getResources().getDimensionPixelOffset(R.dimen.search_gridview_spacing_hori) * 4)/5);
                itemHolder.view.getLayoutParams().height = itemHolder.view.getLayoutParams().width * 430 / 260;
            }

            Vod vod = (Vod) item;
            RequestCreator creator = null;
            String url = "";
            // Takes the first non-empty of getCdn_big, getVod_big and getVod_nor, falling back to
            // getVod_bak. If the fallback is also empty, the card gets the default drawable below.
            if(!TextUtils.isEmpty(vod.getCdn_big())){
                url = vod.getCdn_big();
            }else if(!TextUtils.isEmpty(vod.getVod_big())){
                url = vod.getVod_big();
            } else if(!TextUtils.isEmpty(vod.getVod_nor())){
                url = vod.getVod_nor();
            } else  {
                url = vod.getVod_bak();
            }
            if(!TextUtils.isEmpty(url)){
                creator = Picasso.get().load(url);
                // The key hashes a fixed prefix together with the URL, so the transformed bitmap
                // is cached separately for each URL.
                String cacheKey = Md5Utils.md5("" + 242 + '/' + 340 + '/' + 15 + '/' + '1'
                        + url);
                RoundedCornerTransform rct = new
                        RoundedCornerTransform(cacheKey);
                rct.centerVertically = true;
                rct.targetWidth = context.getResources().getDimensionPixelSize(R.dimen.px242);
                rct.targetHeight = context.getResources().getDimensionPixelSize(R.dimen.px340);
                rct.setCorners(context.getResources().getDimensionPixelSize(R.dimen.command_item_radius), 1);
                creator.transform(rct);
                creator.placeholder(R.drawable.bg_shape_default);
                creator.error(R.drawable.bg_shape_default);
                // Placeholder and error both use the default shape, so a slow or failed load looks
                // the same as a card with no URL.
                creator.into(itemHolder.posterImage, null);
            }else {
                itemHolder.posterImage.setImageResource(R.drawable.bg_shape_default);
            }

            // The English title is only set when the name is non-empty; otherwise both texts are
            // cleared, so a recycled view keeps nothing from a previous bind.
            if(!TextUtils.isEmpty(vod.getName())){
                itemHolder.descText.setText(vod.getName());
                itemHolder.descEnText.setText(vod.getTitle());
            }else {
                itemHolder.descText.setText("");
                itemHolder.descEnText.setText("");
            }

            // Each badge is set to shown or hidden on every bind, so a recycled view never keeps a
            // stale badge.
            itemHolder.subtitleText.setVisibility(vod.isVod_captions()? View.VISIBLE: View.GONE);
            itemHolder.audioText.setVisibility(vod.isVod_multitrack() ? View.VISIBLE : View.GONE);
            String type = vod.getVod_type();
            if(!TextUtils.isEmpty(type)){
                // The helper returns the text to show. An empty result hides the badge.
                type = DefinitionLabelUtil.applyDefinitionLabel(itemHolder.definitionText,type);
                itemHolder.definitionText.setVisibility(TextUtils.isEmpty(type)?View.GONE:View.VISIBLE);
                itemHolder.definitionText.setText(type);
            }else{
                itemHolder.definitionText.setVisibility(View.GONE);
            }
            // url is reassigned above, so it is not effectively final and cannot be captured
            // directly; this final copy lets the listener post the URL from this bind.
            String finalUrl = url;
            itemHolder.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean isfocus) {
                    FocusHelper.applyFocus(view,isfocus);
                    // The selected state of both title views follows the card's focus.
                    itemHolder.descText.setSelected(isfocus);
                    itemHolder.descEnText.setSelected(isfocus);
                    if(isfocus){
                        // Posted even when the URL is empty, because the listener checks nothing
                        // but focus.
                        EventBus.getDefault().post(new StringHolder(finalUrl));
                    }
                }
            });
            PrefUtils.logChunked("VideoItmePresenter", "[Ciel_Debug] onBindViewHolder getName: " + vod.getName(), false);
            PrefUtils.logChunked("VideoItmePresenter", "[Ciel_Debug] onBindViewHolder getTitle: " + vod.getTitle(), false);
        }
    }


    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }
    /**
     * A non-static inner class, so each holder keeps a reference to its presenter. It looks up the
     * card's six views once, at creation.
     */
    public class VideoItemHolder extends Presenter.ViewHolder {
        public final TextView descText;
        public final TextView descEnText;
        public final ImageView posterImage;
        public final TextView subtitleText;
        public final TextView definitionText;
        public final TextView audioText;

        public VideoItemHolder(View itemView) {
            super(itemView);
            descText = itemView.findViewById(R.id.tv_desc);
            descEnText = itemView.findViewById(R.id.tv_desc_en);
            posterImage = itemView.findViewById(R.id.iv_poster);
            subtitleText = itemView.findViewById(R.id.tv_subtitle);
            audioText = itemView.findViewById(R.id.tv_audio);
            definitionText = itemView.findViewById(R.id.tv_definition);
        }
    }
}
