/*
 * Shows one scrolling marquee line for each TypeScrollText item. The holder registers a surface
 * callback that starts scrolling when the marquee's surface is created and stops it when the
 * surface is destroyed. Bind copies the item's ad content into the text. The presenter keeps the
 * most recently bound marquee in a field, so setScrollVisible acts only on that row and needs at
 * least one bind to have happened.
 */
package com.ixnolin.video.presenter;

import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.leanback.widget.Presenter;

import app.ui.util.PrefUtils;

import com.box.imtv.widgets.NewMarqueeTextView;
import com.ixnolin.video.bean.TypeScrollText;
import com.tv.playback.R;

public class TypeScrollTextPresenter extends Presenter {
    /**
     * Null until the first bind, and overwritten by each later bind.
     */
    public NewMarqueeTextView marqueeText;

    /**
     * Showing makes the view visible and starts scrolling directly, so callers do not have to wait
     * for the surface callback. Hiding uses GONE and stops scrolling.
     */
    public void setScrollVisible(boolean isShow){
        if(isShow){
            marqueeText.setVisibility(View.VISIBLE);
            marqueeText.startScroll();
        }else{
            marqueeText.setVisibility(View.GONE);
            marqueeText.stopScroll();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        if( item instanceof TypeScrollText){
            TypeScrollText scrollText = (TypeScrollText) item;
            ScrollTextHolder scrollTextHolder = (ScrollTextHolder) viewHolder;
            marqueeText = scrollTextHolder.marqueeText;
            marqueeText.setText(scrollText.mAD.getContent());
            // The listener does nothing, but it replaces any listener a recycled view still
            // carried.
            viewHolder.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean isfocus) {
                }
            });
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_type_scroll_text, parent, false);
        return new ScrollTextHolder(view);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    public static class ScrollTextHolder extends Presenter.ViewHolder {
        public NewMarqueeTextView marqueeText;
        public ScrollTextHolder(View view) {
            super(view);
            marqueeText = view.findViewById(R.id.tv_scroll_message);
            // Scrolling follows the surface lifecycle. The isRun checks keep start and stop from
            // being called twice when the surface is created or destroyed again, or after
            // setScrollVisible already acted.
            marqueeText.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(@NonNull SurfaceHolder holder) {
                    PrefUtils.logChunked("TypeScrollTextPresenter", "[Ciel_Debug] surfaceCreated: ", false);
                    if (!marqueeText.isRun()) {
                        marqueeText.startScroll();
                    }
                }

                @Override
                public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
                    PrefUtils.logChunked("TypeScrollTextPresenter", "[Ciel_Debug] surfaceChanged: ", false);
                }

                @Override
                public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                    PrefUtils.logChunked("TypeScrollTextPresenter", "[Ciel_Debug] surfaceDestroyed: ", false);
                    if (marqueeText.isRun()) {
                        marqueeText.stopScroll();
                    }
                }
            });
        }
    }

}
