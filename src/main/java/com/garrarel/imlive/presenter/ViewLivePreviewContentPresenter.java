/*
 * Renders a preview row made of a video player, a grid of the row's channels and a background view
 * that opens full-screen live playback. Binding a Channel with at least one entry fills the grid
 * through a PreviewBridgeAdapter and starts the first channel's stream. Clicks in the grid switch
 * the same player through PreviewItemClickListener. Each ViewHolder subscribes to
 * PreviewStateEvent on EventBus: it registers in its constructor and again on attach, and
 * unregisters on detach, where playback also stops.
 */
package com.garrarel.imlive.presenter;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.leanback.widget.Presenter;

import app.params.PreviewStateEvent;

import com.box.imtv.bean.Channel;
import com.weldano.xo.view.TvVerticalGridView;
import com.ixnolin.video.ui.IMActivity;
import com.garrarel.imlive.activity.TvLiveActivity;
import com.garrarel.imlive.bean.LiveChannelItem;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.tv.playback.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ViewLivePreviewContentPresenter extends Presenter {

    /**
     * Cached from the first parent; used here only to inflate the row.
     */
    public Context context;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_live_preview_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final Presenter.ViewHolder holder, final Object data) {
        // Non-Channel data and channels with an empty list change nothing, so the holder keeps the
        // grid and stream from its earlier bind.
        if (data instanceof Channel) {
            final Channel channel = (Channel) data;
            if (channel != null && channel.getChannels().size() > 0) {
                ViewHolder previewHolder = (ViewHolder) holder;

                // Each bind builds a new list adapter and bridge that replace the grid's previous
                // ones. The bridge is given this row's holder so grid clicks drive this row's
                // player.
                ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(new ViewChannelPreviewPresenter());
                listRowAdapter.addAll(0, channel.getChannels());
                PreviewBridgeAdapter previewBridgeAdapter = new PreviewBridgeAdapter(this, listRowAdapter, previewHolder);
                previewHolder.gridView.setAdapter(previewBridgeAdapter);
                // Focused cells zoom by the small factor, and the false argument turns off
                // dimming.
                FocusHighlightHelper.setupBrowseItemFocusHighlight(previewBridgeAdapter, FocusHighlight.ZOOM_FACTOR_SMALL, false);

                // Only the first channel plays automatically. If its URL is empty, the player is
                // left untouched. Its tid becomes the source id that the background click reads.
                if (!channel.getChannels().get(0).getUrl().isEmpty()) {
                    DataSource mediaSource = new DataSource(channel.getChannels().get(0).getUrl());
                    mediaSource.setId(channel.getChannels().get(0).getTid());
                    mediaSource.setLive(true);
                    previewHolder.player.setDataSource(mediaSource);
                    previewHolder.player.start();
                }
            }
        }
    }

    @Override
    public void onUnbindViewHolder(final Presenter.ViewHolder holder) {

    }

    @Override
    public void onViewDetachedFromWindow(Presenter.ViewHolder viewHolder) {
        ViewHolder previewHolder = (ViewHolder) viewHolder;
        // Stopping on detach ends playback for rows that leave the window. Unregistering only when
        // registered keeps the calls paired with attach.
        previewHolder.player.stopPlayback();
        if (EventBus.getDefault().isRegistered(previewHolder)) {
            EventBus.getDefault().unregister(previewHolder);
        }
        super.onViewDetachedFromWindow(viewHolder);
    }

    @Override
    public void onViewAttachedToWindow(Presenter.ViewHolder viewHolder) {
        // A new holder is already registered by its constructor, and EventBus throws on a second
        // register of the same subscriber, so the check is needed on the first attach.
        super.onViewAttachedToWindow(viewHolder);
        if (!EventBus.getDefault().isRegistered(viewHolder)) {
            EventBus.getDefault().register(viewHolder);
        }
    }

    public static class ViewHolder extends Presenter.ViewHolder {

        /**
         * Target of grid clicks, of bind autoplay and of the pause and stop events.
         */
        public BaseVideoView player;
        public TvVerticalGridView gridView;
        public View backgroundView;

        public ViewHolder(View view) {
            super(view);

            // Each holder registers with EventBus at construction; it is unregistered while detached
            // from the window and registered again when reattached.
            EventBus.getDefault().register(this);
            player = view.findViewById(R.id.preview);
            gridView = view.findViewById(R.id.preview_live);
            backgroundView = view.findViewById(R.id.preview_bg);
            // The background click is wired only when the layout contains both the player and the
            // background view.
            if (player != null && backgroundView != null) {
                backgroundView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If no source was ever set, the intent carries no channel id.
                        DataSource mediaSource = player.getDataSource();
                        Intent intent = new Intent(view.getContext(), TvLiveActivity.class);
                        if (mediaSource != null)
                            intent.putExtra("suggest_intent_data_id", (int) mediaSource.getId());
                        player.pause();
                        // The view's context must be an IMActivity for this cast. The player is
                        // the shared element under the name previewView.
                        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((IMActivity) view.getContext(), player, "previewView");
                        ContextCompat.startActivity(view.getContext(), intent, options.toBundle());
                    }
                });
            }
        }

        // State 1080 pauses the preview, 1081 stops it.
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void OnPreviewChangeState(PreviewStateEvent stateEvent) {
            // The MAIN thread mode delivers events on the UI thread. A holder without a player, or
            // any other state value, ignores the event.
            if (player != null) {
                if (stateEvent.start == 1080) {
                    player.pause();
                } else if (stateEvent.start == 1081) {
                    player.stopPlayback();
                }
            }
        }

    }
}
