/*
 * Player cover holding three subtitle views (a plain TextView, an ExoPlayer SubtitleView and an
 * SRT view) and keeping their size, colour and typeface in step. The size and colour are loaded
 * from PrefUtils when the view is created and pushed to each view through the apply methods, which
 * callers can invoke again later. The SRT view is touched only when Flavors reports isGarraRel.
 * loadSubtitle binds that view to a player, loads a file, and positions it from a stored setting
 * and the preferred subtitle position.
 */
package app.player.cover;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.flavor.Flavors;
import app.storage.DatabaseManager;
import app.ui.util.PrefUtils;
import app.ui.util.ScreenUtil;

import playerkit.extension.SubtitleHost;
import playerkit.media.MediaPlayerSource;
import playerkit.receiver.PlayerCover;
import playerkit.subtitle.SubtitleLoader;

import com.box.imtv.bean.SubtitleSettings;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.kk.taurus.playerbase.subtitle.widget.SimpleSubtitleView;
import com.tv.playback.R;

public class SubtitleCover extends PlayerCover implements SubtitleHost {

    public TextView textView;

    public SubtitleView exoSubtitleView;

    public SimpleSubtitleView srtSubtitleView;

    /**
     * Palette of nine packed ARGB colour ints.
     */
    public static final int[] COLORS = new int[]{
            0xFFFFFF00,
            0xFFFFFFFF,
            0xFF888888,
            0xFFFF0000,
            0xFF00FF00,
            0xFF0000FF,
            0xFF000000,
            0xFF00FFFF,
            0xFFFF00FF,
    };

    public static final Typeface[] FONTS = new Typeface[]{
            Typeface.DEFAULT_BOLD,
            Typeface.SANS_SERIF,
            Typeface.SERIF,
            Typeface.MONOSPACE
    };

    public static final Typeface DEFAULT_FONT = FONTS[1];

    /**
     * Current style is kept here so each apply method can rebuild the ExoPlayer caption style from
     * all values, not only the one it changes.
     */
    public int textSize;
    public int textColor;
    public Typeface typeface;

    /**
     * Set only by setSubtitleHidden; while it is true, onPlayerEvent does not hide the cover on
     * codes -99029 and -99028.
     */
    public boolean hidden = false;

    public Context context;

    public String subtitlePath;

    /**
     * Read from PrefUtils at construction and again on each updateSrtSubtitle call; the value 50
     * is handled as the top position.
     */
    public int subtitlePosition = 0;

    public SubtitleCover(Context context) {
        super(context);
        subtitlePosition = PrefUtils.getSubtitlePosition();
    }

    @Override
    public int getCoverLevel() {
        return 0;
    }

    @Override
    public void onErrorEvent(int code, Bundle bundle) {

    }

