/*
 * Assigns LiveInfoCover's three bound views from the cover layout and nulls them on unbind. A
 * lookup throws if an id is missing or, for the two text fields, if the view is not a TextView.
 * unbind clears target first, so a second call throws.
 */
package com.box.imtv.cover;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tv.playback.R;

public class LiveInfoCover_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes a repeated unbind throw.
     */
    public LiveInfoCover target;

    @UiThread
    public LiveInfoCover_ViewBinding(LiveInfoCover target, View source) {
        this.target = target;

        target.channel_info = Utils.findRequiredViewAsType(source, R.id.channel_info, "field 'channel_info'", TextView.class);
        // Looked up as a plain View, since the cover only changes its visibility and alpha.
        target.mLiveInfoContainer = Utils.findRequiredView(source, R.id.live_info_container, "field 'mLiveInfoContainer'");
        target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LiveInfoCover target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.channel_info = null;
        target.mLiveInfoContainer = null;
        target.version = null;
    }
}
