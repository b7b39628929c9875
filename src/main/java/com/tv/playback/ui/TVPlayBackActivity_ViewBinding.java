/*
 * Binds the playback activity's view fields to views in its layout and releases them again. The
 * constructor looks each id up in the given source view and assigns the matching field on the
 * target. unbind sets every bound field back to null. The constructor must run before code reads
 * these fields, and unbind can succeed only once, following the Butter Knife Unbinder contract.
 */
package com.tv.playback.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.tv.playback.R;
import com.tv.playback.view.BaseVerticalGridView;

public class TVPlayBackActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second call finds it null and throws.
   */
  public TVPlayBackActivity target;

  /**
   * View lookups must happen on the UI thread, as the annotation states.
   */
  @UiThread
  public TVPlayBackActivity_ViewBinding(TVPlayBackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted description names the field in that error message.
    target.mPlayer = Utils.findRequiredViewAsType(source, R.id.playback_preview, "field 'mPlayer'", BaseVideoView.class);
    target.mListCategoryList = Utils.findRequiredViewAsType(source, R.id.list_category, "field 'mListCategoryList'", BaseVerticalGridView.class);
    target.mListPlaybackList = Utils.findRequiredViewAsType(source, R.id.list_playback, "field 'mListPlaybackList'", BaseVerticalGridView.class);
    target.mListWeek = Utils.findRequiredViewAsType(source, R.id.list_week, "field 'mListWeek'", BaseVerticalGridView.class);
    target.mListEpgs = Utils.findRequiredViewAsType(source, R.id.list_epgs, "field 'mListEpgs'", BaseVerticalGridView.class);
    target.mClListRoot = Utils.findRequiredViewAsType(source, R.id.cl_list_root, "field 'mClListRoot'", ConstraintLayout.class);
    // mViewFrame and mIvGuide use findRequiredView, so they are bound as plain Views with no type
    // check.
    target.mViewFrame = Utils.findRequiredView(source, R.id.view_frame, "field 'mViewFrame'");
    target.mProgressBarChannel = Utils.findRequiredViewAsType(source, R.id.progressbar_channel, "field 'mProgressBarChannel'", ProgressBar.class);
    target.mProgressBarLoading = Utils.findRequiredViewAsType(source, R.id.progressbar_loading, "field 'mProgressBarLoading'", ProgressBar.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
    target.mClStartFrame = Utils.findRequiredViewAsType(source, R.id.cl_guide, "field 'mClStartFrame'", ConstraintLayout.class);
    target.mClRemoteControlTips = Utils.findRequiredViewAsType(source, R.id.cl_remote_controll_tips, "field 'mClRemoteControlTips'", ConstraintLayout.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
    target.mIvGuide = Utils.findRequiredView(source, R.id.iv_guide_icon, "field 'mIvGuide'");
    target.mTvGuideTip = Utils.findRequiredViewAsType(source, R.id.tv_guide_tips, "field 'mTvGuideTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before the fields are nulled, so any
    // repeated call fails at the null check.
    TVPlayBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views after unbinding.
    target.mPlayer = null;
    target.mListCategoryList = null;
    target.mListPlaybackList = null;
    target.mListWeek = null;
    target.mListEpgs = null;
    target.mClListRoot = null;
    target.mViewFrame = null;
    target.mProgressBarChannel = null;
    target.mProgressBarLoading = null;
    target.mTvDescription = null;
    target.mClStartFrame = null;
    target.mClRemoteControlTips = null;
    target.mTvCountDown = null;
    target.mIvGuide = null;
    target.mTvGuideTip = null;
  }
}
