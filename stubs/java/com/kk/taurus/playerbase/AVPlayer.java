package com.kk.taurus.playerbase;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;
import com.kk.taurus.playerbase.player.ImTrackInfo;
import com.kk.taurus.playerbase.record.OnRecordCallBack;

import java.util.ArrayList;
import java.util.HashMap;

import c.i.b.b.q0;
import c.l.a.a.c.b_2;
import lib.common.app.context.AppContextHolder;
import lib.player.base.core.entity.MediaSource;
import lib.player.base.core.render.AspectRatio;
import lib.player.base.core.utils.BundleUtils;

/**
 * Stand-in for playerbase's AVPlayer (not served by any registry): runs one decoder and hands its
 * events on. The decoder is the class of the PlayerConfig plan (c.l.a.a.b.a_2) created by
 * reflection. When there is no such plan, or the class cannot be created or fails to open a
 * source here (the VLC and Exo plans need native code and media the host lacks), AVPlayer runs
 * its own {@link Device}, which decodes nothing and keeps state, duration and position on the
 * main looper's clock. While playing, AVPlayer sends the -99019 timer event every second with
 * the position ("int_arg1") and duration ("int_arg2"). Events always reach the listeners on the
 * main thread. While play records are on (c.l.a.a.b.a_2.d), the record callback of App's record
 * config (q0.dataSource) gives a source started without a position its start, gets the position
 * where a started or paused source is stopped, reset or replaced, and is reset when the source
 * completes.
 */
public class AVPlayer {

    private static final String TAG = "AVPlayer";
    private static final long TIMER_INTERVAL_MS = 1000L;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable timer = this::onTimer;

    private int planId;
    private BaseInternalPlayer decoder;
    private boolean destroyed;
    private DataSource dataSource;
    private OnPlayerEventListener playerEventListener;
    private OnErrorEventListener errorEventListener;

    private int videoIndex = 0;
    private int audioIndex = 0;
    private int subtitleIndex = -1;

    public AVPlayer() {
        planId = c.l.a.a.b.a_2.a;
        decoder = createDecoder(planId);
    }

