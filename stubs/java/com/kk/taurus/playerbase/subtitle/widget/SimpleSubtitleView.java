package com.kk.taurus.playerbase.subtitle.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import playerkit.media.MediaPlayerSource;
import playerkit.subtitle.SubtitleLoader;

/**
 * Stand-in for playerbase's SimpleSubtitleView (not served by any registry): a TextView that
 * shows the cue of a SubRip file matching the bound player's position. The file is loaded with
 * SubtitleLoader; while the view is attached, bound and has cues it looks at the position every
 * 100 ms. A positive offset shows the subtitles later by that many milliseconds.
 */
public class SimpleSubtitleView extends TextView {

    private static final long TICK_MS = 100L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;
    private MediaPlayerSource player;
    private SubtitleLoader loader;
    private SubtitleLoader.OnSubtitleDownloadListener downloadListener;
    private List<SubtitleLoader.Cue> cues = Collections.emptyList();
    private long offset;
    private SubtitleLoader.Cue shown;

    public SimpleSubtitleView(Context context) {
        super(context);
    }

    public SimpleSubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSubtitleDownloadListener(SubtitleLoader.OnSubtitleDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void bindToMediaPlayer(MediaPlayerSource player) {
        this.player = player;
        schedule();
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    /** Loads the SubRip file at path (http(s) address or local path); empty clears the view. */
    public void setSubtitlePath(String path) {
        if (loader != null) {
            loader.cancel();
            loader = null;
        }
        cues = Collections.emptyList();
        clear();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        loader = new SubtitleLoader();
        loader.load(path, loaded -> {
            cues = loaded;
            schedule();
        }, downloadListener);
    }

    /** Stops loading and following the player and clears the text. */
    public void destroy() {
        if (loader != null) {
            loader.cancel();
            loader = null;
        }
        handler.removeCallbacks(tick);
        player = null;
        cues = Collections.emptyList();
        clear();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    private void schedule() {
        handler.removeCallbacks(tick);
        if (player != null && !cues.isEmpty() && isAttachedToWindow()) {
            handler.post(tick);
        }
    }

    private void onTick() {
        if (player == null || cues.isEmpty()) {
            return;
        }
        long time = player.getCurrentPosition() - offset;
        SubtitleLoader.Cue current = null;
        for (SubtitleLoader.Cue cue : cues) {
            if (cue.start > time) {
                break;
            }
            if (time < cue.end) {
                current = cue;
            }
        }
        show(current);
        handler.postDelayed(tick, TICK_MS);
    }

    private void show(SubtitleLoader.Cue cue) {
        if (cue != shown) {
            shown = cue;
            setText(cue == null ? "" : cue.text);
        }
    }

    private void clear() {
        shown = null;
        setText("");
    }
}
