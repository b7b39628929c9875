/*
 * Sets up Leanback rows of Vod tiles and opens a movie detail screen when one is clicked. It has
 * no shadow override, so the base presenter's shadow settings apply. Each row view holder gets
 * spacing and focus scrolling when it is initialized. The shared click listener passes the clicked
 * Vod's URL to MovieDetailActivity under the "groupLinks" key.
 */
package com.ixnolin.video.presenter.row;

import android.annotation.SuppressLint;
import android.content.Intent;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;

import com.box.imtv.base.BaseListRowPresenter;
import com.ixnolin.video.bean.Vod;
import com.ixnolin.video.ui.MovieDetailActivity;
import com.tv.playback.R;

public class ImageRowHeaderListRowPresenter extends BaseListRowPresenter {

    @SuppressLint("RestrictedApi")
    @Override
    public void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
        super.initializeRowViewHolder(holder);
        ListRowPresenter.ViewHolder vh = (ListRowPresenter.ViewHolder) holder;
        // The gap between cards comes from the home_item_hori_margin dimension, resolved through
        // the row view's context.
        vh.getGridView().setHorizontalSpacing(vh.view.getContext().getResources().getDimensionPixelSize(R.dimen.home_item_hori_margin));
        // ITEM scrolls the row only as far as needed to bring the newly focused card into view.
        vh.getGridView().setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ITEM);
        setOnItemViewClickedListener(new BaseOnItemViewClickedListener() {
            @Override
            public void
            onItemClicked(Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
                // Only Vod items react to clicks; anything else in the row is ignored.
                if (item instanceof Vod) {
                    ViewHolder vh = (ViewHolder) rowViewHolder;
                    Intent intent = new Intent(vh.getGridView().getContext(), MovieDetailActivity.class);
                    // The detail screen receives just the URL, not the whole Vod.
                    intent.putExtra("groupLinks", ((Vod) item).getUrl());
                    vh.getGridView().getContext().startActivity(intent);
                }

            }
        });
    }

}