    /** Receives the player events of the running decoder plus the timer events. */
    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        this.playerEventListener = listener;
    }

    /** Receives the error events of the running decoder. */
    public void setOnErrorEventListener(OnErrorEventListener listener) {
        this.errorEventListener = listener;
    }

    private BaseInternalPlayer createDecoder(int id) {
        BaseInternalPlayer created = null;
        b_2 plan = c.l.a.a.b.a_2.b.get(id);
        if (plan != null) {
            try {
                created = (BaseInternalPlayer) Class.forName(plan.getClassName())
                        .getDeclaredConstructor().newInstance();
            } catch (Throwable e) {
                Log.w(TAG, "decoder plan " + plan + " cannot be created here: " + e);
            }
        }
        if (created == null) {
            created = new Device();
        }
        bind(created);
        return created;
    }

    private void bind(BaseInternalPlayer player) {
        player.setOnPlayerEventListener(this::onDecoderEvent);
        player.setOnErrorEventListener(this::onDecoderError);
    }

    /**
     * Switches to the decoder of another registered plan. Returns false for the current plan or
     * an unknown id. The old decoder is destroyed; the caller replays the source.
     */
    public boolean switchDecoder(int decoderPlanId) {
        if (decoderPlanId == planId || !c.l.a.a.b.a_2.b.containsKey(decoderPlanId)) {
            return false;
        }
        stopTimer();
        releaseDecoder();
        planId = decoderPlanId;
        decoder = createDecoder(planId);
        destroyed = false;
        return true;
    }

    private void releaseDecoder() {
        BaseInternalPlayer old = decoder;
        old.setOnPlayerEventListener(null);
        old.setOnErrorEventListener(null);
        try {
            old.destroy();
        } catch (Throwable e) {
            Log.w(TAG, "decoder destroy failed: " + e);
        }
    }

    public void setDataSource(DataSource source) {
        saveRecord();
        this.dataSource = source;
        stopTimer();
        if (destroyed) {
            decoder = createDecoder(planId);
            destroyed = false;
        }
        try {
            decoder.setDataSource(source);
        } catch (Throwable e) {
            if (decoder instanceof Device) {
                throw e;
            }
            // The plan's decoder cannot run here: the stand-in device takes the source over.
            Log.w(TAG, "decoder " + decoder.getClass().getName() + " cannot open a source here: " + e);
            releaseDecoder();
            decoder = new Device();
            bind(decoder);
            decoder.setDataSource(source);
        }
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    private boolean hasSource() {
        int state = decoder.getState();
        return dataSource != null && state != 0 && state != -2;
    }

    /**
     * Starts at the source's start position (DataSource.setStartPos), else at its play record,
     * else at the beginning.
     */
    public void start() {
        if (hasSource()) {
            int startPos = dataSource.getStartPos();
            OnRecordCallBack records = records();
            int state = decoder.getState();
            if (startPos <= 0 && records != null && state != 3 && state != 4) {
                startPos = records.onGetRecord(dataSource);
            }
            if (startPos > 0) {
                decoder.start(startPos);
            } else {
                decoder.start();
            }
        }
    }

    public void start(int msec) {
        if (hasSource()) {
            decoder.start(msec);
        }
    }

    public void pause() {
        if (hasSource()) {
            decoder.pause();
        }
    }

    public void resume() {
        if (hasSource()) {
            decoder.resume();
        }
    }

    public void seekTo(int msec) {
        if (hasSource()) {
            decoder.seekTo(msec);
        }
    }

    public void stop() {
        if (hasSource()) {
            saveRecord();
            decoder.stop();
        }
    }

    public void reset() {
        stopTimer();
        saveRecord();
        decoder.reset();
    }

    /** Destroys the decoder; a later setDataSource creates a new one of the same plan. */
    public void destroy() {
        stopTimer();
        decoder.destroy();
        destroyed = true;
    }

    public int getState() {
        return decoder.getState();
    }

    public boolean isPlaying() {
        return hasSource() && decoder.isPlaying();
    }

    public int getCurrentPosition() {
        return hasSource() ? decoder.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return hasSource() ? decoder.getDuration() : 0;
    }

    public boolean setSpeed(float speed) {
        return hasSource() && decoder.setSpeed(speed);
    }

    /** Selects a subtitle or audio track by the decoder's track id. */
    public void setTrack(int trackId) {
        decoder.setTrack(trackId);
    }

    public void setVideoTrack(int trackId) {
        decoder.setVideoTrack(trackId);
    }

    public void setAudioTrack(int trackId) {
        decoder.setAudioTrack(trackId);
    }

    public void setSubtitleTrack(int trackId) {
        decoder.setSubtitleTrack(trackId);
    }

    public ArrayList<ImTrackInfo> getSubtitles() {
        return decoder.getSubtitles();
    }

    public ArrayList<ImTrackInfo> getAudioTracks() {
        return decoder.getAudioTracks();
    }

    public void setVideoScale(AspectRatio aspectRatio) {
        decoder.setVideoScale(aspectRatio);
    }

    public void setMediacodec(boolean enabled) {
        decoder.setMediacodec(enabled);
    }

    /** The screen's chosen video track position (kept across sources). */
    public int getVideoIndex() {
        return videoIndex;
    }

    public void setVideoIndex(int videoIndex) {
        this.videoIndex = videoIndex;
    }

    /** The screen's chosen audio track position (kept across sources). */
    public int getAudioIndex() {
        return audioIndex;
    }

    public void setAudioIndex(int audioIndex) {
        this.audioIndex = audioIndex;
    }

    /** The screen's chosen subtitle position, -1 for none (kept across sources). */
    public int getSubtitleIndex() {
        return subtitleIndex;
    }

    public void setSubtitleIndex(int subtitleIndex) {
        this.subtitleIndex = subtitleIndex;
    }

    private void onDecoderEvent(int eventCode, Bundle bundle) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> onDecoderEvent(eventCode, bundle));
            return;
        }
        if (decoder.getState() == 3) {
            if (!mainHandler.hasCallbacks(timer)) {
                mainHandler.postDelayed(timer, TIMER_INTERVAL_MS);
            }
        } else {
            stopTimer();
        }
        OnRecordCallBack records = records();
        if (eventCode == -99016 && records != null) {
            records.onResetRecord(dataSource);
        }
        if (playerEventListener != null) {
            playerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }

    private void onDecoderError(int errorCode, Bundle bundle) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> onDecoderError(errorCode, bundle));
            return;
        }
        stopTimer();
        if (errorEventListener != null) {
            errorEventListener.onErrorEvent(errorCode, bundle);
        }
    }

    private void onTimer() {
        if (decoder.getState() != 3) {
            return;
        }
        Bundle bundle = BundleUtils.obtain();
        bundle.putInt("int_arg1", decoder.getCurrentPosition());
        // The library's timer event also carries the buffer percentage in "int_arg3"; this stub
        // sends only the position and the duration.
        bundle.putInt("int_arg2", decoder.getDuration());
        mainHandler.postDelayed(timer, TIMER_INTERVAL_MS);
        if (playerEventListener != null) {
            playerEventListener.onPlayerEvent(-99019, bundle);
        }
    }

    private void stopTimer() {
        mainHandler.removeCallbacks(timer);
    }

    /** The record callback of App's record config while play records are on, else null. */
    private static OnRecordCallBack records() {
        c.l.a.a.i.d_2 config = q0.dataSource;
        return c.l.a.a.b.a_2.d && config != null ? config.recordCallback : null;
    }

    /** Saves the position of a started or paused source with its record. */
    private void saveRecord() {
        OnRecordCallBack records = records();
        int state = decoder.getState();
        if (records != null && dataSource != null && (state == 3 || state == 4)) {
            records.onSaveRecord(dataSource, decoder.getCurrentPosition());
        }
    }

    /**
     * The stand-in device: opens nothing and decodes nothing, but behaves like a player on the
     * main looper's clock. The position runs from the start time (SystemClock.uptimeMillis) times
     * the speed; completion is posted for the moment the position reaches the duration. The
     * duration is the one the source carries, else the one MediaMetadataRetriever reports for it,
     * or 0 (unknown, or a live source), in which case playback runs until stopped.
     */
    static final class Device extends BaseInternalPlayer {

        /** Error code sent for a source without any address. */
        static final int ERROR_NO_ADDRESS = -88011;

        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable prepared = this::onPrepared;
        private final Runnable completion = this::onCompletion;
        private final Runnable seekComplete = () -> submitPlayerEvent(-99014, null);

        private int duration;
        private long basePosition;
        /** Uptime at which the position last started running; -1 while it stands still. */
        private long runningSince = -1;
        private float speed = 1.0f;
        private boolean startWhenPrepared;
        private int startPosition;

        @Override
        public void setDataSource(MediaSource source) {
            super.setDataSource(source);
            handler.removeCallbacksAndMessages(null);
            basePosition = 0;
            runningSince = -1;
            startWhenPrepared = false;
            updateStatus(1);
            Bundle bundle = BundleUtils.obtain();
            bundle.putSerializable("serializable_data", source);
            submitPlayerEvent(-99001, bundle);
            if (source == null || (TextUtils.isEmpty(source.getData()) && source.getUri() == null)) {
                updateStatus(-1);
                submitErrorEvent(ERROR_NO_ADDRESS, null);
                return;
            }
            duration = source.isLive() ? 0 : source.getDuration() > 0 ? (int) source.getDuration() : readDuration(source);
            submitPlayerEvent(-99010, null);
            handler.post(prepared);
        }

        private static int readDuration(MediaSource source) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                String data = source.getData();
                Uri uri = TextUtils.isEmpty(data) ? source.getUri() : Uri.parse(data);
                String scheme = uri.getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    HashMap<String, String> headers = source.getExtra();
                    retriever.setDataSource(uri.toString(), headers != null ? headers : new HashMap<>());
                } else if (scheme == null) {
                    retriever.setDataSource(uri.toString());
                } else if (AppContextHolder.getContext() != null) {
                    retriever.setDataSource(AppContextHolder.getContext(), uri);
                } else {
                    return 0;
                }
                String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                return value == null ? 0 : Integer.parseInt(value.trim());
            } catch (RuntimeException e) {
                return 0;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // nothing left to free
                }
            }
        }

        private void onPrepared() {
            updateStatus(2);
            submitPlayerEvent(-99018, null);
            submitPlayerEvent(-99011, null);
            if (startWhenPrepared) {
                startWhenPrepared = false;
                run(startPosition);
            }
        }

        private long position() {
            long position = basePosition;
            if (runningSince >= 0) {
                position += (long) ((SystemClock.uptimeMillis() - runningSince) * speed);
            }
            return duration > 0 ? Math.min(position, duration) : position;
        }

        private int clamp(int msec) {
            int position = Math.max(0, msec);
            return duration > 0 ? Math.min(position, duration) : position;
        }

        private void run(int msec) {
            basePosition = clamp(msec);
            runningSince = SystemClock.uptimeMillis();
            updateStatus(3);
            submitPlayerEvent(-99004, null);
            submitPlayerEvent(-99015, null);
            scheduleCompletion();
        }

        private void scheduleCompletion() {
            handler.removeCallbacks(completion);
            if (runningSince >= 0 && duration > 0) {
                long remaining = (long) Math.ceil((duration - position()) / speed);
                handler.postAtTime(completion, SystemClock.uptimeMillis() + Math.max(0, remaining));
            }
        }

        private void onCompletion() {
            basePosition = duration;
            runningSince = -1;
            updateStatus(6);
            submitPlayerEvent(-99016, null);
        }

        private void halt() {
            basePosition = position();
            runningSince = -1;
            handler.removeCallbacks(completion);
        }

        @Override
        public void start() {
            start(0);
        }

        /**
         * Before the source is prepared the start (and its position) waits for preparation; when
         * paused it resumes; after completion or stop it plays again from msec.
         */
        @Override
        public void start(int msec) {
            switch (getState()) {
                case 1:
                    startWhenPrepared = true;
                    startPosition = msec;
                    break;
                case 2:
                case 5:
                case 6:
                    run(msec);
                    break;
                case 4:
                    if (msec > 0) {
                        basePosition = clamp(msec);
                    }
                    resume();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void pause() {
            if (getState() == 3) {
                halt();
                updateStatus(4);
                submitPlayerEvent(-99005, null);
            }
        }

        @Override
        public void resume() {
            if (getState() == 4) {
                runningSince = SystemClock.uptimeMillis();
                updateStatus(3);
                submitPlayerEvent(-99006, null);
                scheduleCompletion();
            }
        }

        @Override
        public void seekTo(int msec) {
            int state = getState();
            if (state == 2 || state == 3 || state == 4 || state == 6) {
                basePosition = clamp(msec);
                if (runningSince >= 0) {
                    runningSince = SystemClock.uptimeMillis();
                }
                Bundle bundle = BundleUtils.obtain();
                bundle.putInt("int_data", msec);
                submitPlayerEvent(-99013, bundle);
                scheduleCompletion();
                handler.post(seekComplete);
            }
        }

        @Override
        public void stop() {
            handler.removeCallbacksAndMessages(null);
            startWhenPrepared = false;
            basePosition = 0;
            runningSince = -1;
            updateStatus(5);
            submitPlayerEvent(-99007, null);
        }

        @Override
        public void reset() {
            handler.removeCallbacksAndMessages(null);
            startWhenPrepared = false;
            basePosition = 0;
            runningSince = -1;
            updateStatus(0);
            submitPlayerEvent(-99008, null);
        }

        @Override
        public void destroy() {
            handler.removeCallbacksAndMessages(null);
            startWhenPrepared = false;
            runningSince = -1;
            updateStatus(-2);
            submitPlayerEvent(-99009, null);
        }

        @Override
        public boolean isPlaying() {
            return getState() == 3;
        }

        @Override
        public int getCurrentPosition() {
            return (int) position();
        }

        @Override
        public int getDuration() {
            return duration;
        }

        @Override
        public boolean setSpeed(float newSpeed) {
            if (newSpeed <= 0) {
                return false;
            }
            if (runningSince >= 0) {
                basePosition = position();
                runningSince = SystemClock.uptimeMillis();
            }
            speed = newSpeed;
            scheduleCompletion();
            return true;
        }
    }
}
