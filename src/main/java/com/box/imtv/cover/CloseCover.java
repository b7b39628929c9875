/*
 * Player cover that shows a close icon and turns a click on it into receiver event -101 for other
 * receivers to handle. It reacts to no player, error or receiver events. onCreateCoverView must
 * build the view before onReceiverBind runs, since ButterKnife binds against coverView.
 */
package com.box.imtv.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import playerkit.receiver.PlayerCover;

import com.tv.playback.R;

public class CloseCover extends PlayerCover {
    @BindView(R.id.iv_close)
    public ImageView mCloseIcon;

    public Unbinder unbinder;

    protected CloseCover() {
        super(null);
    }

    @Override
    public void onErrorEvent(int dataKey, Bundle bundle) {

    }

    @Override
    public void onPlayerEvent(int dataKey, Bundle bundle) {

    }

    @Override
    public void onReceiverEvent(int dataKey, Bundle bundle) {

    }

    @Override
    public void onReceiverBind() {
        // ButterKnife locates CloseCover_ViewBinding by name, fills mCloseIcon and attaches the
        // click handler. The returned unbinder is kept so the binding can be undone.
        unbinder = ButterKnife.bind(this, coverView);
    }

    @Override
    public int getCoverLevel() {
        return 42;
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_close_cover, null);
    }

    @OnClick({R.id.iv_close})
    public void onViewClick(View view) {
        // No bundle is sent, so receivers act on the event code alone.
        notifyReceiverEvent(-101, null);
    }
}
