/*
 * Binds CRActivity's six @BindView fields with ButterKnife. The constructor finds each id in the
 * source view and assigns it to the matching field, and unbind clears those fields and drops the
 * target, which works only once.
 */
package com.weldano.xo.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.imtv.widgets.DYLoadingView;
import com.weldano.xo.view.TvVerticalGridView;
import com.tv.playback.R;

public class CRActivity_ViewBinding implements Unbinder {
    public CRActivity target;

    @UiThread
    public CRActivity_ViewBinding(CRActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is of another type, and
        // the quoted text names the field in that error.
        target.mBtnSearch = Utils.findRequiredViewAsType(source, R.id.cl_button_layout, "field 'mBtnSearch'", ConstraintLayout.class);
        target.tag_list = Utils.findRequiredViewAsType(source, R.id.tag_list, "field 'tag_list'", TvVerticalGridView.class);
        target.video_list = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'video_list'", TvVerticalGridView.class);
        target.page_info = Utils.findRequiredViewAsType(source, R.id.page_info, "field 'page_info'", TextView.class);
        target.searching = Utils.findRequiredViewAsType(source, R.id.searching, "field 'searching'", DYLoadingView.class);
        target.tag_loading = Utils.findRequiredViewAsType(source, R.id.tag_loading, "field 'tag_loading'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CRActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind these fields are null, so any CRActivity code that touches the views later
        // throws a NullPointerException.
        target.mBtnSearch = null;
        target.tag_list = null;
        target.video_list = null;
        target.page_info = null;
        target.searching = null;
        target.tag_loading = null;
    }
}
