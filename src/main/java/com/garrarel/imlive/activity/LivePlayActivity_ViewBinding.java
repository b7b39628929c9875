/*
 * Binds the views of the live-play layout into the matching fields of a LivePlayActivity and
 * clears those fields again. The constructor looks up each view by id under the source view and
 * writes it into the target. unbind nulls the same fields. The constructor must run before unbind,
 * and unbind may run only once per binding.
 */
package com.garrarel.imlive.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldano.xo.view.TvVerticalGridView;
import com.box.imtv.widgets.owen.widget.TvRecyclerView;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.tv.playback.R;

public class LivePlayActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity while it is bound; unbind sets it to null, which is how a second unbind
     * is detected.
     */
    public LivePlayActivity target;

    @UiThread
    public LivePlayActivity_ViewBinding(LivePlayActivity target, View source) {
        this.target = target;

        // With Butterknife's findRequired helpers, a missing id or a view of the wrong class
        // throws, and the message includes the quoted field description.
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", BaseVideoView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number_id, "field 'number'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextClock.class);
        target.group_info = Utils.findRequiredViewAsType(source, R.id.group_info, "field 'group_info'", TextView.class);
        // This one is looked up without a type, so the field receives a plain View whatever the
        // layout's element is.
        target.tvLeftChannelListLayout = Utils.findRequiredView(source, R.id.tvLeftChannelLayout, "field 'tvLeftChannelListLayout'");
        target.mChannelGroupView = Utils.findRequiredViewAsType(source, R.id.tv_channel_group, "field 'mChannelGroupView'", TvVerticalGridView.class);
        target.mLiveChannelView = Utils.findRequiredViewAsType(source, R.id.tv_channel_item, "field 'mLiveChannelView'", TvVerticalGridView.class);
        target.tvRightSettingLayout = Utils.findRequiredViewAsType(source, R.id.tvRightSettingLayout, "field 'tvRightSettingLayout'", LinearLayout.class);
        target.mSettingGroupView = Utils.findRequiredViewAsType(source, R.id.mSettingGroupView, "field 'mSettingGroupView'", TvRecyclerView.class);
        target.mSettingItemView = Utils.findRequiredViewAsType(source, R.id.mSettingItemView, "field 'mSettingItemView'", TvRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LivePlayActivity target = this.target;
        // A second unbind throws here instead of silently nulling fields of an activity that is no
        // longer tracked.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoView = null;
        target.number = null;
        target.tvTime = null;
        target.group_info = null;
        target.tvLeftChannelListLayout = null;
        target.mChannelGroupView = null;
        target.mLiveChannelView = null;
        target.tvRightSettingLayout = null;
        target.mSettingGroupView = null;
        target.mSettingItemView = null;
    }
}
