/*
 * Turns touch gestures over the player into volume, brightness and seek changes, and passes every
 * gesture on to a host listener. onDown resets the per-gesture state. The first onScroll fixes the
 * gesture's direction and half. Later scrolls are measured from the down point, so each call sets
 * an absolute value from the start volume, brightness or position instead of adding steps. A seek
 * stays pending in seekStartPosition and seekPosition until finishSeek sends it as a receiver
 * event; onEndGesture calls finishSeek. Player events keep currentPosition and duration current
 * for the seek math, and the size listener fills width and height.
 */
package com.box.imtv.cover;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.player.cover.CoverSizeListener;
import lib.player.base.core.utils.BundleUtils;

import playerkit.receiver.PlayerCover;
import playerkit.receiver.PlayerStateSource;

import com.kk.taurus.playerbase.touch.OnTouchGestureListener;
import com.tv.playback.R;

import java.util.Locale;

/**
 * Touch gestures over the player. The host's listener (setOnTouchGestureListener) gets every
 * gesture; in full screen the cover also acts on scrolls: up/down on the right half sets the
 * volume, on the left half the window brightness, and a sideways scroll seeks (shown in the
 * fast-forward box, sent to the player when the gesture ends). Key seeks of the host go through
 * updateSeekOffset and finishSeek the same way. A long press while playing shows the speed box.
 */
public class GestureCover extends PlayerCover implements OnTouchGestureListener {

    /** playerbase receiver event: seek to "int_data" ms. */
    public static final int EVENT_REQUEST_SEEK = -66005;

    /** A scroll across the whole width moves this many ms (at most the duration). */
    public static final int FULL_SWIPE_SEEK_MS = 100 * 1000;

    /** The speed VideoDetailActivity plays at while a long press is held. */
    public static final float LONG_PRESS_SPEED = 3.0f;

    /**
     * The overlay views are injected by the ButterKnife bind in onReceiverBind, so they are null
     * until the cover view has been bound.
     */
    @BindView(R.id.cover_player_gesture_operation_volume_box)
    public View mVolumeBox;
    @BindView(R.id.cover_player_gesture_operation_brightness_box)
    public View mBrightnessBox;
    @BindView(R.id.cover_player_gesture_operation_speed_box)
    public View mSpeedBox;
    @BindView(R.id.cover_player_gesture_operation_volume_icon)
    public ImageView mVolumeIcon;
    @BindView(R.id.cover_player_gesture_operation_volume_text)
    public TextView mVolumeText;
    @BindView(R.id.cover_player_gesture_operation_brightness_text)
    public TextView mBrightnessText;
    @BindView(R.id.cover_player_gesture_operation_speed_text)
    public TextView mSpeedText;
    @BindView(R.id.cover_player_gesture_operation_fast_forward_box)
    public View mFastForwardBox;
    @BindView(R.id.cover_player_gesture_operation_fast_forward_text_view_step_time)
    public TextView mFastForwardStepTime;
    @BindView(R.id.cover_player_gesture_operation_fast_forward_text_view_progress_time)
    public TextView mFastForwardProgressTime;

    /**
     * Holds the constructor's context; brightness changes only work when it is an Activity,
     * because they go through that Activity's window.
     */
    public Context context;

    /**
     * Returned by ButterKnife.bind and holds the view bindings of this cover.
     */
    public Unbinder unbinder;

    /** Cover size in px, set by the size listener after layout. */
    public int width;
    public int height;

    /** The host's full-screen flag; the cover's own gestures only act in full screen. */
    public boolean isFullScreen;

    /** The target of the last seek (ms); kept after finishSeek for the host to read. */
    public int seekPosition;

    public OnTouchGestureListener onTouchGestureListener;

    /**
     * Both are set once in the constructor. maxVolume is the music stream's top level, the scale
     * that onVolumeSlide maps a full-height swipe onto.
     */
    public AudioManager audioManager;
    public int maxVolume;

