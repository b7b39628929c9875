/*
 * One-shot layout listener that stores the screen's longer side as the gesture cover's width and
 * its shorter side as its height. It then unregisters itself, so later layouts do not overwrite
 * those values.
 */
package app.player.cover;

import android.view.ViewTreeObserver;

import app.ui.util.ScreenUtil;

import com.box.imtv.cover.GestureCover;

public class CoverSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final GestureCover cover;

    public CoverSizeListener(GestureCover cover) {
        this.cover = cover;
    }

    @Override
    public void onGlobalLayout() {
        cover.width = ScreenUtil.getMaxScreenSize(cover.context);
        cover.height = ScreenUtil.getMinScreenSize(cover.context);
        cover.coverView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
