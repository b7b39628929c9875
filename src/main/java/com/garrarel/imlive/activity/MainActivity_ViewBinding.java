/*
 * Binds MainActivity's load-hint TextView from the layout and clears it on unbind. The constructor
 * must run first, and unbind may run only once, because the second call throws.
 */
package com.garrarel.imlive.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tv.playback.R;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.data_load_hint = Utils.findRequiredViewAsType(source, R.id.data_load_hint, "field 'data_load_hint'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A null target means unbind already ran, so the repeated call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.data_load_hint = null;
    }
}
