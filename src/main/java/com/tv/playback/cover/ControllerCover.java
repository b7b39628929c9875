/*
 * Reuses the VOD control bar on a smaller layout and adds three wrappers under the names the
 * catch-up screen calls. The wrappers do nothing but forward to the parent's listener setter,
 * show/hide toggle and showing query.
 */
package com.tv.playback.cover;

import android.content.Context;
import android.view.View;

import com.tv.playback.R;

/**
 * The catch-up player's control bar: the VOD controller (com.box.imtv.cover.ControllerCover) on a
 * layout with the bottom bar only (title, play/pause, times, seek bar, resolution).
 * ControllerCover_ViewBinding binds those views and the play-state click.
 */
public class ControllerCover extends com.box.imtv.cover.ControllerCover {

    public ControllerCover(Context context) {
        super(context);
    }

    @Override
    public View onCreateCoverView(Context context) {
        // Inflated without a parent view, so the layout root gets no layout params here.
        return View.inflate(context, R.layout.cover_controller_layout, null);
    }

    public void setOnControllerListener(OnControllerListener listener) {
        setOnListener(listener);
    }

    /** Shows the bar (hiding it again after a few seconds) or hides it. */
    public void setControllerState(boolean show) {
        setControllerShowing(show);
    }

    public boolean isControllerShow() {
        return isControllerShowing();
    }
}
