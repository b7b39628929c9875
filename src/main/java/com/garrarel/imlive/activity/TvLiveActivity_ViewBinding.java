/*
 * Binds the views of the live-TV layout into TvLiveActivity's fields and clears them again. The
 * constructor resolves each id under the source view: the player, four grid views for channel
 * groups, channels and settings, hint texts, a clock, a logo animation, a loading container and an
 * exit button. unbind nulls exactly the same fields. It must run at most once, because the target
 * is cleared first and a second call throws.
 */
package com.garrarel.imlive.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.imtv.widgets.AnimLogoView;
import com.box.imtv.widgets.LiveVerticalGridView;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.tv.playback.R;

public class TvLiveActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; nulling it in unbind marks the binding as released.
     */
    public TvLiveActivity target;

    @UiThread
    public TvLiveActivity_ViewBinding(TvLiveActivity target, View source) {
        this.target = target;

        // Field and id names differ here (mVideoView, player_view), so renaming either side means
        // editing this line.
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'mVideoView'", BaseVideoView.class);
        target.channelGroupView = Utils.findRequiredViewAsType(source, R.id.channel_group, "field 'channelGroupView'", LiveVerticalGridView.class);
        target.channelItemView = Utils.findRequiredViewAsType(source, R.id.channel_item, "field 'channelItemView'", LiveVerticalGridView.class);
        target.settingItemView = Utils.findRequiredViewAsType(source, R.id.setting_item_view, "field 'settingItemView'", LiveVerticalGridView.class);
        target.settingGroupView = Utils.findRequiredViewAsType(source, R.id.setting_group_view, "field 'settingGroupView'", LiveVerticalGridView.class);
        // group_info is filled from channel_group_info; the id and the field name do not match.
        target.group_info = Utils.findRequiredViewAsType(source, R.id.channel_group_info, "field 'group_info'", TextView.class);
        // Looked up without a type check, so operating_tips receives a plain View; channelLiveView
        // and setting_player_view below are bound the same way.
        target.operating_tips = Utils.findRequiredView(source, R.id.operating_tips, "field 'operating_tips'");
        target.time_hint = Utils.findRequiredViewAsType(source, R.id.time_hint, "field 'time_hint'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextClock.class);
        target.channelLiveView = Utils.findRequiredView(source, R.id.channelLiveView, "field 'channelLiveView'");
        target.setting_player_view = Utils.findRequiredView(source, R.id.setting_player_view, "field 'setting_player_view'");
        target.channel_number = Utils.findRequiredViewAsType(source, R.id.channel_number, "field 'channel_number'", TextView.class);
        target.animLogoView = Utils.findRequiredViewAsType(source, R.id.anim_logo, "field 'animLogoView'", AnimLogoView.class);
        // The loading container must be a ConstraintLayout in the layout, or the typed lookup
        // throws.
        target.data_load_view = Utils.findRequiredViewAsType(source, R.id.data_load_view, "field 'data_load_view'", ConstraintLayout.class);
        target.mBtnExit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TvLiveActivity target = this.target;
        // Rejects a repeated unbind; the fields were already nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoView = null;
        target.channelGroupView = null;
        target.channelItemView = null;
        target.settingItemView = null;
        target.settingGroupView = null;
        target.group_info = null;
        target.operating_tips = null;
        target.time_hint = null;
        target.tvTime = null;
        target.channelLiveView = null;
        target.setting_player_view = null;
        target.channel_number = null;
        target.animLogoView = null;
        target.data_load_view = null;
        target.mBtnExit = null;
    }
}
