/*
 * The bridge adapter supplies the row's ViewHolder, and its BaseVideoView is given a new live
 * DataSource and started on each valid click.
 */
package com.garrarel.imlive.presenter;

import android.view.View;

import androidx.leanback.widget.Presenter;

import com.box.imtv.widgets.focus.MyItemBridgeAdapter;
import com.garrarel.imlive.bean.LiveChannelItem;
import com.kk.taurus.playerbase.entity.DataSource;

/**
 * Switches the row's preview player to the chosen channel.
 */
public class PreviewItemClickListener implements MyItemBridgeAdapter.ItemClickListener {
    public final PreviewBridgeAdapter bridgeAdapter;

    public PreviewItemClickListener(PreviewBridgeAdapter bridgeAdapter) {
        this.bridgeAdapter = bridgeAdapter;
    }

    @Override
    public void onItemClick(View view, Presenter.ViewHolder holder, Object item, int position) {
        // Non-channel items and channels with an empty URL are ignored, so the current stream
        // keeps playing. getUrl must not be null.
        if (item instanceof LiveChannelItem) {
            LiveChannelItem liveChannelItem = (LiveChannelItem) item;
            if (!liveChannelItem.getUrl().isEmpty()) {
                DataSource mediaSource = new DataSource(liveChannelItem.getUrl());
                // The tid stored as the source id is what the row's background click later reads
                // back to open TvLiveActivity on this channel.
                mediaSource.setId(liveChannelItem.getTid());
                mediaSource.setLive(true);
                // The new source is set first and then started, replacing whatever the row was
                // playing.
                bridgeAdapter.holder.player.setDataSource(mediaSource);
                bridgeAdapter.holder.player.start();
            }
        }
    }
}
