/*
 * Fills a GestureCover's view fields from an inflated layout and clears them again. The
 * constructor looks up each view by resource id in the source tree and assigns it directly to the
 * target's fields, so those fields cannot be private. unbind drops the target reference before
 * nulling every field it set, so a second unbind call fails instead of silently repeating.
 */
package com.box.imtv.cover;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tv.playback.R;

// binding 实现界面赋值控件
public class GestureCover_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value afterwards marks this binding as cleared.
     */
    public GestureCover target;

    @UiThread
    public GestureCover_ViewBinding(GestureCover target, View source) {
        this.target = target;

        // findRequiredView throws if the id is not in source, so a layout missing any of these
        // views fails at bind time rather than later through a null field; the quoted string only
        // names the field in that error.
        target.mVolumeBox = Utils.findRequiredView(source, R.id.cover_player_gesture_operation_volume_box, "field 'mVolumeBox'");
        target.mBrightnessBox = Utils.findRequiredView(source, R.id.cover_player_gesture_operation_brightness_box, "field 'mBrightnessBox'");
        target.mSpeedBox = Utils.findRequiredView(source, R.id.cover_player_gesture_operation_speed_box, "field 'mSpeedBox'");
        // The AsType variant also casts, so a view of another class under this id fails here
        // rather than at first use.
        target.mVolumeIcon = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_volume_icon, "field 'mVolumeIcon'", ImageView.class);
        target.mVolumeText = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_volume_text, "field 'mVolumeText'", TextView.class);
        target.mBrightnessText = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_brightness_text, "field 'mBrightnessText'", TextView.class);
        target.mSpeedText = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_speed_text, "field 'mSpeedText'", TextView.class);
        target.mFastForwardBox = Utils.findRequiredView(source, R.id.cover_player_gesture_operation_fast_forward_box, "field 'mFastForwardBox'");
        target.mFastForwardStepTime = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_fast_forward_text_view_step_time, "field 'mFastForwardStepTime'", TextView.class);
        target.mFastForwardProgressTime = Utils.findRequiredViewAsType(source, R.id.cover_player_gesture_operation_fast_forward_text_view_progress_time, "field 'mFastForwardProgressTime'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GestureCover target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields makes any later unbind hit the exception above.
        this.target = null;

        // After this the cover no longer holds the views; code that touches these fields after
        // unbind sees null.
        target.mVolumeBox = null;
        target.mBrightnessBox = null;
        target.mSpeedBox = null;
        target.mVolumeIcon = null;
        target.mVolumeText = null;
        target.mBrightnessText = null;
        target.mSpeedText = null;
        target.mFastForwardBox = null;
        target.mFastForwardStepTime = null;
        target.mFastForwardProgressTime = null;
    }
}
