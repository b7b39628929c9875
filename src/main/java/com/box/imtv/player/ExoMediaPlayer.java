/*
 * Plays a MediaSource through ExoPlayer and reports progress as the status codes and events of
 * BaseInternalPlayer. setDataSource builds a media source from the source's data or Uri and its
 * headers, prepares it paused and marks it as preparing. The shared Player.Listener then turns
 * ExoPlayer callbacks into status updates and events, using the mPreparing, mBuffering and
 * mSeeking flags so that each prepared, buffer-end and seek-done event is sent once. initTrack
 * mirrors the current audio and text tracks into lists whose positions are the ids later passed
 * back to setAudioTrack and setSubtitleTrack. Control calls check mPlayer, and where needed the
 * status, so calls made before the first source or after destroy do nothing.
 */
package com.box.imtv.player;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.video.VideoSize;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;
import com.kk.taurus.playerbase.player.ImTrackInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.common.app.context.AppContextHolder;
import lib.player.base.core.entity.MediaSource;
import lib.player.base.core.entity.VideoInfo;
import lib.player.base.core.render.AspectRatio;
import lib.player.base.core.render.RenderView;
import lib.player.base.core.utils.BundleUtils;

/**
 * Decoder plan 2: playback on ExoPlayer. ExoPlayer's state changes are translated into the
 * player's status codes and player events in the same way as VlcMediaPlayer does for libVLC. One
 * ExoPlayer is created on the first setDataSource and reused for later sources until destroy.
 */
public class ExoMediaPlayer extends BaseInternalPlayer {

    /** Track types of ImTrackInfo, as VlcMediaPlayer uses them. */
    private static final int TRACK_TYPE_AUDIO = 2;
    private static final int TRACK_TYPE_SUBTITLE = 3;

    /**
     * Created on the first setDataSource and set back to null by destroy; every method checks it,
     * so calls outside that span do nothing or return 0.
     */
    private ExoPlayer mPlayer = null;
    /**
     * Last size from onVideoSizeChanged, 0 until ExoPlayer reports one; it is also sent along with
     * the prepared and started events.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Start position in ms that start(int) saves when it cannot seek yet; -1 or 0 means none.
     */
    private int mStartPos = -1;
    /**
     * These flags are set by this class and cleared in onPlaybackStateChanged, so the events for
     * prepared, buffering end and seek done are each sent once per transition.
     */
    private boolean mPreparing = false;
    private boolean mBuffering = false;
    private boolean mSeeking = false;

    /** Exo track groups and indices of the audio and subtitle tracks, by ImTrackInfo id. */
    private final List<Tracks.Group> mAudioGroups = new ArrayList<>();
    private final List<Integer> mAudioIndices = new ArrayList<>();
    private final List<Tracks.Group> mTextGroups = new ArrayList<>();
    private final List<Integer> mTextIndices = new ArrayList<>();