    /** Player position and duration (ms) from the last timer event. */
    public int currentPosition;
    public int duration;

    /** The position a seek started from, -1 while no seek is in progress. */
    public int seekStartPosition = -1;

    /** Set on the first scroll of a gesture: sideways, and for up/down which half. */
    public boolean firstScroll;
    public boolean horizontalSlide;
    public boolean rightSlide;
    /** Volume and brightness when the gesture started; -1 until read. */
    public int startVolume = -1;
    public float startBrightness = -1f;

    public GestureCover(Context context) {
        super(context);
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void onReceiverBind() {
        // Binds the annotated fields to views inside coverView; every later access to the boxes
        // and texts depends on this having run.
        unbinder = ButterKnife.bind(this, coverView);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_gesture_cover, null);
    }

    /** Sizes are taken on the first layout after each attach (CoverSizeListener). */
    @Override
    public void onCoverAttached() {
        // Registers a CoverSizeListener on the cover's view tree. Until it runs, width and height
        // stay 0 and onScroll falls back to the view's own size.
        coverView.getViewTreeObserver().addOnGlobalLayoutListener(new CoverSizeListener(this));
    }

    /** Lowest level: under every other cover. */
    @Override
    public int getCoverLevel() {
        return 0;
    }

    @Override
    public void onErrorEvent(int errorCode, Bundle bundle) {
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // Only two events are used. -99001, which ExoMediaPlayer.setDataSource sends for a new
        // source, zeroes position and duration. -99019 carries the position in int_arg1 and the
        // duration in int_arg2.
        switch (eventCode) {
            case -99001:
                currentPosition = 0;
                duration = 0;
                break;
            case -99019:
                // A null bundle leaves the last position and duration in place.
                if (bundle != null) {
                    currentPosition = bundle.getInt("int_arg1");
                    duration = bundle.getInt("int_arg2");
                }
                break;
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    /**
     * The listener receives every gesture in addition to the cover's own handling; with null,
     * gestures only drive the cover.
     */
    public void setOnTouchGestureListener(OnTouchGestureListener listener) {
        this.onTouchGestureListener = listener;
    }

    @Override
    public void onSingleTapConfirmed(MotionEvent event) {
        if (onTouchGestureListener != null) {
            onTouchGestureListener.onSingleTapConfirmed(event);
        }
    }

    @Override
    public void onLongPress(MotionEvent event) {
        // The box appears only in full screen, in player state 3, and once the speed box is bound;
        // its text shows LONG_PRESS_SPEED as 3.0X. The cover changes no playback speed itself.
        if (isFullScreen && getPlayerState() == 3 && mSpeedBox != null) {
            mSpeedText.setText(String.format(Locale.US, "%.1fX", LONG_PRESS_SPEED));
            mSpeedBox.setVisibility(View.VISIBLE);
        }
        if (onTouchGestureListener != null) {
            onTouchGestureListener.onLongPress(event);
        }
    }

    @Override
    public void onDoubleTap(MotionEvent event) {
        if (onTouchGestureListener != null) {
            onTouchGestureListener.onDoubleTap(event);
        }
    }

    @Override
    public void onDown(MotionEvent event) {
        // Each touch starts a new gesture: the next scroll picks its direction anew, and volume
        // and brightness are read again, so every swipe is measured from the values at touch down.
        firstScroll = true;
        startVolume = -1;
        startBrightness = -1f;
        if (onTouchGestureListener != null) {
            onTouchGestureListener.onDown(event);
        }
    }

    @Override
    public void onScroll(MotionEvent downEvent, MotionEvent currentEvent, float distanceX, float distanceY) {
        // The host sees every scroll, also outside full screen, before the cover's own handling
        // starts.
        if (onTouchGestureListener != null) {
            onTouchGestureListener.onScroll(downEvent, currentEvent, distanceX, distanceY);
        }
        if (!isFullScreen || downEvent == null || currentEvent == null) {
            return;
        }
        // The size from the listener wins; before it has run, the view's current size is used.
        // With no size at all nothing can be scaled, so the scroll is dropped.
        int coverWidth = width > 0 ? width : coverView.getWidth();
        int coverHeight = height > 0 ? height : coverView.getHeight();
        if (coverWidth <= 0 || coverHeight <= 0) {
            return;
        }
        // Deltas are taken from the down point instead of summing distanceX/Y, so each call yields
        // the whole swipe so far; deltaY is flipped so that an upward swipe is positive. Example:
        // down at y=600 and now at y=300 on a 1080 px high cover gives +300/1080 ≈ 0.28.
        float deltaX = currentEvent.getX() - downEvent.getX();
        float deltaY = downEvent.getY() - currentEvent.getY();
        // Direction and half are locked on the first scroll only. A swipe that later drifts keeps
        // its first meaning until the next onDown.
        if (firstScroll) {
            // Ties count as sideways.
            horizontalSlide = Math.abs(distanceX) >= Math.abs(distanceY);
            // The half comes from where the finger went down, not from where it is now: x=1000 on
            // a 1920 px wide cover is past 960, so the swipe sets the volume.
            rightSlide = downEvent.getX() > coverWidth / 2f;
            firstScroll = false;
        }
        if (horizontalSlide) {
            // Each slide gets the swipe as a signed fraction of the cover size: right and up are
            // positive.
            onHorizontalSlide(deltaX / coverWidth);
        } else if (rightSlide) {
            onVolumeSlide(deltaY / coverHeight);
        } else {
            onBrightnessSlide(deltaY / coverHeight);
        }
    }

    @Override
    public void onEndGesture() {
        // All boxes are hidden at gesture end. The fast-forward box is hidden by finishSeek, which
        // also sends any pending seek, and the host listener is told afterwards.
        if (mSpeedBox != null) {
            mSpeedBox.setVisibility(View.GONE);
        }
        mVolumeBox.setVisibility(View.GONE);
        mBrightnessBox.setVisibility(View.GONE);
        finishSeek();
        if (onTouchGestureListener != null) {
            onTouchGestureListener.onEndGesture();
        }
    }

    /** A sideways scroll of the given fraction of the width (positive: to the right). */
    public void onHorizontalSlide(float percent) {
        // With no known duration (0 before the position event arrives) no seek is started.
        if (duration <= 0) {
            return;
        }
        // A full-width swipe moves FULL_SWIPE_SEEK_MS, or the whole duration if that is shorter.
        // Example: with a 60000 ms duration, a half-width swipe gives 0.5*60000 = 30000 ms; on a
        // two-hour video the same swipe gives 50000 ms.
        updateSeekOffset((int) (percent * Math.min(FULL_SWIPE_SEEK_MS, duration)));
    }

    /** Sets the music volume: the start volume plus the scrolled fraction of the height. */
    public void onVolumeSlide(float percent) {
        // The volume at the gesture's first volume scroll is the base; onDown sets startVolume
        // back to -1, so the next gesture reads it again.
        if (startVolume < 0) {
            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        // The fraction is scaled to the stream's steps and clamped to 0..maxVolume. Example:
        // maxVolume 15, start 5, swipe up by 0.4 gives 5 + (int)6.0 = 11. Flag 0 requests no
        // system volume UI.
        int volume = Math.max(0, Math.min(maxVolume, startVolume + (int) (percent * maxVolume)));
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        // Percent of the maximum in integer math: 11*100/15 = 73. A zero maximum shows 0% instead
        // of dividing by zero.
        int percentText = maxVolume > 0 ? volume * 100 / maxVolume : 0;
        // The silent icon shows only at volume 0.
        mVolumeIcon.setImageResource(volume == 0
                ? android.R.drawable.ic_lock_silent_mode : android.R.drawable.ic_lock_silent_mode_off);
        mVolumeText.setText(percentText + "%");
        // Only one feedback box is visible at a time.
        mBrightnessBox.setVisibility(View.GONE);
        mFastForwardBox.setVisibility(View.GONE);
        mVolumeBox.setVisibility(View.VISIBLE);
    }

    /** Sets the window brightness: the start brightness plus the scrolled fraction. */
    public void onBrightnessSlide(float percent) {
        // Window brightness needs the Activity's window; with any other context the scroll changes
        // nothing.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        if (startBrightness < 0) {
            // A negative window brightness means "the system's"; start from the middle then.
            startBrightness = params.screenBrightness < 0 ? 0.5f : params.screenBrightness;
        }
        // Clamped to 0.01..1.0, so a swipe down never reaches 0. Example: a start of 0.5 and a
        // swipe up by 0.3 give 0.8, shown as 80%.
        params.screenBrightness = Math.max(0.01f, Math.min(1.0f, startBrightness + percent));
        activity.getWindow().setAttributes(params);
        mBrightnessText.setText((int) (params.screenBrightness * 100) + "%");
        mVolumeBox.setVisibility(View.GONE);
        mFastForwardBox.setVisibility(View.GONE);
        mBrightnessBox.setVisibility(View.VISIBLE);
    }

    /**
     * Moves the pending seek to offset ms from where it started (the position at the first call
     * since the last finishSeek), within 0..duration, and shows it in the fast-forward box.
     */
    public void updateSeekOffset(int offset) {
        // The first call of a seek takes the current position as its base. Later calls, from
        // scrolls or host keys, add their offset to that same base, so offsets are totals, not
        // steps.
        if (seekStartPosition < 0) {
            seekStartPosition = currentPosition;
        }
        // The target is clamped to 0..duration; with no known duration only the lower bound
        // applies. Example: base 50000 and offset -70000 give 0, shown as -50s.
        int target = seekStartPosition + offset;
        if (duration > 0) {
            target = Math.min(target, duration);
        }
        seekPosition = Math.max(0, target);
        // The step shows whole seconds, truncated toward zero, with a plus sign only when
        // positive; no change shows as 0s.
        int step = (seekPosition - seekStartPosition) / 1000;
        mFastForwardStepTime.setText((step > 0 ? "+" : "") + step + "s");
        mFastForwardProgressTime.setText(ControllerCover.formatTime(seekPosition) + "/" + ControllerCover.formatTime(duration));
        mVolumeBox.setVisibility(View.GONE);
        mBrightnessBox.setVisibility(View.GONE);
        mFastForwardBox.setVisibility(View.VISIBLE);
    }

    /**
     * Ends a pending seek: hides the fast-forward box and asks the player to seek to seekPosition.
     * Does nothing while no seek is pending.
     */
    public void finishSeek() {
        // With no pending seek no event is sent, so a tap that ends a gesture causes no seek.
        if (seekStartPosition < 0) {
            return;
        }
        // Cleared first, so the next updateSeekOffset starts from a fresh base.
        seekStartPosition = -1;
        mFastForwardBox.setVisibility(View.GONE);
        // currentPosition takes the target at once, so a seek started before the next position
        // event begins from there.
        currentPosition = seekPosition;
        Bundle bundle = BundleUtils.obtain();
        bundle.putInt("int_data", seekPosition);
        // int_data holds the target in ms, as EVENT_REQUEST_SEEK expects.
        notifyReceiverEvent(EVENT_REQUEST_SEEK, bundle);
    }

    /** Same as finishSeek (VideoDetailActivity's name). */
    public void resetGesture() {
        finishSeek();
    }

    /** The host player's state (-2..6), 0 while no player shows this cover. */
    private int getPlayerState() {
        // With no state source the cover reports 0, which never equals 3, so no speed box appears
        // then.
        PlayerStateSource source = getPlayerStateSource();
        return source == null ? 0 : source.getState();
    }
}
