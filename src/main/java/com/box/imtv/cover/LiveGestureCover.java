/*
 * Live-player variant of the gesture cover that keeps the volume and brightness slides, drops
 * seeking, and marks itself full screen so that the inherited onScroll handles gestures at all.
 */
package com.box.imtv.cover;

import android.content.Context;

import app.player.cover.LiveCoverSizeListener;

/**
 * Touch gestures over the live player: the gesture cover without seeking or the speed box
 * (LiveGestureCover_ViewBinding binds neither). Up/down scrolls set the volume (right half) and the
 * brightness (left half); a sideways scroll is left to the host's listener, which switches channel
 * (TvLiveGestureListener). The live player always fills the screen.
 */
public class LiveGestureCover extends GestureCover {

    public LiveGestureCover(Context context) {
        super(context);
        // Needed here because the inherited scroll, long-press and slide handling returns early
        // unless isFullScreen is true.
        isFullScreen = true;
    }

    /** Sizes are the laid-out cover's (LiveCoverSizeListener). */
    @Override
    public void onCoverAttached() {
        coverView.getViewTreeObserver().addOnGlobalLayoutListener(new LiveCoverSizeListener(this));
    }

    /** A live stream is not sought: sideways scrolls only reach the listener. */
    @Override
    public void onHorizontalSlide(float percent) {
    }
}
