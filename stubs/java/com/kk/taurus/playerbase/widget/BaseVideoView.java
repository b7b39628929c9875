package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.graphics.Outline;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.AVPlayer;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.ImTrackInfo;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import c.l.a.a.m.d_2;
import lib.common.app.context.AppContextHolder;
import playerkit.extension.SubtitleHost;
import playerkit.media.MediaPlayerSource;
import playerkit.receiver.PlayerCover;
import playerkit.receiver.PlayerStateSource;

/**
 * Stand-in for playerbase's BaseVideoView (not served by any registry): the player view. It runs
 * an {@link AVPlayer} (the PlayerConfig plan's decoder, or the stand-in device), shows the covers
 * of its receiver group above it, and routes events: player events go to the outside
 * OnPlayerEventListener and to every cover, error events to every cover, and a cover's receiver
 * event to the other covers and then to the OnVideoViewEventHandler. Touches go through a
 * GestureDetector to covers that implement OnTouchGestureListener, except those that currently
 * refuse them (c.l.a.a.m.d_2 answering true).
 */
public class BaseVideoView extends FrameLayout implements MediaPlayerSource, PlayerStateSource {

    private final AVPlayer player = new AVPlayer();
    private final FrameLayout coverContainer;
    private final GestureDetector gestureDetector;
    private List<PlayerCover> covers = Collections.emptyList();
    private OnVideoViewEventHandler eventHandler;
    private OnPlayerEventListener onPlayerEventListener;
    private SubtitleHost onTimedTextListener;
    private lib.player.base.core.render.AspectRatio aspectRatio =
            lib.player.base.core.render.AspectRatio.AspectRatio_FIT_PARENT;
    private boolean looping;
    private boolean buffering;
    private int cornerRadius;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppContextHolder.attach(context);
        coverContainer = new FrameLayout(context);
        addView(coverContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        gestureDetector = new GestureDetector(context, new GestureDispatcher());
        player.setOnPlayerEventListener(this::onPlayerEvent);
        player.setOnErrorEventListener(this::onErrorEvent);
    }

    // ---- player ----------------------------------------------------------------------------

    public AVPlayer getPlayer() {
        return player;
    }

    public void setDataSource(DataSource dataSource) {
        buffering = false;
        player.setDataSource(dataSource);
    }

    public DataSource getDataSource() {
        return player.getDataSource();
    }

    public void start() {
        player.start();
    }

    public void start(int msec) {
        player.start(msec);
    }

    public void pause() {
        player.pause();
    }

    public void resume() {
        player.resume();
    }

    public void seekTo(int msec) {
        player.seekTo(msec);
    }

    public void stop() {
        player.stop();
    }

    /** Stops and releases the decoder; a later setDataSource starts over with a new one. */
    public void stopPlayback() {
        player.stop();
        player.destroy();
    }

    /** Switches to the decoder of another plan; the caller replays the source after true. */
    public boolean switchDecoder(int decoderPlanId) {
        return player.switchDecoder(decoderPlanId);
    }

    @Override
    public int getState() {
        return player.getState();
    }

    @Override
    public boolean isBuffering() {
        return buffering;
    }

