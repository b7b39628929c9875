/*
 * Binds the detail screen's views into a VideoDetailActivity, routes four of them to the
 * activity's onClick, and undoes both on unbind. The constructor finds each view by id under
 * source and casts it to its field type. For the full-screen, favorite, update and back views, it
 * also keeps the raw View in a field of this binding and attaches a debouncing listener that
 * forwards clicks to target.onClick. unbind nulls the activity fields and then detaches those four
 * listeners through the saved views. unbind works only once after construction.
 */
package com.ixnolin.video.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.leanback.widget.HorizontalGridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.imtv.widgets.MyNestedScrollView;
import com.box.imtv.widgets.ScaleConstraintLayout;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.tv.playback.R;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  public VideoDetailActivity target;

  /**
   * The four clickable views are held here, apart from the activity fields, so unbind can still
   * reach them to remove their listeners after those fields are nulled.
   */
  public View fullScreenView;

  public View favoriteView;

  public View updateView;

  public View backView;

  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity field, stored in
    // this binding, and given a listener.
    View view;
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.video_preview, "field 'mVideo'", BaseVideoView.class);
    target.video_name = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'video_name'", TextView.class);
    target.video_type = Utils.findRequiredViewAsType(source, R.id.video_type, "field 'video_type'", TextView.class);
    target.video_director = Utils.findRequiredViewAsType(source, R.id.video_director, "field 'video_director'", TextView.class);
    target.video_actors = Utils.findRequiredViewAsType(source, R.id.video_actors, "field 'video_actors'", TextView.class);
    target.video_introduction = Utils.findRequiredViewAsType(source, R.id.video_introduction, "field 'video_introduction'", TextView.class);
    target.seek_media = Utils.findRequiredViewAsType(source, R.id.seek_media, "field 'seek_media'", ScaleConstraintLayout.class);
    // The description names both the field and the onClick method, so a missing id reports that
    // the click handler could not be wired as well.
    view = Utils.findRequiredView(source, R.id.full_screen, "field 'full_screen' and method 'onClick'");
    target.full_screen = Utils.castView(view, R.id.full_screen, "field 'full_screen'", ScaleConstraintLayout.class);
    fullScreenView = view;
    // DebouncingOnClickListener turns a burst of clicks into a single doClick call, so a quick
    // double press triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners pass the clicked view through, so the one onClick method serves all
        // four views and must tell them apart by id.
        target.onClick(p0);
      }
    });
    target.icon_star = Utils.findRequiredViewAsType(source, R.id.icon_collecting, "field 'icon_star'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.favorite, "field 'collecting' and method 'onClick'");
    target.collecting = Utils.castView(view, R.id.favorite, "field 'collecting'", ScaleConstraintLayout.class);
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_update, "field 'update' and method 'onClick'");
    target.update = Utils.castView(view, R.id.cl_update, "field 'update'", ScaleConstraintLayout.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.episode_content = Utils.findRequiredViewAsType(source, R.id.episode_content, "field 'episode_content'", HorizontalGridView.class);
    target.episode_group = Utils.findRequiredViewAsType(source, R.id.episode_group, "field 'episode_group'", HorizontalGridView.class);
    target.recommend_content = Utils.findRequiredViewAsType(source, R.id.recommend_content, "field 'recommend_content'", HorizontalGridView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'scrollView'", MyNestedScrollView.class);
    target.iv_preview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'iv_preview'", ImageView.class);
    target.mTvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'mTvRecommendTitle'", TextView.class);
    // Bound as a plain View without a cast, so any view class fits this id.
    target.mVideoDebugView = Utils.findRequiredView(source, R.id.video_debug_view, "field 'mVideoDebugView'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    // A second unbind throws here before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field set in the constructor is nulled, including the four clickable ones.
    // The binding's own copies below are still needed for listener removal.
    target.mVideo = null;
    target.video_name = null;
    target.video_type = null;
    target.video_director = null;
    target.video_actors = null;
    target.video_introduction = null;
    target.seek_media = null;
    target.full_screen = null;
    target.icon_star = null;
    target.collecting = null;
    target.update = null;
    target.episode_content = null;
    target.episode_group = null;
    target.recommend_content = null;
    target.scrollView = null;
    target.iv_preview = null;
    target.mTvRecommendTitle = null;
    target.mVideoDebugView = null;
    target.mIvBack = null;

    // The listeners are removed through the views this binding saved, because the activity fields
    // are already null. This releases the anonymous listeners that capture the activity, and each
    // saved view is then dropped.
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
