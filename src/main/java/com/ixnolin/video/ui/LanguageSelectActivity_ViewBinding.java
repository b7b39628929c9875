/*
 * Binds LanguageSelectActivity's grid and title fields: the constructor looks both views up by id
 * in the source view and stores them on the target, failing if either is absent or of another
 * type.
 */
package com.ixnolin.video.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.leanback.widget.VerticalGridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tv.playback.R;

public class LanguageSelectActivity_ViewBinding implements Unbinder {
  public LanguageSelectActivity target;

  @UiThread
  public LanguageSelectActivity_ViewBinding(LanguageSelectActivity target, View source) {
    this.target = target;

    target.mGridViewLanguage = Utils.findRequiredViewAsType(source, R.id.gridview_language, "field 'mGridViewLanguage'", VerticalGridView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.language_select_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageSelectActivity target = this.target;
    // A second unbind throws because target was already cleared; nulling the view fields stops the
    // activity from holding the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridViewLanguage = null;
    target.mTvTitle = null;
  }
}
