/*
 * Lets the user shift subtitle timing and raise or lower subtitles over a preview, with four
 * tappable arrows or the D-pad. timeOffset moves in steps of 1000 and can go negative;
 * positionOffset runs from 0 to 50 and sets how high the preview subtitle sits above the bottom.
 * The arrow listeners and dispatchKeyEvent change these public fields directly, then call
 * updateOffsetText or updateSubtitlePosition. Values are saved per url to the database, and the
 * position also to SpUtils, on confirm and, on non-TV devices, on every dismiss.
 */
package app.dialog;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import c.i.b.b.q0;

import com.box.imtv.base.BaseActivity;
import com.box.imtv.bean.SubtitleSettings;
import com.kk.taurus.playerbase.subtitle.widget.SimpleSubtitleView;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.tv.playback.R;

import app.storage.DatabaseManager;
import app.ui.util.PrefUtils;
import app.ui.util.ScreenUtil;
import c.c.a.overlay.animation.ViewAnimator;
import c.p.a.SpUtils;

public class SubtitleSettingsDialog extends Dialog {
    public        View              previewView;
    /**
     * Subtitle delay passed to subtitleView; it starts at 0 and onCreate replaces it with the
     * stored value for url.
     */
    public        int               timeOffset         = 0;
    /**
     * Key for the stored settings. Set it before the first show, since onCreate reads it and an
     * empty value skips loading.
     */
    public        String            url;
    /**
     * Position step, 0 at the bottom and 50 at the top; each arrow and key step keeps it within
     * that range.
     */
    public int positionOffset = app.ui.util.PrefUtils.getSubtitlePosition();
    public        TextView          offsetText;
    public        SimpleSubtitleView subtitleView;
    /**
     * Filled by updateOffsetText on its first call and reused afterwards.
     */
    public        String            offsetFormat;
    public        String            srtPath;
    /**
     * Player the preview subtitle binds to; it must be set before show for the binding to happen.
     */
    public        BaseVideoView     videoView;
    public        ImageView         upArrow;
    public ImageView downArrow;
    public ImageView leftArrow;
    public ImageView rightArrow;
    public SubtitleSettings settings;
    public Context        context;

