/*
 * A player cover whose views are bound by ButterKnife in onReceiverBind and start hidden.
 * setControllerShowing shows or hides them and arms or clears a main-thread Handler message that
 * hides them again after AUTO_HIDE_DELAY. Player events feed the title, definition label,
 * play-state icon and times, and a seek-bar drag holds off those time updates until release sends
 * a seek. Clicks go to the host's OnControllerListener and, for back, pause, resume and seek, out
 * as receiver events.
 */
package com.box.imtv.cover;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import lib.player.base.core.entity.MediaSource;
import lib.player.base.core.utils.BundleUtils;

import playerkit.receiver.PlayerCover;
import playerkit.receiver.PlayerStateSource;

import com.tv.playback.R;

import java.io.Serializable;
import java.util.Locale;

/**
 * The player's control bar: a top bar (back, title) and a bottom bar (title, play/pause, current
 * time, seek bar, total time, resolution, episodes, settings). The host screen shows it on a tap or
 * a key; it hides itself a few seconds later. Time and seek bar follow the player's timer event,
 * the play-state icon follows the player's state, and pause/resume/seek go to the player as
 * receiver events.
 */
public class ControllerCover extends PlayerCover {

    /** playerbase receiver events handled by the host's event handler. */
    public static final int EVENT_REQUEST_BACK = -100;
    /**
     * Pause and resume go out with a null bundle; which one is sent depends on the player state at
     * click time.
     */
    public static final int EVENT_REQUEST_PAUSE = -66001;
    public static final int EVENT_REQUEST_RESUME = -66003;
    /**
     * Carries the target position in ms under "int_data".
     */
    public static final int EVENT_REQUEST_SEEK = -66005;

    /**
     * The only message hideHandler acts on; other what values are ignored.
     */
    public static final int MSG_AUTO_HIDE = 101;
    /**
     * In ms: the bars hide five seconds after the last show, resume or seek release.
     */
    public static final long AUTO_HIDE_DELAY = 5000;

    @BindView(R.id.cover_player_controller_top_container)
    public View mTopContainer;
    @BindView(R.id.cover_player_controller_bottom_container)
    public View mBottomContainer;
    @BindView(R.id.cover_player_controller_image_view_back_icon)
    public ImageView mBackIcon;
    @BindView(R.id.cover_player_controller_text_view_video_title)
    public TextView mTopTitle;
    @BindView(R.id.video_title)
    public TextView video_title;
    @BindView(R.id.cover_player_controller_image_view_play_state)
    public ImageView mStateIcon;
    @BindView(R.id.cover_player_controller_text_view_curr_time)
    public TextView mCurrTime;
    @BindView(R.id.cover_player_controller_text_view_total_time)
    public TextView mTotalTime;
    @BindView(R.id.cover_player_controller_seek_bar)
    public SeekBar mSeekBar;
    @BindView(R.id.hvga)
    public TextView hvga;
    @BindView(R.id.cover_player_controller_text_view_episode)
    public TextView mTvEpisode;
    @BindView(R.id.cover_player_controller_settings)
    public ImageView mIvSettings;
    @BindView(R.id.cover_player_controller_long_hint)
    public TextView mTvLongClickHint;

    public Context context;

    public Unbinder unbinder;

    public OnControllerListener mOnControllerListener;

    /** True while the user drags the seek bar; timer ticks then leave it alone. */
    public boolean isTrackingTouch;

