/*
 * Connects a preview row's channel list to its grid and keeps that row's ViewHolder, so a click on
 * any channel in the grid reaches that row's player.
 */
package com.garrarel.imlive.presenter;

import androidx.leanback.widget.ObjectAdapter;

import com.box.imtv.widgets.focus.MyItemBridgeAdapter;

public class PreviewBridgeAdapter extends MyItemBridgeAdapter {
    public final ViewLivePreviewContentPresenter.ViewHolder holder;

    public PreviewBridgeAdapter(ViewLivePreviewContentPresenter presenter, ObjectAdapter adapter, ViewLivePreviewContentPresenter.ViewHolder holder) {
        super(adapter);
        this.holder = holder;
    }

    @Override
    public ItemClickListener getItemClickListener() {
        // A new listener is created on each call, tied to this adapter and, through it, to the row
        // holder.
        return new PreviewItemClickListener(this);
    }
}