    /**
     * One listener for the player's whole life: it is added when the player is created and removed
     * in destroy.
     */
    private final Player.Listener mListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            switch (playbackState) {
                case Player.STATE_BUFFERING: {
                    // Marks the buffering so the next ready state can report its end; the event
                    // carries the buffered percentage as a long.
                    mBuffering = true;
                    Bundle bundle = BundleUtils.obtain();
                    bundle.putLong("long_data", mPlayer.getBufferedPercentage());
                    submitPlayerEvent(-99010, bundle);
                    break;
                }
                case Player.STATE_READY: {
                    if (mPreparing) {
                        // The first ready state after a new source is its prepared state.
                        mPreparing = false;
                        updateStatus(2);
                        Bundle bundle = BundleUtils.obtain();
                        bundle.putInt("int_arg1", mVideoWidth);
                        bundle.putInt("int_arg2", mVideoHeight);
                        submitPlayerEvent(-99018, bundle);
                    }
                    // One ready state can close several things at once (the prepare, a buffering
                    // phase and a seek), so each is checked separately.
                    if (mBuffering) {
                        mBuffering = false;
                        Bundle bundle = BundleUtils.obtain();
                        bundle.putLong("long_data", mPlayer.getBufferedPercentage());
                        submitPlayerEvent(-99011, bundle);
                    }
                    if (mSeeking) {
                        mSeeking = false;
                        submitPlayerEvent(-99014, null);
                    }
                    break;
                }
                case Player.STATE_ENDED: {
                    // Ending clears buffering, so a later ready state sends no stale buffer-end
                    // event.
                    mBuffering = false;
                    updateStatus(6);
                    submitPlayerEvent(-99016, null);
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            // Status 3 and the start event follow only a change into playing, so repeated
            // callbacks do not resend them; after resume, which sets status 3 itself, no second
            // start event follows.
            if (isPlaying && getState() != 3) {
                updateStatus(3);
                // A start position saved by start(int) is applied once playback really runs, and
                // then cleared so it is not applied again.
                if (mStartPos > 0) {
                    seekTo(mStartPos);
                    mStartPos = -1;
                }
                Bundle bundle = BundleUtils.obtain();
                bundle.putInt("int_arg1", mVideoWidth);
                bundle.putInt("int_arg2", mVideoHeight);
                submitPlayerEvent(-99004, bundle);
            }
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            // The size is stored for getVideoWidth/Height and for the prepared and started events,
            // then forwarded as an event of its own.
            mVideoWidth = videoSize.width;
            mVideoHeight = videoSize.height;
            Bundle bundle = BundleUtils.obtain();
            bundle.putInt("int_arg1", mVideoWidth);
            bundle.putInt("int_arg2", mVideoHeight);
            submitPlayerEvent(-99017, bundle);
        }

        @Override
        public void onRenderedFirstFrame() {
            submitPlayerEvent(-99015, null);
        }

        @Override
        public void onTracksChanged(Tracks tracks) {
            // Tracks are rebuilt on every change, so the ids stay in step with the lists.
            initTrack();
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            // Status -1 makes isInPlaybackState false, so pause and resume do nothing until the
            // status changes again.
            updateStatus(-1);
            Bundle bundle = BundleUtils.obtain();
            bundle.putString("string_data", error.getErrorCodeName());
            submitErrorEvent(-88012, bundle);
        }
    };

    private boolean isInPlaybackState() {
        // States -2, -1, 0, 1 and 5 are the ones that destroy, onPlayerError, reset, setDataSource
        // and stop set; in them pause and resume do nothing.
        int state = getState();
        return mPlayer != null
                && state != -2
                && state != -1
                && state != 0
                && state != 1
                && state != 5;
    }

    @Override
    public void attachViews(RenderView renderView) {
        // Only a SurfaceView or a TextureView is handed to ExoPlayer; other render views stay
        // unbound, and a call before the first source has no player to attach to.
        if (mPlayer == null || renderView == null) {
            return;
        }
        View view = renderView.getRenderView();
        if (view instanceof SurfaceView) {
            mPlayer.setVideoSurfaceView((SurfaceView) view);
        } else if (view instanceof TextureView) {
            mPlayer.setVideoTextureView((TextureView) view);
        }
    }

    @Override
    public void destroy() {
        // The status is set first and the event is sent last, after the player has been released
        // and nulled, so later calls see no player.
        updateStatus(-2);
        if (mPlayer != null) {
            mPlayer.removeListener(mListener);
            mPlayer.release();
        }
        mPlayer = null;
        submitPlayerEvent(-99009, null);
    }

    @Override
    public int getAudioSessionId() {
        return mPlayer == null ? 0 : mPlayer.getAudioSessionId();
    }

    @Override
    public int getBufferedPosition() {
        return mPlayer == null ? 0 : (int) mPlayer.getBufferedPosition();
    }

    @Override
    public int getCurrentPosition() {
        return mPlayer == null ? 0 : (int) mPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        if (mPlayer == null) {
            return 0;
        }
        long duration = mPlayer.getDuration();
        // A live stream or a source not yet prepared has no known duration.
        return duration == C.TIME_UNSET ? 0 : (int) duration;
    }

    @Override
    public int getVideoHeight() {
        return mVideoHeight;
    }

    @Override
    public VideoInfo getVideoInfo() {
        return new VideoInfo();
    }

    @Override
    public int getVideoWidth() {
        return mVideoWidth;
    }

