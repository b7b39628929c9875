/*
 * Connects the dialog's submit view to PasswordDialog.onClick through a debouncing listener, which
 * drops rapid repeat clicks, and undoes that link in unbind. findRequiredView throws if the layout
 * has no R.id.submit.
 */
package com.garrarel.imlive.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tv.playback.R;

public class PasswordDialog_ViewBinding implements Unbinder {
  public PasswordDialog target;

  public View view2131428259;

  @UiThread
  public PasswordDialog_ViewBinding(final PasswordDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    view2131428259 = view;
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
    // A second unbind throws. The first clears the listener and both references, so the dialog and
    // its view are no longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131428259.setOnClickListener(null);
    view2131428259 = null;
  }
}
