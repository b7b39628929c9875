/*
 * Connects a detail screen's inflated views to the fields of a BakVideoDetailActivity and sends
 * clicks on three containers to its onClick, then undoes all of it in unbind. The constructor
 * looks up every view by id in the given root and fails at once if one is missing or has another
 * type. The three clickable views are kept here so unbind can detach their listeners. unbind may
 * run only once per binding, and a second call throws.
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

public class BakVideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled; set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  public BakVideoDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener, since the target field alone is
   * cleared.
   */
  public View fullScreenView;

  public View favoriteView;

  public View updateView;

  @UiThread
  public BakVideoDetailActivity_ViewBinding(final BakVideoDetailActivity target, View source) {
    this.target = target;

    View view;
    // The string only labels the field in the exception thrown when the id is absent or the view
    // is not a BaseVideoView.
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.video_preview, "field 'mVideo'", BaseVideoView.class);
    target.video_name = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'video_name'", TextView.class);
    target.video_type = Utils.findRequiredViewAsType(source, R.id.video_type, "field 'video_type'", TextView.class);
    target.video_director = Utils.findRequiredViewAsType(source, R.id.video_director, "field 'video_director'", TextView.class);
    target.video_actors = Utils.findRequiredViewAsType(source, R.id.video_actors, "field 'video_actors'", TextView.class);
    target.video_introduction = Utils.findRequiredViewAsType(source, R.id.video_introduction, "field 'video_introduction'", TextView.class);
    target.seek_media = Utils.findRequiredViewAsType(source, R.id.seek_media, "field 'seek_media'", ScaleConstraintLayout.class);
    // The view is looked up once and then cast, so the same instance both fills the field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.full_screen, "field 'full_screen' and method 'onClick'");
    target.full_screen = Utils.castView(view, R.id.full_screen, "field 'full_screen'", ScaleConstraintLayout.class);
    fullScreenView = view;
    // Full screen, favorite and update all call the same target.onClick, so that method must tell
    // them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name differs from the layout id it is bound from, icon_collecting.
    target.icon_star = Utils.findRequiredViewAsType(source, R.id.icon_collecting, "field 'icon_star'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.favorite, "field 'collecting' and method 'onClick'");
    target.collecting = Utils.castView(view, R.id.favorite, "field 'collecting'", ScaleConstraintLayout.class);
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_update, "field 'update' and method 'onClick'");
    target.update = Utils.castView(view, R.id.cl_update, "field 'update'", ScaleConstraintLayout.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.episode_content = Utils.findRequiredViewAsType(source, R.id.episode_content, "field 'episode_content'", HorizontalGridView.class);
    target.episode_group = Utils.findRequiredViewAsType(source, R.id.episode_group, "field 'episode_group'", HorizontalGridView.class);
    target.recommend_content = Utils.findRequiredViewAsType(source, R.id.recommend_content, "field 'recommend_content'", HorizontalGridView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'scrollView'", MyNestedScrollView.class);
    target.mTvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'mTvRecommendTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BakVideoDetailActivity target = this.target;
    // Reading target into a local first means a second unbind fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as spent even if a later step throws.
    this.target = null;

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
    target.mTvRecommendTitle = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    updateView.setOnClickListener(null);
    updateView = null;
  }
}
