package com.kk.taurus.playerbase.player;

import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;

import java.util.ArrayList;

import lib.player.base.core.entity.MediaSource;
import lib.player.base.core.entity.VideoInfo;
import lib.player.base.core.render.AspectRatio;
import lib.player.base.core.render.RenderView;
import lib.player.base.core.utils.BundleUtils;

/**
 * Stand-in for playerbase's BaseInternalPlayer (not served by any registry): the decoder contract
 * AVPlayer drives. A decoder (the app's VlcMediaPlayer, ExoMediaPlayer, or AVPlayer's own stand-in
 * device) keeps its state with updateStatus (which also sends -99031 with "int_data"), reports
 * events with submitPlayerEvent/submitErrorEvent, and collects its tracks in initTrack.
 * States: -2 end, -1 error, 0 idle, 1 initialized, 2 prepared, 3 started, 4 paused, 5 stopped,
 * 6 playback complete.
 */
public abstract class BaseInternalPlayer {

    private int state = 0;
    private OnPlayerEventListener playerEventListener;
    /**
     * The library's base also keeps a buffering listener that decoders feed with buffering
     * updates; this stub has none, so no buffering updates are passed on.
     */
    private OnErrorEventListener errorEventListener;
    private final ArrayList<ImTrackInfo> videoTracks = new ArrayList<>();
    private final ArrayList<ImTrackInfo> subtitles = new ArrayList<>();
    private final ArrayList<ImTrackInfo> audioTracks = new ArrayList<>();

    /** Set by the AVPlayer that runs this decoder. */
    public final void setOnPlayerEventListener(OnPlayerEventListener listener) {
        this.playerEventListener = listener;
    }

    /** Set by the AVPlayer that runs this decoder. */
    public final void setOnErrorEventListener(OnErrorEventListener listener) {
        this.errorEventListener = listener;
    }

    public final int getState() {
        return state;
    }

    /** Moves to the given state and reports it as -99031 with the state in "int_data". */
    protected final void updateStatus(int status) {
        this.state = status;
        Bundle bundle = BundleUtils.obtain();
        bundle.putInt("int_data", status);
        submitPlayerEvent(-99031, bundle);
    }

    protected final void submitPlayerEvent(int eventCode, Bundle bundle) {
        if (playerEventListener != null) {
            playerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }

    protected final void submitErrorEvent(int errorCode, Bundle bundle) {
        if (errorEventListener != null) {
            errorEventListener.onErrorEvent(errorCode, bundle);
        }
    }

    /** Decoders call this first and then open the source themselves; the base keeps nothing. */
    public void setDataSource(MediaSource dataSource) {
    }

    /** Starts a new track scan: the three track lists are emptied for the decoder to refill. */
    public void initTrack() {
        videoTracks.clear();
        subtitles.clear();
        audioTracks.clear();
    }

    protected final void addSubtitles(ImTrackInfo track) {
        subtitles.add(track);
    }

    protected final void addAudioTracks(ImTrackInfo track) {
        audioTracks.add(track);
    }

    public final ArrayList<ImTrackInfo> getVideoTracks() {
        return videoTracks;
    }

    public final ArrayList<ImTrackInfo> getSubtitles() {
        return subtitles;
    }

    public final ArrayList<ImTrackInfo> getAudioTracks() {
        return audioTracks;
    }

    /**
     * Selects a track by the decoder's track id: an id found among the subtitles goes to
     * setSubtitleTrack, one found among the audio tracks to setAudioTrack, one among the video
     * tracks to setVideoTrack.
     */
    public void setTrack(int trackId) {
        if (findTrack(subtitles, trackId)) {
            setSubtitleTrack(trackId);
        } else if (findTrack(audioTracks, trackId)) {
            setAudioTrack(trackId);
        } else if (findTrack(videoTracks, trackId)) {
            setVideoTrack(trackId);
        }
    }

    private static boolean findTrack(ArrayList<ImTrackInfo> tracks, int trackId) {
        for (ImTrackInfo track : tracks) {
            if (track.getTrackId() == trackId) {
                return true;
            }
        }
        return false;
    }

    /** A decoder without selectable subtitles ignores the call. */
    public void setSubtitleTrack(int trackId) {
    }

    /** A decoder without selectable audio tracks ignores the call. */
    public void setAudioTrack(int trackId) {
    }

    /** A decoder without selectable video tracks ignores the call. */
    public void setVideoTrack(int trackId) {
    }

    /** A decoder that scales through its render view ignores the call. */
    public void setVideoScale(AspectRatio scale) {
    }

    /** A decoder that draws through its own surface ignores the render view. */
    public void attachViews(RenderView renderView) {
    }

    public void setDisplay(SurfaceHolder surfaceHolder) {
    }

    public void setSurface(Surface surface) {
    }

    public void setVolume(float left, float right) {
    }

    public void setMediacodec(boolean enabled) {
    }

    public int getAudioSessionId() {
        return 0;
    }

    public int getBufferedPosition() {
        return 0;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public VideoInfo getVideoInfo() {
        return new VideoInfo();
    }

    public abstract void start();

    /** Starts playback at msec. */
    public abstract void start(int msec);

    public abstract void pause();

    public abstract void resume();

    public abstract void seekTo(int msec);

    public abstract void stop();

    public abstract void reset();

    public abstract void destroy();

    public abstract boolean isPlaying();

    public abstract int getCurrentPosition();

    public abstract int getDuration();

    /** Returns false when the decoder cannot play at this speed. */
    public abstract boolean setSpeed(float speed);
}
