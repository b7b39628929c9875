/*
 * Wraps libVLC's video layout as the player framework's RenderView so that a VLC player can draw
 * into it. getRenderView hands back the layout itself, and VlcMediaPlayer.attachViews casts it to
 * VLCVideoLayout. The constructors and the attach and measure steps defer to the base layout. The
 * sizing, rotation and aspect-ratio hooks do nothing here, so scaling is left to libVLC.
 */
package com.kk.taurus.playerbase.vlc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.player.base.core.render.AspectRatio;
import lib.player.base.core.render.RenderView;

import org.videolan.libvlc.util.VLCVideoLayout;

public class MyVLCVideoLayout extends VLCVideoLayout implements RenderView {

    private static final String TAG = "MyVLCVideoLayout";
    private boolean isReleased;

    public MyVLCVideoLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public MyVLCVideoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyVLCVideoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() { }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Returning this is what lets VlcMediaPlayer cast the result back to VLCVideoLayout; returning
     * any other view would make that cast throw.
     */
    @Override
    public View getRenderView() {
        return this;
    }

    @Override
    public boolean isReleased() {
        return false;
    }

    /**
     * Only sets the flag; the layout's surfaces are detached by VlcMediaPlayer.stop, not here.
     */
    @Override
    public void release() {
        isReleased = true;
    }

    @Override
    public void setRenderCallback(RenderCallback callback) { }

    @Override
    public void setVideoRotation(int degree) { }

    @Override
    public void setVideoSampleAspectRatio(int num, int den) { }

    @Override
    public void updateAspectRatio(AspectRatio aspectRatio) { }

    @Override
    public void updateVideoSize(int videoWidth, int videoHeight) { }

}
