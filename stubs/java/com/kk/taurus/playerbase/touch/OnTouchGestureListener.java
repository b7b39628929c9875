package com.kk.taurus.playerbase.touch;

import android.view.MotionEvent;

/**
 * Stand-in for playerbase's OnTouchGestureListener (not served by any registry): BaseVideoView
 * feeds its GestureDetector results to covers that implement it.
 */
public interface OnTouchGestureListener {

    void onSingleTapConfirmed(MotionEvent event);

    void onLongPress(MotionEvent event);

    void onDoubleTap(MotionEvent event);

    void onDown(MotionEvent event);

    void onScroll(MotionEvent downEvent, MotionEvent currentEvent, float distanceX, float distanceY);

    /** The finger went up (or the gesture was cancelled). */
    void onEndGesture();
}
