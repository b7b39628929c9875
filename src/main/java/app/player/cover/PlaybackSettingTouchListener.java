/*
 * Touch listener that closes the playback setting cover when a finger is lifted in the rightmost
 * quarter of the display.
 */
package app.player.cover;

import android.view.MotionEvent;
import android.view.View;

import app.ui.util.ScreenUtil;

import com.box.imtv.cover.PlaybackSettingCover;

public class PlaybackSettingTouchListener implements View.OnTouchListener {
    public final PlaybackSettingCover cover;

    public PlaybackSettingTouchListener(PlaybackSettingCover cover) {
        this.cover = cover;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Example: on a 1920-pixel-wide display the threshold is 1920 * 3 / 4 = 1440, so an up
        // event at x 1500 hides the cover and is consumed. Any other touch returns false and
        // passes on.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP &&
                motionEvent.getX() >= ScreenUtil.getDisplayWidth(cover.context) * 3 / 4) {
            cover.setCoverVisible(false);
            return true;
        }
        return false;
    }
}
