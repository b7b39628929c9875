/*
 * Binds ControllerCover's view fields to the children of its inflated layout and sends clicks on
 * the back icon and the play-state icon to target.onViewClick. The constructor looks up each view
 * by id and stores it on the target. It keeps the two clickable views in this binding so unbind
 * can detach their listeners later. unbind may run only once after construction: it drops the
 * target reference, nulls every field the constructor set, then removes both click listeners.
 */
package com.box.imtv.cover;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tv.playback.R;

public class ControllerCover_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind; a second call uses this to detect the repeat.
   */
  public ControllerCover target;

  public View backIconView;

  public View stateIconView;

  /**
   * Every lookup is required, so a layout without one of these ids fails here rather than leaving
   * a null field on the target.
   */
  @UiThread
  public ControllerCover_ViewBinding(final ControllerCover target, View source) {
    this.target = target;

    View view;
    // The description string names the target field in the error that findRequiredView raises when
    // the id is absent from source.
    target.mTopContainer = Utils.findRequiredView(source, R.id.cover_player_controller_top_container, "field 'mTopContainer'");
    target.mBottomContainer = Utils.findRequiredView(source, R.id.cover_player_controller_bottom_container, "field 'mBottomContainer'");
    // This view is both a field and a click source, so it is found once, cast to ImageView for the
    // field, and kept in backIconView for unbind.
    view = Utils.findRequiredView(source, R.id.cover_player_controller_image_view_back_icon, "field 'mBackIcon' and method 'onViewClick'");
    target.mBackIcon = Utils.castView(view, R.id.cover_player_controller_image_view_back_icon, "field 'mBackIcon'", ImageView.class);
    backIconView = view;
    // The debouncing listener forwards the clicked view itself, so one onViewClick handler serves
    // both icons and receives p0 to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_text_view_video_title, "field 'mTopTitle'", TextView.class);
    target.video_title = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'video_title'", TextView.class);
    // Same pattern as the back icon: one lookup, a cast for mStateIcon, a saved reference, and a
    // click forwarded to onViewClick.
    view = Utils.findRequiredView(source, R.id.cover_player_controller_image_view_play_state, "field 'mStateIcon' and method 'onViewClick'");
    target.mStateIcon = Utils.castView(view, R.id.cover_player_controller_image_view_play_state, "field 'mStateIcon'", ImageView.class);
    stateIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mCurrTime = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_text_view_curr_time, "field 'mCurrTime'", TextView.class);
    target.mTotalTime = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_text_view_total_time, "field 'mTotalTime'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.hvga = Utils.findRequiredViewAsType(source, R.id.hvga, "field 'hvga'", TextView.class);
    target.mTvEpisode = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_text_view_episode, "field 'mTvEpisode'", TextView.class);
    target.mIvSettings = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_settings, "field 'mIvSettings'", ImageView.class);
    target.mTvLongClickHint = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_long_hint, "field 'mTvLongClickHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ControllerCover target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopContainer = null;
    target.mBottomContainer = null;
    target.mBackIcon = null;
    target.mTopTitle = null;
    target.video_title = null;
    target.mStateIcon = null;
    target.mCurrTime = null;
    target.mTotalTime = null;
    target.mSeekBar = null;
    target.hvga = null;
    target.mTvEpisode = null;
    target.mIvSettings = null;
    target.mTvLongClickHint = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // holding the cover after unbinding.
    backIconView.setOnClickListener(null);
    backIconView = null;
    stateIconView.setOnClickListener(null);
    stateIconView = null;
  }
}