    @Override
    public void onPlayerEvent(int code, Bundle bundle) {
        // -99033 always shows the cover, while the other two codes hide it unless hidden is set.
        switch (code) {
            case -99033:
                coverView.setVisibility(View.VISIBLE);
                break;
            case -99029:
            case -99028:
                if (!hidden)
                    coverView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceiverEvent(int code, Bundle bundle) {

    }

    @Override
    public void onCoverAttached() {

    }

    @Override
    public View onCreateCoverView(Context context) {
        // Context is captured only here, so updateSrtSubtitle and the download-error toast depend
        // on onCreateCoverView having run first.
        this.context = context;
        View content = View.inflate(context, R.layout.layout_subtitle_cover, null);
        textView = content.findViewById(R.id.tv_subtitle);
        exoSubtitleView = content.findViewById(R.id.subtitle_view_exo);
        srtSubtitleView = content.findViewById(R.id.subtitle_srt);
        srtSubtitleView.setOnSubtitleDownloadListener(new SubtitleLoader.OnSubtitleDownloadListener() {
            @Override
            public void onDownloadOnError(Exception exception) {
                Toast.makeText(context,
                        context.getResources().getString(R.string.subtitle_download_failed), Toast.LENGTH_SHORT).show();
            }
        });

        // the subtitle getters are static and reached through this reference
        PrefUtils prefs = null;
        textSize = prefs.getSubtitleSize();
        textColor = prefs.getSubtitleColor();

        // Applied after all three views are found, so each apply method reaches them. The font is
        // always SERIF rather than read from preferences.
        applyTextSize(textSize);
        applyTextColor(textColor);
        applyTypeface(Typeface.SERIF);

        return content;
    }

    public void releaseSubtitle() {
        if (Flavors.getInstance().isGarraRel()) {
            if (srtSubtitleView != null) {
                srtSubtitleView.destroy();
            }
        }
    }

    /**
     * Empties and hides whichever views exist, passing null cues to the ExoPlayer view. The SRT
     * view is cleared only for the isGarraRel flavour.
     */
    public void clearSubtitle() {
        if (textView != null) {
            textView.setText("");
            textView.setVisibility(View.GONE);
        }
        if (exoSubtitleView != null) {
            exoSubtitleView.setCues(null);
            exoSubtitleView.setVisibility(View.GONE);
        }
        if (Flavors.getInstance().isGarraRel()) {
            if (srtSubtitleView != null) {
                srtSubtitleView.setText("");
                srtSubtitleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The flag swaps which views are shown: true hides the TextView and ExoPlayer view and shows
     * the SRT view, and false does the reverse. Outside the isGarraRel flavour nothing changes,
     * not even the field.
     */
    public void setSubtitleHidden(boolean hidden) {
        if (Flavors.getInstance().isGarraRel()) {
            this.hidden = hidden;
            if (this.hidden) {
                textView.setVisibility(View.GONE);
                exoSubtitleView.setVisibility(View.GONE);
                if (Flavors.getInstance().isGarraRel()) {
                    srtSubtitleView.setVisibility(View.VISIBLE);
                }
            } else {
                textView.setVisibility(View.VISIBLE);
                exoSubtitleView.setVisibility(View.VISIBLE);
                if (Flavors.getInstance().isGarraRel()) {
                    srtSubtitleView.setVisibility(View.GONE);
                }
            }
        }
    }

    public void applyTextColor(int color) {
        this.textColor = color;
        if (textView != null) {
            textView.setTextColor(color);
        }
        if (exoSubtitleView != null) {
            // Rebuilt with the stored typeface so a colour change keeps the current font;
            // applyTypeface does the same with the stored colour.
            CaptionStyleCompat style = new CaptionStyleCompat(0, 0, 0, 1, this.textColor, this.typeface);
            exoSubtitleView.setStyle(style);
        }
        if (Flavors.getInstance().isGarraRel()) {
            if (srtSubtitleView != null) {
                srtSubtitleView.setTextColor(color);
            }
        }
    }

    public void applyTextSize(int size) {
        this.textSize = size;
        if (textView != null) {
            // Example: a stored size of 20 becomes 32 pixels, since 12 is added and all three
            // views use COMPLEX_UNIT_PX.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize + 12);
        }
        if (exoSubtitleView != null) {
            exoSubtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_PX, textSize + 12);
        }
        if (Flavors.getInstance().isGarraRel()) {
            if (srtSubtitleView != null) {
                srtSubtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize + 12);
            }
        }
    }

    public void applyTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (textView != null) {
            textView.setTypeface(this.typeface);
        }
        if (exoSubtitleView != null) {
            CaptionStyleCompat style = new CaptionStyleCompat(0, 0, 0, 1, this.textColor, this.typeface);
            exoSubtitleView.setStyle(style);
        }
        if (Flavors.getInstance().isGarraRel()) {
            if (srtSubtitleView != null) {
                srtSubtitleView.setTypeface(this.typeface);
            }
        }
    }

    /**
     * Needs both the SRT view and a player; otherwise, or outside the isGarraRel flavour, nothing
     * happens and subtitlePath keeps its old value. Calling setSubtitleHidden(true) here is what
     * makes the SRT view visible while hiding the other two.
     */
    public void loadSubtitle(MediaPlayerSource player, String subtitlePath, String settings) {
        if (Flavors.getInstance().isGarraRel()) {
            if (srtSubtitleView != null && player != null) {
                coverView.setVisibility(View.VISIBLE);
                srtSubtitleView.bindToMediaPlayer(player);
                this.subtitlePath = subtitlePath;
                setSubtitleHidden(true);
                srtSubtitleView.setSubtitlePath(subtitlePath);
                updateSrtSubtitle(settings);
            }
        }
    }

    public void updateSrtSubtitle(String settings) {
        //update the srt subtitle
        //get the settings

        SubtitleSettings subSettings = DatabaseManager.getInstance().getSubtitleSettings(settings);

        if(subSettings != null) {
            long offset = subSettings.getTimeOffset();

            if(srtSubtitleView != null) {
                srtSubtitleView.setOffset(offset);
            }

        } else {
            if(srtSubtitleView != null) {
                srtSubtitleView.setOffset(0);
            }
        }

        PrefUtils.logChunked("SubtitleCover", "[Tamsin_Debug] updateSrtSubtitle: " + PrefUtils.getSubtitlePosition(), false);
        subtitlePosition = PrefUtils.getSubtitlePosition();
        // position 50 pins the subtitle to the top, otherwise it is lifted from the bottom
        int margin = ((ScreenUtil.getDisplayHeight(context) - srtSubtitleView.getMeasuredHeight()) * (subtitlePosition)) / 50;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) srtSubtitleView.getLayoutParams();
        if(subtitlePosition == 50) {
            // 0 is ConstraintLayout's parent id, so the view is pinned to the parent's top edge
            // and its bottom constraint is dropped.
            layoutParams.topToTop = 0;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.bottomToBottom = 0;
            layoutParams.setMargins(0, 0 , 0, margin);
        }

        // Setting the params again requests a new layout, so the changed constraints and margin
        // take effect.
        srtSubtitleView.setLayoutParams(layoutParams);
    }
}