    /** True unless the state is end, error, idle, initialized or stopped. */
    public boolean isInPlaybackState() {
        int state = getState();
        return state != -2 && state != -1 && state != 0 && state != 1 && state != 5;
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public int getDuration() {
        return player.getDuration();
    }

    public boolean setSpeed(float speed) {
        return player.setSpeed(speed);
    }

    /** After completion the source plays again from the start. */
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setMediacodec(boolean enabled) {
        player.setMediacodec(enabled);
    }

    public void setAspectRatio(AspectRatio ratio) {
        // Any AspectRatio that is not one of the enum constants throws ClassCastException here; in
        // playerbase the type is an enum, so no other value can be passed.
        aspectRatio = (lib.player.base.core.render.AspectRatio) ratio;
        player.setVideoScale(aspectRatio);
    }

    /** The current aspect ratio's position in the AspectRatio declaration order (0..5). */
    public int getAspectRatio() {
        return aspectRatio.ordinal();
    }

    public void setVideoTrack(int trackId) {
        player.setVideoTrack(trackId);
    }

    public void setAudioTrack(int trackId) {
        player.setAudioTrack(trackId);
    }

    public void setSubtitleTrack(int trackId) {
        player.setSubtitleTrack(trackId);
    }

    public void setVideoIndex(int index) {
        player.setVideoIndex(index);
    }

    public void setAudioIndex(int index) {
        player.setAudioIndex(index);
    }

    public void setSubtitleIndex(int index) {
        player.setSubtitleIndex(index);
    }

    /** The decoder's subtitle tracks. */
    public ArrayList<ImTrackInfo> getSubtitles_2() {
        return player.getSubtitles();
    }

    public ArrayList<ImTrackInfo> getAudioTracks() {
        return player.getAudioTracks();
    }

    /**
     * Keeps the receiver of timed text. The decoders here deliver none (VLC draws its own
     * subtitles), so nothing is sent to it.
     */
    public void setOnTimedTextListener(SubtitleHost listener) {
        this.onTimedTextListener = listener;
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        this.onPlayerEventListener = listener;
    }

    public void setEventHandler(OnVideoViewEventHandler handler) {
        this.eventHandler = handler;
    }

    /** Clips the view (player and covers) to a rectangle with this corner radius; 0 turns it off. */
    public void setRoundRectShape(int radius) {
        cornerRadius = radius;
        if (radius > 0) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
                }
            });
            setClipToOutline(true);
        } else {
            setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            setClipToOutline(false);
        }
        invalidateOutline();
    }

    // ---- covers ----------------------------------------------------------------------------

    /** Shows the group's covers (replacing an earlier group's), higher cover levels on top. */
    public void setReceiverGroup(ReceiverGroup group) {
        for (PlayerCover cover : covers) {
            cover.bindHost(null, null);
        }
        coverContainer.removeAllViews();
        if (group == null) {
            covers = Collections.emptyList();
            return;
        }
        Collection<PlayerCover> all = group.getReceivers();
        List<PlayerCover> sorted = new ArrayList<>(all);
        sorted.sort((x, y) -> Integer.compare(x.getCoverLevel(), y.getCoverLevel()));
        covers = sorted;
        for (PlayerCover cover : sorted) {
            cover.bindHost(this, (code, bundle) -> onReceiverEvent(cover, code, bundle));
            if (cover.coverView != null) {
                ViewGroup parent = (ViewGroup) cover.coverView.getParent();
                if (parent != null) {
                    parent.removeView(cover.coverView);
                }
                coverContainer.addView(cover.coverView, new LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    private void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99010:
                buffering = true;
                break;
            case -99011:
            case -99007:
            case -99016:
                buffering = false;
                break;
            default:
                break;
        }
        if (onPlayerEventListener != null) {
            onPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
        for (PlayerCover cover : covers) {
            cover.onPlayerEvent(eventCode, bundle);
        }
        if (eventCode == -99016 && looping && getDataSource() != null) {
            player.setDataSource(getDataSource());
            player.start(0);
        }
    }

    /**
     * Error events reach only the covers here; playerbase's BaseVideoView also has
     * setOnErrorEventListener for an outside listener, which this view lacks.
     */
    private void onErrorEvent(int errorCode, Bundle bundle) {
        buffering = false;
        for (PlayerCover cover : covers) {
            cover.onErrorEvent(errorCode, bundle);
        }
    }

    private void onReceiverEvent(PlayerCover sender, int eventCode, Bundle bundle) {
        for (PlayerCover cover : covers) {
            if (cover != sender) {
                cover.onReceiverEvent(eventCode, bundle);
            }
        }
        if (eventHandler != null) {
            eventHandler.onAssistHandle(this, eventCode, bundle);
        }
    }

    // ---- touch -----------------------------------------------------------------------------

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            for (OnTouchGestureListener listener : gestureCovers()) {
                listener.onEndGesture();
            }
        }
        return handled || !gestureCovers().isEmpty() || super.onTouchEvent(event);
    }

    private List<OnTouchGestureListener> gestureCovers() {
        List<OnTouchGestureListener> listeners = new ArrayList<>();
        for (PlayerCover cover : covers) {
            if (cover instanceof OnTouchGestureListener && !(cover instanceof d_2 && ((d_2) cover).e())) {
                listeners.add((OnTouchGestureListener) cover);
            }
        }
        return listeners;
    }

    /** Hands the detector's gestures to the gesture covers. */
    private final class GestureDispatcher extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            for (OnTouchGestureListener listener : gestureCovers()) {
                listener.onDown(e);
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            for (OnTouchGestureListener listener : gestureCovers()) {
                listener.onSingleTapConfirmed(e);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            for (OnTouchGestureListener listener : gestureCovers()) {
                listener.onDoubleTap(e);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            for (OnTouchGestureListener listener : gestureCovers()) {
                listener.onLongPress(e);
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            for (OnTouchGestureListener listener : gestureCovers()) {
                listener.onScroll(e1, e2, distanceX, distanceY);
            }
            return true;
        }
    }
}
