/*
 * Drives a libVLC MediaPlayer behind the framework's BaseInternalPlayer interface, turning libVLC
 * events into the framework's numeric status values and player event codes. The first
 * setDataSource builds the LibVLC instance, the player and one event listener; each call then
 * loads a new Media, and start, seek, pause and track calls go straight to that player. Position,
 * video size, pausability and a deferred start offset are cached in fields that the listener fills
 * in, so the getters return the last reported values. attachViews does nothing until setDataSource
 * has made the player, and stop detaches the views so that a later attach works again.
 */
package com.kk.taurus.playerbase.vlc;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import lib.common.app.context.AppContextHolder;
import lib.player.base.core.entity.MediaSource;
import lib.player.base.core.entity.VideoInfo;
import lib.player.base.core.utils.BundleUtils;
import lib.player.base.core.render.AspectRatio;
import lib.player.base.core.render.RenderView;

import com.kk.taurus.playerbase.player.BaseInternalPlayer;
import com.kk.taurus.playerbase.player.ImTrackInfo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IMedia;
import org.videolan.libvlc.util.VLCVideoLayout;

public class VlcMediaPlayer extends BaseInternalPlayer {

    private static final String TAG = "VlcMediaPlayer";

    /**
     * Passed to attachViews so that libVLC renders through the layout's SurfaceView path instead
     * of a TextureView.
     */
    private static final boolean USE_TEXTURE_VIEW = false;

    /**
     * Also passed to attachViews, so libVLC sets up a subtitle surface inside the layout.
     */
    private static final boolean ENABLE_SUBTITLES = true;

    private LibVLC mLibVLC = null;
    private MediaPlayer mMediaPlayer = null;
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Last time in milliseconds from a TimeChanged event; getCurrentPosition returns it narrowed
     * to int, and it stays 0 until the first such event.
     */
    private long mPosition = 0;
    /**
     * Start offset held back until the first Playing event when the media isn't seekable yet; the
     * listener seeks only when this is above 0, so -1 means none.
     */
    private int mStartPos = -1;

    /**
     * Keeps attachViews to one attach per player; stop clears it.
     */
    private boolean mAttach = false;
    /**
     * Mirrors the last PausableChanged event; pause is ignored until libVLC reports true.
     */
    private boolean mPausable = false;

    /**
     * False for the statuses this class sets in destroy (-2), on error (-1), in setDataSource (1)
     * and in stop (5); resume needs this before it checks for the paused status 4.
     */
    private boolean isInPlaybackState() {
        int state = getState();
        return state != -2
                && state != -1
                && state != 1
                && state != 5;
    }

    /**
     * The render view must wrap a VLCVideoLayout, as MyVLCVideoLayout does, or the cast throws
     * ClassCastException. If the player doesn't exist yet, mAttach stays false, so a later call
     * can still attach.
     */
    @Override
    public void attachViews(RenderView renderView) {
        if (!mAttach) {
            if (mMediaPlayer != null) {
                mAttach = true;
                VLCVideoLayout videoView = (VLCVideoLayout) renderView.getRenderView();
                mMediaPlayer.attachViews(videoView, null, ENABLE_SUBTITLES, USE_TEXTURE_VIEW);
            }
        }
    }