    public SubtitleSettingsDialog(Context context) {
        super(context, R.style.kefu_dialog);
        this.context = context;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getWindow() != null) {
            BaseActivity.hideSystemUi(getWindow());
        }
    }

    @Override
    public void show() {
        // super.show runs onCreate the first time, so subtitleView already exists when the checks
        // below run.
        super.show();
        PrefUtils.logChunked("SubtitleSettingsDialog", "[Rowan_Debug] bindToMediaPlayer: " + videoView, false);
        if (subtitleView != null && videoView != null) {
            subtitleView.bindToMediaPlayer(videoView);
        }
        String subtitlePath = srtPath;
        PrefUtils.logChunked("SubtitleSettingsDialog", "[Rowan_Debug] setSrtSubtitlePath: " + subtitlePath, false);
        if (subtitleView != null) {
            srtPath = subtitlePath;
            subtitleView.setSubtitlePath(srtPath);
        }
    }

    @Override
    public void dismiss() {
        // On TV devices, closing without confirm leaves the stored values unchanged; elsewhere
        // every dismiss saves.
        if (!app.ui.util.ScreenUtil.isTvDevice(context)) {
            saveSettings();
        }
        super.dismiss();
    }

    public final void saveSettings() {
        // A new record is built each time from url and the two offsets; the settings field loaded
        // in onCreate is not reused.
        SubtitleSettings settings = new SubtitleSettings();
        settings.setUrl(url);
        settings.setTimeOffset(timeOffset);
        settings.setPositionOffset(positionOffset);
        SpUtils.put("subtitle_position", positionOffset);
        DatabaseManager.getInstance().subtitleSettingsDao.save(settings);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_subtitle_settings);

        if (!TextUtils.isEmpty(url)) {
            // Only timeOffset comes from the stored record; positionOffset is read again from
            // PrefUtils, and both keep their defaults when there is no record.
            settings = DatabaseManager.getInstance().getSubtitleSettings(url);
            if (settings != null) {
                timeOffset = settings.getTimeOffset();
                positionOffset = app.ui.util.PrefUtils.getSubtitlePosition();
            }
        }

        previewView = findViewById(R.id.view_subtitle_preview);
        upArrow = (ImageView) findViewById(R.id.iv_up);
        downArrow = (ImageView) findViewById(R.id.iv_down);
        leftArrow = (ImageView) findViewById(R.id.iv_left);
        rightArrow = (ImageView) findViewById(R.id.iv_right);
        offsetText = (TextView) findViewById(R.id.tv_offset);
        offsetText.setTextColor(app.ui.util.PrefUtils.getSubtitleColor());
        subtitleView = (SimpleSubtitleView) findViewById(R.id.tv_subtitle);
        subtitleView.setTextColor(app.ui.util.PrefUtils.getSubtitleColor());

        // On non-TV devices the preview gets px580 left and right margins, which narrows it.
        if (!app.ui.util.ScreenUtil.isTvDevice(context)) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) previewView.getLayoutParams();
            int margin = (int) context.getResources().getDimensionPixelSize(R.dimen.px580);
            layoutParams.setMargins(margin, 0, margin, 0);
            previewView.setLayoutParams(layoutParams);
        }

        // The show listener is registered after the offsets are loaded and the views are found, so
        // its updates use the loaded values.
        setOnShowListener(new DialogShowListener(this));

        upArrow.setOnClickListener(new IncreaseClickListener(this));
        downArrow.setOnClickListener(new DecreaseClickListener(this));
        leftArrow.setOnClickListener(new RewindClickListener(this));
        rightArrow.setOnClickListener(new ForwardClickListener(this));
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // Arrow keys animate on both press and release but change values only on ACTION_DOWN, so a
        // held key repeats the step with each repeated down event.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                animateArrow(leftArrow, R.drawable.ic_arrow_left_selected, R.drawable.ic_arrow_left, event);
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    timeOffset -= 1000;
                    updateOffsetText();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                animateArrow(rightArrow, R.drawable.ic_arrow_right_selected, R.drawable.ic_arrow_right, event);
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    timeOffset += 1000;
                    updateOffsetText();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                animateArrow(upArrow, R.drawable.ic_arrow_up_selected, R.drawable.ic_arrow_up, event);
                if (event.getAction() == KeyEvent.ACTION_DOWN && positionOffset < 50) {
                    positionOffset++;
                    updateSubtitlePosition();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                animateArrow(downArrow, R.drawable.ic_arrow_down_selected, R.drawable.ic_arrow_down, event);
                if (event.getAction() == KeyEvent.ACTION_DOWN && positionOffset > 0) {
                    positionOffset--;
                    updateSubtitlePosition();
                }
                break;
            // Confirm acts on release, saving and then closing; on non-TV devices dismiss saves
            // once more.
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    saveSettings();
                    dismiss();
                }
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * A press shows the selected drawable and calls animateScale with true; any other action shows
     * the plain drawable and passes false. Both calls pass 1.1 and a listener whose callbacks do
     * nothing.
     */
    public final void animateArrow(ImageView arrowView, int selectedResId, int unselectedResId, @NonNull KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            arrowView.setBackgroundResource(selectedResId);
            ViewAnimator.animateScale(arrowView, true, 1.1f, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animation) {
                }

                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                }

                @Override
                public void onAnimationCancel(@NonNull Animator animation) {
                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animation) {
                }
            });
        } else {
            arrowView.setBackgroundResource(unselectedResId);
            ViewAnimator.animateScale(arrowView, false, 1.1f, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animation) {
                }

                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                }

                @Override
                public void onAnimationCancel(@NonNull Animator animation) {
                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animation) {
                }
            });
        }
    }

    /**
     * The format is fixed from the first timeOffset seen and then reused. The magnitude is
     * formatted and the sign is put in front, so -3000 shows as "-" plus the text for 3000, and 0
     * has no sign.
     */
    public final void updateOffsetText() {
        if (offsetFormat == null) {
            offsetFormat = q0.INSTANCE.getTimeFormat(timeOffset);
        }
        subtitleView.setOffset(timeOffset);
        if (timeOffset == 0) {
            offsetText.setText(q0.INSTANCE.formatTime(offsetFormat, timeOffset));
        } else if (timeOffset < 0) {
            offsetText.setText(new StringBuilder().append("-").append(q0.INSTANCE.formatTime(offsetFormat, -timeOffset)).toString());
        } else {
            offsetText.setText(new StringBuilder().append("+").append(q0.INSTANCE.formatTime(offsetFormat, timeOffset)).toString());
        }
    }

    /**
     * Turns positionOffset into a bottom margin: the free height, preview minus subtitle, times
     * positionOffset over 50. With a 500 px preview, a 100 px subtitle and offset 25, the margin
     * is 400 * 25 / 50 = 200 px. Multiplying before dividing avoids losing the fraction to integer
     * division; if the views are not yet measured, the margin is 0.
     */
    public final void updateSubtitlePosition() {
        int i1 = (previewView.getMeasuredHeight() - subtitleView.getMeasuredHeight()) * positionOffset / 50;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) subtitleView.getLayoutParams();
        // At the top step, the subtitle is pinned to the preview's top with no margin, instead of
        // using the whole free height as a bottom margin.
        if (positionOffset == 50) {
            layoutParams.topToTop = R.id.view_subtitle_preview;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.bottomToBottom = R.id.view_subtitle_preview;
            layoutParams.setMargins(0, 0, 0, i1);

        }
        // Setting the params again is what applies the new constraints and margin.
        subtitleView.setLayoutParams(layoutParams);
    }
}
