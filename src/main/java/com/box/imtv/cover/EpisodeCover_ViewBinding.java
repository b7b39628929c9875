/*
 * Fills EpisodeCover's container and grid fields from its inflated cover view; ButterKnife.bind in
 * EpisodeCover.onReceiverBind creates it and returns it as the unbinder. unbind nulls both fields
 * and throws if called a second time.
 */
package com.box.imtv.cover;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.imtv.widgets.NoFocusOutVerticalGridView;
import com.tv.playback.R;

public class EpisodeCover_ViewBinding implements Unbinder {
  public EpisodeCover target;

  @UiThread
  public EpisodeCover_ViewBinding(EpisodeCover target, View source) {
    this.target = target;

    target.mEpisodeContainer = Utils.findRequiredView(source, R.id.episode_cover_view, "field 'mEpisodeContainer'");
    // The grid lookup also checks the view type, so a missing id or a view that is not a
    // NoFocusOutVerticalGridView throws here.
    target.mEpisode = Utils.findRequiredViewAsType(source, R.id.episode_grid_view, "field 'mEpisode'", NoFocusOutVerticalGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EpisodeCover target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEpisodeContainer = null;
    target.mEpisode = null;
  }
}
