package c.l.a.a.m;

import android.view.MotionEvent;

/**
 * Stand-in for playerbase's OnTouchGestureListener under its R8 name (not served by any
 * registry): BaseVideoView feeds its GestureDetector results to covers that implement it.
 */
public interface c_2 {

    void onSingleTapConfirmed(MotionEvent event);

    void onLongPress(MotionEvent event);

    void onDoubleTap(MotionEvent event);

    void onDown(MotionEvent event);

    void onScroll(MotionEvent downEvent, MotionEvent currentEvent, float distanceX, float distanceY);

    /** The finger went up (or the gesture was cancelled). */
    void onEndGesture();
}
