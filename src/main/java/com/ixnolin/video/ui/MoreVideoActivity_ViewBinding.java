/*
 * Connects MoreVideoActivity's view fields to its layout: the constructor looks up each view by id
 * in source and stores it in the target, and unbind clears those fields and the target.
 * Construction must follow inflation, and unbind may run only once.
 */
package com.ixnolin.video.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.leanback.widget.VerticalGridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.imtv.widgets.MoreVerticalGridView;
import com.tv.playback.R;

/**
 * Binds the annotated views of MoreVideoActivity from the inflated layout and releases them on
 * unbind (the binding ButterKnife generates; the first commit lacks it).
 */
public class MoreVideoActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind fails on it.
     */
    public MoreVideoActivity target;

    @UiThread
    public MoreVideoActivity_ViewBinding(MoreVideoActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is missing or the view has
        // another type, so a layout mismatch shows up at bind time.
        target.mTvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter_tip, "field 'mTvFilter'", TextView.class);
        target.mGridViewFilterType = Utils.findRequiredViewAsType(source, R.id.gridview_filter_types, "field 'mGridViewFilterType'", VerticalGridView.class);
        target.mGridViewFilterContents = Utils.findRequiredViewAsType(source, R.id.gridview_filter_contents, "field 'mGridViewFilterContents'", MoreVerticalGridView.class);
        target.mBtnSearch = Utils.findRequiredViewAsType(source, R.id.cl_button_layout, "field 'mBtnSearch'", ConstraintLayout.class);
        target.mTvNotData = Utils.findRequiredViewAsType(source, R.id.tv_not_data, "field 'mTvNotData'", TextView.class);
        target.loading_id_group = Utils.findRequiredViewAsType(source, R.id.video_group, "field 'loading_id_group'", Group.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local and cleared first, so a repeated call finds null and throws.
        MoreVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the layout be collected while the activity lives on.
        target.mTvFilter = null;
        target.mGridViewFilterType = null;
        target.mGridViewFilterContents = null;
        target.mBtnSearch = null;
        target.mTvNotData = null;
        target.loading_id_group = null;
    }
}