    @Override
    public void initTrack() {
        // The base runs first; then the four lists are cleared and rebuilt from ExoPlayer's
        // current tracks.
        super.initTrack();
        if (mPlayer == null) {
            return;
        }
        mAudioGroups.clear();
        mAudioIndices.clear();
        mTextGroups.clear();
        mTextIndices.clear();
        // Each supported audio and text track becomes an ImTrackInfo whose id is its position in
        // the lists above, so the same id can be passed back to setAudioTrack or setSubtitleTrack.
        for (Tracks.Group group : mPlayer.getCurrentTracks().getGroups()) {
            for (int i = 0; i < group.length; i++) {
                if (!group.isTrackSupported(i)) {
                    continue;
                }
                Format format = group.getTrackFormat(i);
                // A track is named by its label, or by its language when it has no label; both can
                // be null.
                String name = TextUtils.isEmpty(format.label) ? format.language : format.label;
                if (group.getType() == C.TRACK_TYPE_AUDIO) {
                    // The id is the list size before adding, which is the index the group and
                    // track index take next: the third supported audio track gets id 2.
                    addAudioTracks(new ImTrackInfo(name, format.language, TRACK_TYPE_AUDIO, mAudioGroups.size()));
                    mAudioGroups.add(group);
                    mAudioIndices.add(i);
                } else if (group.getType() == C.TRACK_TYPE_TEXT) {
                    addSubtitles(new ImTrackInfo(name, format.language, TRACK_TYPE_SUBTITLE, mTextGroups.size()));
                    mTextGroups.add(group);
                    mTextIndices.add(i);
                }
            }
        }
        // The event bundles the lists returned by the base getters under video_data, subtitle_data
        // and audio_data.
        Bundle bundle = BundleUtils.obtain();
        bundle.putParcelableArrayList("video_data", getVideoTracks());
        bundle.putParcelableArrayList("subtitle_data", getSubtitles());
        bundle.putParcelableArrayList("audio_data", getAudioTracks());
        submitPlayerEvent(-99032, bundle);
    }

    @Override
    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    @Override
    public void pause() {
        if (isInPlaybackState()) {
            // Pausing only clears playWhenReady. Status and event are set here because
            // onIsPlayingChanged reacts only to the start of playback.
            mPlayer.setPlayWhenReady(false);
            updateStatus(4);
            submitPlayerEvent(-99005, null);
        }
    }

    @Override
    public void reset() {
        if (mPlayer != null) {
            // Stopping and clearing the items keeps the player instance for reuse by the next
            // setDataSource, unlike destroy.
            mPlayer.stop();
            mPlayer.clearMediaItems();
        }
        updateStatus(0);
        submitPlayerEvent(-99008, null);
    }

    @Override
    public void resume() {
        // Only a paused player is resumed, so a second call sends no second resume event.
        if (isInPlaybackState() && getState() == 4) {
            mPlayer.setPlayWhenReady(true);
            updateStatus(3);
            submitPlayerEvent(-99006, null);
        }
    }

    @Override
    public void seekTo(int msec) {
        // A current item that cannot be sought is ignored, and no event is sent.
        if (mPlayer == null || !mPlayer.isCurrentMediaItemSeekable()) {
            return;
        }
        // mSeeking makes the next ready state send the seek-done event; the event sent here
        // carries the target.
        mSeeking = true;
        mPlayer.seekTo(msec);
        Bundle bundle = BundleUtils.obtain();
        bundle.putInt("int_data", msec);
        submitPlayerEvent(-99013, bundle);
    }

    @Override
    public void setAudioTrack(int trackIndex) {
        super.setAudioTrack(trackIndex);
        // The base runs first; then the ImTrackInfo id is turned into an ExoPlayer track override.
        selectTrack(mAudioGroups, mAudioIndices, trackIndex, C.TRACK_TYPE_AUDIO);
    }

    @Override
    public void setDataSource(final MediaSource dataSource) {
        super.setDataSource(dataSource);
        updateStatus(1);

        // The player is built once with the app context; later sources reuse it and its attached
        // listener.
        Context context = AppContextHolder.getContext();
        if (mPlayer == null) {
            mPlayer = new ExoPlayer.Builder(context).build();
            mPlayer.addListener(mListener);
        }

        // The User-Agent of the source's extras, like every other extra, is sent as a request
        // header.
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true);
        // All extras become default request headers, including User-Agent, which is also set as
        // the factory's agent.
        HashMap<String, String> headers = dataSource.getExtra();
        if (headers != null) {
            String ua = headers.get("User-Agent");
            if (!TextUtils.isEmpty(ua)) {
                httpFactory.setUserAgent(ua);
            }
            httpFactory.setDefaultRequestProperties(headers);
        }

