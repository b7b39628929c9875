/*
 * Wires a ControllerCover to the child views of its inflated layout. The constructor looks up each
 * required child by id, casts it to the type of the target's field and assigns it, then routes
 * clicks on the play-state icon to the target's onViewClick. unbind reverses this: it nulls every
 * bound field and detaches the listener. It works once per binding, since a second call finds the
 * target already cleared.
 */
package com.tv.playback.cover;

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
  public ControllerCover target;

  public View stateIconView;

  @UiThread
  public ControllerCover_ViewBinding(ControllerCover target, View view) {
    this.target = target;

    target.mBottomContainer = Utils.findRequiredView(view, R.id.cover_player_controller_bottom_container, "field 'mBottomContainer'");
    target.video_title=Utils.findRequiredViewAsType(view, R.id.video_title, "field 'video_title'", TextView.class);
    // The local shadows the field of the same name, so it is stored explicitly in
    // this.stateIconView, which lets unbind reach it to remove the listener.
    View stateIconView = Utils.findRequiredView(view, R.id.cover_player_controller_image_view_play_state, "field 'mStateIcon' and method 'onViewClick'");
    target.mStateIcon = Utils.castView(stateIconView, R.id.cover_player_controller_image_view_play_state, "field 'mStateIcon'", ImageView.class);
    this.stateIconView = stateIconView;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches onViewClick
    // once.
    stateIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mCurrTime = Utils.findRequiredViewAsType(view, R.id.cover_player_controller_text_view_curr_time, "field 'mCurrTime'", TextView.class);
    target.mTotalTime = Utils.findRequiredViewAsType(view, R.id.cover_player_controller_text_view_total_time, "field 'mTotalTime'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(view, R.id.cover_player_controller_seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.hvga=Utils.findRequiredViewAsType(view, R.id.hvga, "field 'hvga'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ControllerCover target = this.target;
    // A repeated unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomContainer = null;
    target.video_title=null;
    target.mStateIcon = null;
    target.mCurrTime = null;
    target.mTotalTime = null;
    target.mSeekBar = null;
    target.hvga=null;

    // Removing the listener releases the anonymous class, which still references the target.
    stateIconView.setOnClickListener(null);
    stateIconView = null;
  }
}
