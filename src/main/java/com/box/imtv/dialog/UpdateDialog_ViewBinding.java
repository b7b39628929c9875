/*
 * Wires the cancel, update and background-update views of UpdateDialog to its onClick through
 * debouncing listeners. It keeps each view so that unbind can detach the listeners and drop the
 * references; unbind may run only once.
 */
package com.box.imtv.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tv.playback.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  public UpdateDialog target;

  public View cancelView;

  public View updateView;

  public View backgroundView;

  @UiThread
  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread has handled
    // the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons call the same handler, which branches on the view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update, "method 'onClick'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.background_update, "method 'onClick'");
    backgroundView = view;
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
    // A second unbind throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from keeping the dialog reachable through the
    // anonymous classes.
    cancelView.setOnClickListener(null);
    cancelView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    backgroundView.setOnClickListener(null);
    backgroundView = null;
  }
}
