/*
 * Receives a loaded drawable from Glide and sets it as the background of the detail activity's
 * preview view. It does this only while the activity is not destroyed and the view exists.
 */
package app.detail;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.ixnolin.video.ui.VideoDetailActivity;

/**
 * 视频海报目标回调处理类
 * 用于处理视频海报加载的回调
 */
public class VideoPosterTarget extends SimpleTarget<Drawable> {
    // 视频详情Activity实例
    public final VideoDetailActivity activity;
    
    /**
     * 构造函数
     * 
     * @param activity 视频详情Activity实例
     */
    public VideoPosterTarget(VideoDetailActivity activity) {
        // SIZE_ORIGINAL for both sides asks Glide for the image at its source size instead of one
        // scaled to a target view.
        super(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        this.activity = activity;
    }
    
    /**
     * 资源加载完成时的回调方法
     * 
     * @param resource 加载完成的Drawable资源
     * @param transition 过渡动画对象
     */
    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // 检查Activity是否已被销毁
        if (!activity.isDestroyed()) {
            // 如果海报对象不为空
            if (activity.iv_preview != null) {
                // 设置为预览图像的背景
                activity.iv_preview.setBackground(resource);
            }
        }
    }
}
