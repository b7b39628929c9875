/*
 * Connects CloseCover to its inflated view. The constructor looks up the close icon, stores it in
 * the cover and routes clicks to onViewClick, and unbind undoes both. Construction runs on the UI
 * thread once the layout exists.
 */
package com.box.imtv.cover;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tv.playback.R;

public class CloseCover_ViewBinding implements Unbinder {

    public CloseCover target;
    public View clickView;

    @UiThread
    public CloseCover_ViewBinding(CloseCover target, View source) {
        this.target = target;
        View clickViewCloseIcon;
        //关闭
        clickViewCloseIcon = Utils.findRequiredView(source, R.id.iv_close, "field 'mCloseIcon' and method 'onViewClick'");
        target.mCloseIcon = Utils.castView(clickViewCloseIcon, R.id.iv_close, "field 'mCloseIcon'", ImageView.class);
        clickView = clickViewCloseIcon;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid
        // double press reaches onViewClick once.
        clickViewCloseIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CloseCover target = this.target;
        // A second unbind fails here because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCloseIcon = null;

        // Clearing the listener stops the view from calling back into a cover that has already
        // been unbound.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
