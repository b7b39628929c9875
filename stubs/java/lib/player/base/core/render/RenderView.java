package lib.player.base.core.render;

import android.view.View;

/**
 * Stand-in for playerbase's render view contract (not served by any registry): what a decoder may
 * draw into. The app's MyVLCVideoLayout implements it and VlcMediaPlayer.attachViews reads
 * getRenderView().
 */
public interface RenderView {

    View getRenderView();

    boolean isReleased();

    void release();

    void setRenderCallback(RenderCallback callback);

    void setVideoRotation(int degree);

    void setVideoSampleAspectRatio(int num, int den);

    void updateAspectRatio(AspectRatio aspectRatio);

    void updateVideoSize(int videoWidth, int videoHeight);

    /** Surface lifecycle callback of a render view; no caller uses any member of it. */
    interface RenderCallback {
    }
}
