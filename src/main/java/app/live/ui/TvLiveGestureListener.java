/*
 * Turns touch gestures on TvLiveActivity's player into live TV actions. A long press toggles the
 * channel info cover, and a horizontal swipe switches channel. A single tap on the left half opens
 * or closes the channel list; on the right half it does the same for the settings panel, closing
 * the other panel first. seekTriggered is reset by onDown and onEndGesture, so each gesture
 * switches channel at most once.
 */
package app.live.ui;

import android.view.MotionEvent;

import app.ui.util.PrefUtils;
import app.ui.util.ScreenUtil;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;
import com.garrarel.imlive.activity.TvLiveActivity;

public class TvLiveGestureListener implements OnTouchGestureListener {

    public final TvLiveActivity activity;
    /**
     * Set once a swipe has switched channel; it blocks further switches until the gesture ends or
     * a new one begins.
     */
    public boolean seekTriggered;
    /**
     * Decided again on every scroll event from that event's step distances.
     */
    public boolean horizontalScroll;

    public TvLiveGestureListener(TvLiveActivity activity) {
        this.activity = activity;
        this.seekTriggered = false;
    }


    @Override
    public void onDown(MotionEvent motionEvent) {
        PrefUtils.logChunked("TvLiveActivity", "[Remy_Debug] onDown: ", false);
        seekTriggered = false;
    }

    @Override
    public void onEndGesture() {
        seekTriggered = false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        // A long press hides the cover if it is showing, otherwise shows the current channel's
        // info when there is one.
        if (activity.infoCover.isShowing()) {
            activity.infoCover.autoHide();
        } else {
            if (activity.currentChannelItem != null)
                activity.infoCover.showChannelInfo(activity.currentChannelItem);
        }

    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        final float deltaX = e1.getX() - e2.getX();
        final float deltaY = e1.getY() - e2.getY();
        PrefUtils.logChunked("TvLiveActivity", "[Remy_Debug] onScroll deltaY: " + deltaY, false);
        // Direction comes from this event's step distances, with ties counting as horizontal. The
        // switch test below uses the total displacement since e1.
        if (Math.abs(distanceX) >= Math.abs(distanceY)) {
            horizontalScroll = true;
        } else {
            horizontalScroll = false;
        }
        if (horizontalScroll && !seekTriggered) {
            // horizontal swipe switches to the next or previous channel
            PrefUtils.logChunked("TvLiveActivity", "[Remy_Debug] onScroll: " + -deltaX / ScreenUtil.getDisplayHeight(activity.context), false);
            // -deltaX is how far the finger has moved right since the gesture began, divided by
            // the display height. On a 1080 px high screen, 120 px right gives 0.111 and switches
            // forward; 120 px left gives -0.111 and switches back.
            if (-deltaX / ScreenUtil.getDisplayHeight(activity.context) > 0.1f) {
                seekTriggered = true;
                activity.switchChannel(true);
            } else if (-deltaX / ScreenUtil.getDisplayHeight(activity.context) < -0.1f) {
                seekTriggered = true;
                activity.switchChannel(false);
            }

        }
    }

    @Override
    public void onSingleTapConfirmed(MotionEvent event) {
        // Taps at or left of half the display width go to the channel list; the else-if catches
        // the rest.
        if (event.getX() <= ScreenUtil.getDisplayWidth(activity) / 2) {
            //show channel list
            if (activity.isSettingPanelShowing()) {
                activity.animateSettingPanel(false);
            } else {
                activity.animateChannelList(!activity.isChannelListShowing());
            }
        } else if (event.getX() > ScreenUtil.getDisplayWidth(activity) / 2) {
            //show setting
            if (activity.isChannelListShowing()) {
                activity.animateChannelList(false);
            } else {
                activity.animateSettingPanel(!activity.isSettingPanelShowing());
            }
        }
    }

    @Override
    public void onDoubleTap(MotionEvent motionEvent) {

    }
}
