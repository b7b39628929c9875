/*
 * Turns a confirmed single tap on the player into showing the controller overlay. Every other
 * touch gesture is ignored.
 */
package app.playback;

import android.view.MotionEvent;

import com.tv.playback.ui.TVPlayBackActivity;

import com.kk.taurus.playerbase.touch.OnTouchGestureListener;

public class GestureListener implements OnTouchGestureListener {

    public final TVPlayBackActivity activity;

    public GestureListener(TVPlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleTapConfirmed(MotionEvent event) {
        // A tap while the controller is already visible changes nothing.
        if (activity.controllerCover.isControllerShow()) {
            return;
        }
        activity.controllerCover.setControllerState(true);
    }

    @Override
    public void onDown(MotionEvent event) {

    }

    @Override
    public void onScroll(MotionEvent downEvent, MotionEvent currentEvent, float distanceX, float distanceY) {

    }

    @Override
    public void onLongPress(MotionEvent event) {

    }

    @Override
    public void onEndGesture() {

    }

    @Override
    public void onDoubleTap(MotionEvent event) {

    }
}
