/*
 * Looks up the cover's grid, container view and version text in the inflated cover view and
 * assigns them to its public fields, failing with an error that names the field when a required
 * view is absent. unbind clears those fields again.
 */
package com.box.imtv.cover;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.leanback.widget.VerticalGridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tv.playback.R;

public class PlaybackSettingCover_ViewBinding implements Unbinder {
  public PlaybackSettingCover target;

  @UiThread
  public PlaybackSettingCover_ViewBinding(PlaybackSettingCover target, View source) {
    this.target = target;

    target.cover_setting_grid = Utils.findRequiredViewAsType(source, R.id.cover_setting_grid, "field 'cover_setting_grid'", VerticalGridView.class);
    target.cover_setting_view = Utils.findRequiredView(source, R.id.cover_setting_view, "field 'cover_setting_view'");
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_apk_version, "field 'mTvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaybackSettingCover target = this.target;
    // A second unbind call throws, since the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover_setting_grid = null;
    target.cover_setting_view = null;
    target.mTvVersion = null;
  }
}
