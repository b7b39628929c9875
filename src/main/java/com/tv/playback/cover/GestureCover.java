/*
 * Reuses the VOD gesture cover, swapping only the layout and turning full-screen mode on from
 * construction.
 */
package com.tv.playback.cover;

import android.content.Context;
import android.view.View;

import com.tv.playback.R;

/**
 * Touch gestures over the catch-up player: the VOD gesture cover (volume, brightness, sideways
 * seek) on a layout without the speed box, which GestureCover_ViewBinding does not bind. The
 * catch-up player always fills the screen.
 */
public class GestureCover extends com.box.imtv.cover.GestureCover {

    public GestureCover(Context context) {
        super(context);
        // Set in the constructor so the flag holds from the first gesture; nothing in this class
        // clears it.
        isFullScreen = true;
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.cover_gesture_layout, null);
    }
}