        // A non-empty data string takes priority over the Uri.
        Uri uri = null;
        if (!TextUtils.isEmpty(dataSource.getData())) {
            uri = Uri.parse(dataSource.getData());
        } else if (dataSource.getUri() != null) {
            uri = dataSource.getUri();
        }
        // DefaultMediaSourceFactory picks the source type from the Uri, and DefaultDataSource
        // routes network Uris through the header-carrying HTTP factory.
        com.google.android.exoplayer2.source.MediaSource mediaSource =
                new DefaultMediaSourceFactory(new DefaultDataSource.Factory(context, httpFactory))
                        .createMediaSource(MediaItem.fromUri(uri));

        // The flags are reset before prepare, so a state change left from the previous source
        // cannot send a seek or buffer-end event for this one; playWhenReady false keeps the new
        // source paused until start.
        mPreparing = true;
        mBuffering = false;
        mSeeking = false;
        mPlayer.setMediaSource(mediaSource);
        mPlayer.setPlayWhenReady(false);
        mPlayer.prepare();

        Bundle bundle = BundleUtils.obtain();
        bundle.putSerializable("serializable_data", dataSource);
        submitPlayerEvent(-99001, bundle);
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        if (mPlayer != null) {
            mPlayer.setVideoSurfaceHolder(sh);
            submitPlayerEvent(-99002, null);
        }
    }

    @Override
    public void setMediacodec(boolean decodeAudio) {

    }

    @Override
    public boolean setSpeed(float speed) {
        // Speeds of 0 or below are refused and reported as false.
        if (mPlayer != null && speed > 0) {
            mPlayer.setPlaybackSpeed(speed);
            return true;
        }
        return false;
    }

    @Override
    public void setSubtitleTrack(int trackIndex) {
        super.setSubtitleTrack(trackIndex);
        selectTrack(mTextGroups, mTextIndices, trackIndex, C.TRACK_TYPE_TEXT);
    }

    @Override
    public void setTrack(int trackIndex) {
        super.setTrack(trackIndex);
    }

    @Override
    public void setSurface(Surface surface) {
        if (mPlayer != null) {
            mPlayer.setVideoSurface(surface);
            submitPlayerEvent(-99003, null);
        }
    }

    @Override
    public void setVideoScale(AspectRatio scale) {
        // The render view scales the picture; ExoPlayer itself has no scale setting.
        super.setVideoScale(scale);
    }

    @Override
    public void setVideoTrack(int trackIndex) {

    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mPlayer != null) {
            // ExoPlayer has a single volume, so the louder channel is used: (0.3, 0.8) sets 0.8.
            mPlayer.setVolume(Math.max(leftVolume, rightVolume));
        }
    }

    @Override
    public void start() {
        if (mPlayer == null) {
            return;
        }
        // An ended item is rewound to 0, so start plays it again instead of staying at the end.
        if (mPlayer.getPlaybackState() == Player.STATE_ENDED) {
            mPlayer.seekTo(0);
        }
        mPlayer.setPlayWhenReady(true);
    }

    @Override
    public void start(int startPos) {
        // Before the source is prepared the position is kept and applied once playback runs.
        if (mPlayer != null && !mPreparing && mPlayer.isCurrentMediaItemSeekable() && startPos > 0) {
            start();
            seekTo(startPos);
        } else {
            // mStartPos is also stored for 0 or negative values, which onIsPlayingChanged then
            // ignores.
            mStartPos = startPos;
            start();
        }
    }

    @Override
    public void stop() {
        // Unlike reset, the media item is kept; status 5 blocks pause and resume.
        updateStatus(5);
        if (mPlayer != null) {
            mPlayer.stop();
        }
        submitPlayerEvent(-99007, null);
    }

    /**
     * Selects track number id of the given type; an unknown id clears the choice, so ExoPlayer
     * picks the track itself again.
     */
    private void selectTrack(List<Tracks.Group> groups, List<Integer> indices, int id, int trackType) {
        if (mPlayer == null) {
            return;
        }
        // An out-of-range id such as -1 removes the overrides of that type.
        if (id < 0 || id >= groups.size()) {
            mPlayer.setTrackSelectionParameters(mPlayer.getTrackSelectionParameters()
                    .buildUpon()
                    .clearOverridesOfType(trackType)
                    .build());
            return;
        }
        TrackSelectionOverride override =
                new TrackSelectionOverride(groups.get(id).getMediaTrackGroup(), indices.get(id));
        // The type is enabled again in case it had been disabled, and the new override replaces
        // any other override for that type.
        mPlayer.setTrackSelectionParameters(mPlayer.getTrackSelectionParameters()
                .buildUpon()
                .setTrackTypeDisabled(trackType, false)
                .setOverrideForType(override)
                .build());
    }
}
