/*
 * Builds and binds the footer row at the end of a vertical list, which holds a back-to-top button,
 * a "more" button and a bottom hint line. onCreateViewHolder fixes a locale-wrapped context the
 * first time it runs, then inflates the layout into the nested ViewHolder, which caches the three
 * text views. onBindViewHolder acts only on Footer items: it fills the texts from that shared
 * context and attaches the two click handlers. The "more" handler picks a destination activity
 * from the footer's video bean and id, and starts every target with FLAG_ACTIVITY_NEW_TASK.
 */
package com.ixnolin.video.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.ui.util.ScreenUtil;

import app.params.PreviewStateEvent;
import app.language.LocaleHelper;

import com.weldano.xo.view.TvVerticalGridView;
import com.weldano.xo.ui.CRActivity;
import com.ixnolin.video.bean.Footer;
import com.ixnolin.video.bean.VideoBean;
import com.ixnolin.video.ui.MoreVideoActivity;
import com.garrarel.imlive.activity.TvLiveActivity;
import com.tv.playback.R;
import com.tv.playback.ui.TVPlayBackActivity;

import org.greenrobot.eventbus.EventBus;

public class TypeFooterPresenter extends Presenter {

    /**
     * Shared by every holder this presenter creates. It is set once, from the first parent, and
     * bind reads it, so at least one create must come before any bind.
     */
    public Context context;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Only the first parent's context is wrapped; later parents never replace it.
        if (context == null) {
            context = LocaleHelper.wrapContext(parent.getContext());
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_type_footer_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if(item instanceof Footer){
            Footer footer = (Footer) item;
            ViewHolder footerViewHolder = (ViewHolder) viewHolder;
            // On non-TV devices both buttons stop taking focus from touch, so a tap fires the
            // click at once instead of only focusing the button.
            if (!ScreenUtil.isTvDevice(context)) {
                viewHolder.view.findViewById(R.id.cl_back_to_top).setFocusableInTouchMode(false);
                viewHolder.view.findViewById(R.id.cl_look_around).setFocusableInTouchMode(false);
            }
            footerViewHolder.backToTopText.setText(context.getResources().getString(R.string.scroll_to_top));
            viewHolder.view.findViewById(R.id.cl_back_to_top).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button's grandparent is expected to be the grid; with any other parent
                    // the click does nothing.
                    if(v.getParent().getParent() instanceof TvVerticalGridView){
                        ((TvVerticalGridView) v.getParent().getParent()).backToTop();
                    }
                }
            });
            footerViewHolder.lookAroundText.setText(context.getResources().getString(R.string.more));
            viewHolder.view.findViewById(R.id.cl_look_around).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks run in order: a non-empty getPwd() on the bean wins over any id,
                    // then id -2 opens live TV, then -3 opens playback, and every other case opens
                    // the more-videos list.
                    VideoBean videoBean =footer.getVideoBean();
                    if(videoBean != null &&  !TextUtils.isEmpty(videoBean.getPwd())){
                        Intent intent = new Intent(context, CRActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }else if(footer.getId() == -2){ //直播
                        // Only the live branch posts this event; the other branches start their
                        // activity without it.
                        EventBus.getDefault().post(new PreviewStateEvent(1080,false));
                        Intent intent = new Intent(context, TvLiveActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else if (footer.getId() == -3){ //回播
                        Intent intent = new Intent(context, TVPlayBackActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }  else {
                        Intent intent = new Intent(context, MoreVideoActivity.class);
                        // The bean can be null here when no password branch matched and the id is
                        // neither -2 nor -3, so the extra may be null.
                        intent.putExtra("video_more",footer.getVideoBean());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            });
            // Replaces the hint text the holder constructor built, so after a bind the suffix
            // appears exactly once.
            footerViewHolder.hintText.setText(context.getResources().getString(R.string.bottom_hint)+"(V1.0.17)");
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    /**
     * Caches the three footer text views so bind skips repeated lookups; the two clickable
     * containers are still found by id on each bind.
     */
    public static class ViewHolder extends  Presenter.ViewHolder {
        public final TextView backToTopText;
        public final TextView lookAroundText;
        public final TextView hintText;

        public ViewHolder(View view) {
            super(view);
            backToTopText = view.findViewById(R.id.tv_back_to_top);
            lookAroundText = view.findViewById(R.id.tv_look_around);
            hintText = view.findViewById(R.id.content_fragment_hint);
            // Appends the suffix to the layout's default hint, so a footer shows it even before
            // bind overwrites the text.
            hintText.setText(hintText.getText() + "(V1.0.17)");
        }
    }
}
