/*
 * Sets SettingCover's two view fields by looking up their ids in the source view, and fails at
 * once if either view is absent. unbind sets both fields to null again and drops the target.
 */
package com.box.imtv.cover;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.imtv.widgets.SettingVerticalGridView;
import com.tv.playback.R;

public class SettingCover_ViewBinding implements Unbinder {
    public SettingCover target;

    @UiThread
    public SettingCover_ViewBinding(SettingCover target, View source) {
        this.target = target;

        target.cover_setting_grid = Utils.findRequiredViewAsType(source, R.id.cover_setting_grid, "field 'cover_setting_grid'", SettingVerticalGridView.class);
        target.cover_setting_view = Utils.findRequiredView(source, R.id.cover_setting_view, "field 'cover_setting_view'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingCover target = this.target;
        // A second call to unbind throws, since the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cover_setting_grid = null;
        target.cover_setting_view = null;
    }
}
