/*
 * One-shot layout listener that copies the live gesture cover view's laid-out width and height
 * into the cover once layout has run. It then unregisters itself.
 */
package app.player.cover;

import android.view.ViewTreeObserver;

import com.box.imtv.cover.LiveGestureCover;

public class LiveCoverSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final LiveGestureCover cover;

    public LiveCoverSizeListener(LiveGestureCover cover) {
        this.cover = cover;
    }

    @Override
    public void onGlobalLayout() {
        cover.width = cover.coverView.getWidth();
        cover.height = cover.coverView.getHeight();
        cover.coverView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