    /**
     * Bound to the main looper, so the delayed hide runs on the UI thread whichever thread armed
     * it.
     */
    public Handler hideHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_AUTO_HIDE) {
                setControllerShowing(false);
            }
        }
    };

    public SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags update the text here; programmatic progress comes from updateTime,
            // which sets the text itself.
            if (fromUser) {
                mCurrTime.setText(formatTime(progress));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isTrackingTouch = true;
            // Keeps the bar from hiding mid-drag.
            cancelAutoHide();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isTrackingTouch = false;
            Bundle bundle = BundleUtils.obtain();
            // Progress is in ms because updateTime sets the bar's max to the duration in ms.
            bundle.putInt("int_data", seekBar.getProgress());
            notifyReceiverEvent(EVENT_REQUEST_SEEK, bundle);
            // The countdown starts again only after the seek has been requested.
            restartAutoHide();
        }
    };

    public ControllerCover(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * What the host screen answers for the controller. Every screen implements onSettingClick;
     * the rest default to a full-screen player with settings and nothing to do on back/episodes.
     */
    public interface OnControllerListener {

        default boolean isSettingEnabled() {
            return true;
        }

        void onSettingClick();

        default void onSettingDismiss() {
        }

        default boolean isFullScreen() {
            return true;
        }

        default void onEpisodeClick() {
        }

        default void onBackClick() {
        }
    }

    /**
     * Binds the views (ControllerCover_ViewBinding also routes back and play-state clicks to
     * onViewClick), routes the episode and settings clicks the same way and starts hidden.
     */
    @Override
    public void onReceiverBind() {
        // Must run before any view field is touched; the fields stay null until then.
        unbinder = ButterKnife.bind(this, coverView);
        if (mTvEpisode != null) {
            mTvEpisode.setOnClickListener(this::onViewClick);
        }
        if (mIvSettings != null) {
            mIvSettings.setOnClickListener(this::onViewClick);
        }
        mSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);
        if (mTopContainer != null) {
            mTopContainer.setVisibility(View.GONE);
        }
        // Starting hidden makes isControllerShowing false until the host shows the bar.
        mBottomContainer.setVisibility(View.GONE);
    }

    @Override
    public View onCreateCoverView(Context context) {
        // Inflated without a parent, so the root's layout_ attributes are not applied here.
        return View.inflate(context, R.layout.layout_controller_cover, null);
    }

    /** Low level (1): under the close (42) and episode (66) covers. */
    @Override
    public int getCoverLevel() {
        return 1;
    }

    @Override
    public void onErrorEvent(int errorCode, Bundle bundle) {
        // Any error hides both bars and drops a pending auto-hide.
        setControllerShowing(false);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99001:
                // A new source: its title, and the times start over.
                Serializable data = bundle == null ? null : bundle.getSerializable("serializable_data");
                if (data instanceof MediaSource) {
                    String title = ((MediaSource) data).getTitle();
                    // An empty title keeps the previous source's title on screen.
                    if (!TextUtils.isEmpty(title)) {
                        setTitle(title);
                    }
                }
                // Clears the previous source's definition and shows 00:00 for both times with a
                // zero-length bar.
                hvga.setText("");
                updateTime(0, 0);
                break;
            case -99031:
                if (bundle != null) {
                    // The icon's selected state stands for paused (4) throughout this class.
                    mStateIcon.setSelected(bundle.getInt("int_data") == 4);
                }
                break;
            case -99005:
                mStateIcon.setSelected(true);
                break;
            case -99004:
            case -99006:
                mStateIcon.setSelected(false);
                break;
            case -99017:
                if (bundle != null) {
                    // The height comes in int_arg2; for example, 720 gives "720P" and 0 gives an
                    // empty label.
                    hvga.setText(definitionLabel(bundle.getInt("int_arg2")));
                }
                break;
            case -99019:
                // Position comes in int_arg1 and duration in int_arg2; ticks are dropped while the
                // user drags, so the thumb stays under the finger.
                if (bundle != null && !isTrackingTouch) {
                    updateTime(bundle.getInt("int_arg1"), bundle.getInt("int_arg2"));
                }
                break;
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    /**
     * Back and play-state clicks come through ControllerCover_ViewBinding, episode and settings
     * clicks through the listeners set in onReceiverBind().
     */
    @OnClick({R.id.cover_player_controller_image_view_back_icon, R.id.cover_player_controller_image_view_play_state})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.cover_player_controller_image_view_back_icon) {
            if (mOnControllerListener != null) {
                mOnControllerListener.onBackClick();
            }
            // Sent even when no listener is set, after the listener has run.
            notifyReceiverEvent(EVENT_REQUEST_BACK, null);
        } else if (id == R.id.cover_player_controller_image_view_play_state) {
            // Paused (state 4): resume and let the bar hide again; otherwise pause and keep it.
            if (getPlayerState() == 4) {
                notifyReceiverEvent(EVENT_REQUEST_RESUME, null);
                restartAutoHide();
            } else {
                notifyReceiverEvent(EVENT_REQUEST_PAUSE, null);
                cancelAutoHide();
            }
        } else if (id == R.id.cover_player_controller_text_view_episode) {
            if (mOnControllerListener != null) {
                mOnControllerListener.onEpisodeClick();
            }
        } else if (id == R.id.cover_player_controller_settings) {
            if (mOnControllerListener != null) {
                mOnControllerListener.onSettingClick();
            }
        }
    }

    /**
     * Null is allowed and makes the bar act as full screen with settings shown.
     */
    public void setOnListener(OnControllerListener listener) {
        this.mOnControllerListener = listener;
    }

    /**
     * Shows or hides both bars. The top bar (back, title) only shows in full screen, the settings
     * icon only when the host enables it. Showing (re)starts the auto-hide countdown.
     */
    public void setControllerShowing(boolean show) {
        if (show) {
            boolean fullScreen = mOnControllerListener == null || mOnControllerListener.isFullScreen();
            if (mTopContainer != null) {
                mTopContainer.setVisibility(fullScreen ? View.VISIBLE : View.GONE);
            }
            if (mIvSettings != null) {
                boolean settingEnabled = mOnControllerListener == null || mOnControllerListener.isSettingEnabled();
                mIvSettings.setVisibility(settingEnabled ? View.VISIBLE : View.GONE);
            }
            mBottomContainer.setVisibility(View.VISIBLE);
            // Resynced from the player's current state on every show.
            mStateIcon.setSelected(getPlayerState() == 4);
            // Calling show again while shown re-applies the visibility and restarts the countdown,
            // so each key press keeps the bar up.
            restartAutoHide();
        } else {
            // Cancelled first, so a pending hide cannot fire after an explicit hide.
            cancelAutoHide();
            if (mTopContainer != null) {
                mTopContainer.setVisibility(View.GONE);
            }
            mBottomContainer.setVisibility(View.GONE);
        }
    }

    /** Same as setControllerShowing (BakVideoDetailActivity's name). */
    public void setControllerVisible(boolean show) {
        setControllerShowing(show);
    }

    /** Same as setControllerShowing (BakVideoDetailActivity's name). */
    public void showController(boolean show) {
        setControllerShowing(show);
    }

    public boolean isControllerShowing() {
        // The bottom bar decides, because the top bar can stay gone outside full screen while the
        // bar shows.
        return mBottomContainer != null && mBottomContainer.getVisibility() == View.VISIBLE;
    }

    public void toggleController() {
        // Showing through toggle also restarts the countdown.
        setControllerShowing(!isControllerShowing());
    }

    /** Hides the bars AUTO_HIDE_DELAY ms from now, dropping an earlier countdown. */
    public void restartAutoHide() {
        // Only one hide is ever pending. For example, shown at 0 s and again at 3 s, the bars hide
        // at 8 s, not 5 s.
        hideHandler.removeMessages(MSG_AUTO_HIDE);
        hideHandler.sendEmptyMessageDelayed(MSG_AUTO_HIDE, AUTO_HIDE_DELAY);
    }

    /** Same as restartAutoHide (BakVideoDetailActivity's name). */
    public void startAutoHide() {
        restartAutoHide();
    }

    public void cancelAutoHide() {
        // Removes only this cover's pending hide; the bars stay until hidden explicitly or the
        // countdown is restarted.
        hideHandler.removeMessages(MSG_AUTO_HIDE);
    }

    public void setTitle(String title) {
        if (mTopTitle != null) {
            // The top and bottom titles always get the same text.
            mTopTitle.setText(title);
        }
        video_title.setText(title);
    }

    /** Position and duration in ms; the seek bar runs in ms too. */
    public void updateTime(int position, int duration) {
        // Max is set before progress because SeekBar clamps progress to max; for example, position
        // 30000 against an old max of 0 would stay 0. A negative duration gives max 0.
        mSeekBar.setMax(Math.max(duration, 0));
        mSeekBar.setProgress(position);
        mCurrTime.setText(formatTime(position));
        mTotalTime.setText(formatTime(duration));
    }

    /** A label for the video height: 4K from 2160 lines, else e.g. 1080P; empty when unknown. */
    public static String definitionLabel(int height) {
        if (height <= 0) {
            return "";
        }
        // For example, 2160 or 4320 gives "4K" and 1080 gives "1080P".
        return height >= 2160 ? "4K" : height + "P";
    }

    /** mm:ss, or hh:mm:ss from one hour. */
    public static String formatTime(int ms) {
        // Negative input counts as 0, and the integer division drops the milliseconds.
        int totalSeconds = Math.max(ms, 0) / 1000;
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds / 60 % 60;
        int seconds = totalSeconds % 60;
        // For example, 3725000 ms is 3725 s, or 1 h 2 min 5 s, giving "01:02:05"; 59999 ms gives
        // "00:59".
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** The host player's state (-2..6), 0 while no player shows this cover. */
    private int getPlayerState() {
        PlayerStateSource source = getPlayerStateSource();
        // With no state source, 0 is reported, so a play-state click then sends a pause.
        return source == null ? 0 : source.getState();
    }
}