    /**
     * The status is set first so that isInPlaybackState turns false before teardown. The player is
     * released before the LibVLC it was built from, and both fields are nulled so the next
     * setDataSource builds new ones.
     */
    @Override
    public void destroy() {
        updateStatus(-2);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        if (mLibVLC != null) {
            mLibVLC.release();
        }
        mMediaPlayer = null;
        mLibVLC = null;
        submitPlayerEvent(-99009, null);
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public int getBufferedPosition() {
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        return (int) mPosition;
    }

    /**
     * Reads the length libVLC currently holds for the media, in milliseconds, narrowed to int.
     */
    @Override
    public int getDuration() {
        return (int) mMediaPlayer.getLength();
    }

    @Override
    public int getVideoHeight() {
        return mVideoHeight;
    }

    /**
     * Walks every track of the current media and logs codec, size and audio details; the returned
     * VideoInfo is the newly constructed one, with nothing copied into it.
     */
    @Override
    public VideoInfo getVideoInfo() {
        VideoInfo videoInfo = new VideoInfo();
        int size = mMediaPlayer.getMedia().getTrackCount();
        for (int i =0; i < size; i++) {
            IMedia.Track track = mMediaPlayer.getMedia().getTrack(i);
            if (track instanceof IMedia.VideoTrack) {
                IMedia.VideoTrack videoTrack  = (IMedia.VideoTrack) track;
                String codecName = videoTrack.codec;
                DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                // The frame rate is num/den rounded to two decimals with a US-locale format, so
                // the decimal point parses back; for example 30000/1001 = 29.97002997 becomes
                // 29.97. A zero denominator gives 0 instead of a division.
                double fps = videoTrack.frameRateDen != 0 ? Double.parseDouble(df.format(videoTrack.frameRateNum / (double) videoTrack.frameRateDen)) : 0;
                Log.d(TAG, "[Nova_Debug] onEvent videoTrack 视频 编码: "+videoTrack.codec);
                Log.d(TAG, "[Nova_Debug] onEvent videoTrack 视频 分辨率: "+videoTrack.width+"x"+videoTrack.height);
                Log.d(TAG, "[Nova_Debug] onEvent videoTrack 视频 帧率: "+videoTrack.frameRateNum);
            } else if (track instanceof IMedia.AudioTrack) {
                IMedia.AudioTrack audioTrack = (IMedia.AudioTrack) track;
                String codecName = audioTrack.codec;
                Log.d(TAG, "[Nova_Debug] onEvent audioTrack 音频 采样率: "+audioTrack.rate+"Hz");
                Log.d(TAG, "[Nova_Debug] onEvent audioTrack 音频 编码: "+audioTrack.codec);
                Log.d(TAG, "[Nova_Debug] onEvent audioTrack 音频 语言: "+audioTrack.language);
                Log.d(TAG, "[Nova_Debug] onEvent audioTrack 音频 声道: "+audioTrack.channels);
                Log.d(TAG, "[Nova_Debug] onEvent audioTrack 音频 码率: "+audioTrack.bitrate+"kb/s");
            }
        }
        return videoInfo;
    }

    @Override
    public int getVideoWidth() {
        return mVideoWidth;
    }

    /**
     * Runs from the Playing event. After the base class, subtitle tracks are added with type 3 and
     * audio tracks with type 2, and then all three lists go out in one bundle.
     */
    @Override
    public void initTrack() {
        super.initTrack();

        MediaPlayer.TrackDescription[] spuTracks = mMediaPlayer.getSpuTracks();
        if (spuTracks != null) {
            for (int i = 0, size = spuTracks.length; i < size; i++) {
                MediaPlayer.TrackDescription td = spuTracks[i];
                // Entries with id -1 are skipped; the libVLC id is kept in the track info so it
                // can be passed back to setSpuTrack later.
                if (td.id != -1) {
                    ImTrackInfo imTrackInfo = new ImTrackInfo(td.name, td.name, 3, td.id);
                    addSubtitles(imTrackInfo);
                }
            }
        }

        MediaPlayer.TrackDescription[] audioTracks = mMediaPlayer.getAudioTracks();
        if (audioTracks != null) {
            for (int i = 0, size = audioTracks.length; i < size; i++) {
                MediaPlayer.TrackDescription td = audioTracks[i];
                if (td.id != -1) {
                    ImTrackInfo imTrackInfo = new ImTrackInfo(td.name, td.name, 2, td.id);
                    addAudioTracks(imTrackInfo);
                }
            }
        }

        ArrayList<ImTrackInfo> vidTracks = getVideoTracks();
        ArrayList<ImTrackInfo> subtitleTracks = getSubtitles();
        ArrayList<ImTrackInfo> audioTracks2 = getAudioTracks();
        Bundle bundle = BundleUtils.obtain();
        bundle.putParcelableArrayList("video_data", vidTracks);
        bundle.putParcelableArrayList("subtitle_data", subtitleTracks);
        bundle.putParcelableArrayList("audio_data", audioTracks2);
        submitPlayerEvent(-99032, bundle);
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    /**
     * The call is dropped unless PausableChanged has reported true; the status changes only when
     * libVLC's Paused event arrives.
     */
    @Override
    public void pause() {
        if (mPausable) {
            mMediaPlayer.pause();
        }
    }

    @Override
    public void reset() {

    }

    @Override
    public void resume() {
        // Only replays from the paused status 4; the playing status is set later by the listener's
        // Playing event.
        if (isInPlaybackState()) {
            if (getState() == 4) {
                mMediaPlayer.play();
                submitPlayerEvent(-99006, null);
            }
        }
    }

    @Override
    public void seekTo(int msec) {
        // Nothing happens, and no event is sent, while the media isn't seekable; the event carries
        // the requested msec, not the position libVLC lands on.
        if (mMediaPlayer.isSeekable()) {
            mMediaPlayer.setTime(msec);
            final Bundle bundle = BundleUtils.obtain();
            bundle.putInt("int_data", msec);
            submitPlayerEvent(-99013, bundle);
        }
    }

    @Override
    public void setAudioTrack(int trackIndex) {
        super.setAudioTrack(trackIndex);
        if (mMediaPlayer != null) {
            mMediaPlayer.setAudioTrack(trackIndex);
        }
    }

    @Override
    public void setDataSource(final MediaSource dataSource) {
        super.setDataSource(dataSource);
        updateStatus(1);

        // The LibVLC instance and its User-Agent are set up only on the first call, so the headers
        // of later sources are not applied.
        if (mMediaPlayer == null) {
            final ArrayList<String> options = new ArrayList<>();
            // Audio goes to OpenSL ES output, and time stretching keeps the pitch when setRate
            // changes the speed.
            options.add("--aout=opensles");
            options.add("--audio-time-stretch"); // time stretching

            mLibVLC = new LibVLC(AppContextHolder.getContext(), options);
            HashMap<String, String> mDataSourceHeader = dataSource.getExtra();
            if (mDataSourceHeader != null) {
                String ua = mDataSourceHeader.get("User-Agent");
                if (!TextUtils.isEmpty(ua)) {
                    // The same value is passed as both the application name and the HTTP user
                    // agent.
                    mLibVLC.setUserAgent(ua, ua);
                }
            }
            mMediaPlayer = new MediaPlayer(mLibVLC);
            mMediaPlayer.setEventListener(new MediaPlayer.EventListener() {
                @Override
                public void onEvent(MediaPlayer.Event event) {
                    // Each handled libVLC event maps to an updateStatus value and/or a framework
                    // event; several cases only read the player state and change nothing.
                    switch (event.type) {
                        case MediaPlayer.Event.MediaChanged: {
                            updateStatus(2);
                            submitPlayerEvent(-99018, null);
                            int playerState = mMediaPlayer.getPlayerState();
                            break;
                        }
                        case MediaPlayer.Event.Buffering:
                            if (event.getBuffering() == 0.0f) {
                                final int state = mMediaPlayer.getPlayerState();
                            }

                            // At 100% buffering the final percentage goes out followed by a second
                            // code. Below 100, for example 42.7, the percentage is truncated to 42
                            // and sent with the in-progress code.
                            if (event.getBuffering() >= 100.0f) {
                                int mediaPlayerState = mMediaPlayer.getPlayerState();
                                Bundle bundle = BundleUtils.obtain();
                                bundle.putLong("long_data", (long) event.getBuffering());
                                submitPlayerEvent(-99011, bundle);
                                submitPlayerEvent(-99014, null);
                            } else {
                                Bundle bundle = BundleUtils.obtain();
                                bundle.putLong("long_data", (long) event.getBuffering());
                                submitPlayerEvent(-99010, bundle);
                            }
                            break;
                        case MediaPlayer.Event.Playing: {
                            int playerState = mMediaPlayer.getPlayerState();
                            updateStatus(3);
                            // A start offset held back by start(int) is applied once the media
                            // plays, then cleared so that later Playing events, for example after
                            // resume, don't seek again.
                            if (mStartPos > 0) {
                                seekTo(mStartPos);
                                mStartPos = -1;
                            }

                            Bundle bundle = BundleUtils.obtain();
                            // With no current video track, the previous width and height are
                            // reported unchanged (0 before any track has been seen).
                            final IMedia.VideoTrack videoTrack = mMediaPlayer.getCurrentVideoTrack();
                            if (videoTrack != null) {
                                int videoWidth = videoTrack.width;
                                mVideoWidth = videoWidth;
                                int videoHeight = videoTrack.height;
                                mVideoHeight = videoHeight;
                            }
                            bundle.putInt("int_arg1", mVideoWidth);
                            bundle.putInt("int_arg2", mVideoHeight);
                            submitPlayerEvent(-99004, bundle);
                            initTrack();
                            break;
                        }
                        case MediaPlayer.Event.Paused: {
                            event.getPausable();
                            int playerState = mMediaPlayer.getPlayerState();
                            updateStatus(4);
                            submitPlayerEvent(-99005, null);
                            break;
                        }
                        // Stopped is split by libVLC's own state: the ended state gets status 6,
                        // and any other stop gets the same status and code that stop() sends.
                        case MediaPlayer.Event.Stopped: {
                            int playerState = mMediaPlayer.getPlayerState();
                            playerState = mMediaPlayer.getPlayerState();
                            // player state 6: playback reached the end
                            if(mMediaPlayer.getPlayerState() == 6) {
                                updateStatus(6);
                                submitPlayerEvent(-99016, null);
                            } else {
                                updateStatus(5);
                                submitPlayerEvent(-99007, null);
                            }

                            break;
                        }
                        case MediaPlayer.Event.Opening: {
                            int playerState = mMediaPlayer.getPlayerState();
                            break;
                        }
                        case MediaPlayer.Event.RecordChanged: {
                            int playerState = mMediaPlayer.getPlayerState();
                            event.getRecording();
                            break;
                        }
                        case MediaPlayer.Event.SeekableChanged: {
                            int playerState = mMediaPlayer.getPlayerState();
                            event.getSeekable();
                            break;
                        }
                        case MediaPlayer.Event.PausableChanged: {
                            int playerState = mMediaPlayer.getPlayerState();
                            // This is the only place mPausable changes, and pause() depends on it.
                            mPausable = event.getPausable();
                            event.getPausable();
                            break;
                        }
                        case MediaPlayer.Event.TimeChanged:
                            // Keeps getCurrentPosition up to date; PositionChanged below is
                            // ignored.
                            mPosition = event.getTimeChanged();
                            break;
                        case MediaPlayer.Event.PositionChanged:
                            break;
                        case MediaPlayer.Event.EncounteredError: {
                            int playerState = mMediaPlayer.getPlayerState();
                            updateStatus(-1);
                            // Errors go through submitErrorEvent with their own code instead of a
                            // player event.
                            submitErrorEvent(-88012, null);
                            break;
                        }
                        case MediaPlayer.Event.LengthChanged:
                            int length = (int) event.getLengthChanged();
                            int playbackState = mMediaPlayer.getPlayerState();
                            break;
                        case MediaPlayer.Event.ESDeleted:
                            int trackNum = mMediaPlayer.getPlayerState();
                            break;
                        case MediaPlayer.Event.ESSelected:
                            int esAdded = mMediaPlayer.getPlayerState();
                            break;
                        case MediaPlayer.Event.ESAdded:
                            int esAdd = mMediaPlayer.getPlayerState();
                            break;
                        default:
                            int playbackState2 = mMediaPlayer.getPlayerState();
                            break;
                    }
                }
            });
        }
        Uri uri = null;
        // A non-empty data string wins over the Uri; if both are missing, uri stays null.
        if (!TextUtils.isEmpty(dataSource.getData())) {
            uri = Uri.parse(dataSource.getData());
        } else if (dataSource.getUri() != null) {
            uri = dataSource.getUri();
        }
        Media media = new Media(mLibVLC, uri);
        // Hardware decoding is enabled and forced for this media.
        media.setHWDecoderEnabled(true, true);

        mMediaPlayer.setMedia(media);
        // setMedia makes the player hold its own reference, so the local reference is released
        // right away.
        media.release();
        Bundle bundle = BundleUtils.obtain();
        bundle.putSerializable("serializable_data", dataSource);
        submitPlayerEvent(-99001, bundle);
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {

    }

    @Override
    public void setMediacodec(boolean decodeAudio) {

    }

    /**
     * A rate of 1.0 is normal speed; returns false only when no player exists yet.
     */
    @Override
    public boolean setSpeed(float speed) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setRate(speed);
            return true;
        }
        return false;
    }

    @Override
    public void setSubtitleTrack(int trackIndex) {
        super.setSubtitleTrack(trackIndex);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSpuTrack(trackIndex);
        }
    }

