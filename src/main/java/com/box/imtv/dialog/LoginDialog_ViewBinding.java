/*
 * Fills LoginDialog's image field from the inflated view tree and nulls it again on unbind; each
 * binding may be unbound only once.
 */
package com.box.imtv.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tv.playback.R;

public class LoginDialog_ViewBinding implements Unbinder {
  public LoginDialog target;

  @UiThread
  public LoginDialog_ViewBinding(LoginDialog target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or is not an ImageView.
    target.logging_loading_image = Utils.findRequiredViewAsType(source, R.id.logging_loading_image, "field 'logging_loading_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginDialog target = this.target;
    // A second unbind fails here, because the target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logging_loading_image = null;
  }
}