    @Override
    public void setTrack(int trackIndex) {
        super.setTrack(trackIndex);
    }

    @Override
    public void setSurface(Surface surface) {

    }

    /**
     * Maps AspectRatio by ordinal, so reordering that enum's constants changes the mapping;
     * ordinals above 5 leave libVLC's scale unchanged.
     */
    @Override
    public void setVideoScale(AspectRatio scale) {
        super.setVideoScale(scale);
        if (mMediaPlayer == null) {
            return;
        }
        switch (scale.ordinal()) {
            case 0:
                mMediaPlayer.setVideoScale(MediaPlayer.ScaleType.SURFACE_16_9);
                break;
            case 1:
                mMediaPlayer.setVideoScale(MediaPlayer.ScaleType.SURFACE_4_3);
                break;
            case 2:
                mMediaPlayer.setVideoScale(MediaPlayer.ScaleType.SURFACE_FILL);
                break;
            case 3:
                mMediaPlayer.setVideoScale(MediaPlayer.ScaleType.SURFACE_FIT_SCREEN);
                break;
            case 4:
                mMediaPlayer.setVideoScale(MediaPlayer.ScaleType.SURFACE_BEST_FIT);
                break;
            case 5:
                mMediaPlayer.setVideoScale(MediaPlayer.ScaleType.SURFACE_ORIGINAL);
                break;
        }
    }

    /**
     * Unlike the audio and subtitle setters, this doesn't call the base class first.
     */
    @Override
    public void setVideoTrack(int trackIndex) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVideoTrack(trackIndex);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {

    }

    /**
     * Throws NullPointerException if called before setDataSource; the status moves to playing only
     * when the Playing event arrives.
     */
    @Override
    public void start() {
        mMediaPlayer.play();
    }

    /**
     * Detaching the views and clearing mAttach lets attachViews run again for the next playback.
     */
    @Override
    public void stop() {
        updateStatus(5);
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.detachViews();
        }
        mAttach = false;
        submitPlayerEvent(-99007, null);
    }

    /**
     * Seeks at once when the media is already seekable. Otherwise, for example start(5000) before
     * libVLC reports seekability, 5000 is stored and the Playing event seeks there. A startPos of
     * 0 or less just starts playback.
     */
    @Override
    public void start(int startPos) {
        if (mMediaPlayer.isSeekable() && startPos > 0) {
            start();
            seekTo(startPos);
        } else {
            this.mStartPos = startPos;
            start();
        }
    }

}
