/*
 * Lays out Vod tiles in a two-row horizontal grid and routes their clicks. Cards get a
 * focus-raised shadow with rounded corners. Each row is given spacing, two-row layout and a bold
 * white header when initialized. A click on a "more" tile opens MoreVideoActivity with the tile's
 * video bean. Any other Vod opens VideoDetailActivity with either its metadata and URL list, or
 * only its id.
 */
package com.ixnolin.video.presenter.row;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.ShadowOverlayHelper;

import app.screen.DensityUtils;

import com.box.imtv.App;
import com.box.imtv.base.BaseListRowPresenter;
import com.ixnolin.video.bean.Vod;
import com.ixnolin.video.ui.MoreVideoActivity;
import com.ixnolin.video.ui.VideoDetailActivity;
import com.tv.playback.R;

public class TwoRowListRowPresenter extends BaseListRowPresenter {

    @Override
    public ShadowOverlayHelper.Options createShadowOverlayOptions() {
        return ShadowOverlayHelper.Options.DEFAULT
                .dynamicShadowZ(0f, 50f)
                .roundedCornerRadius(App.instance.getResources().getDimensionPixelSize(R.dimen.command_item_radius));
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
        super.initializeRowViewHolder(holder);
        ListRowPresenter.ViewHolder vh = (ListRowPresenter.ViewHolder) holder;

        // Horizontal gaps use the shared home margin dimension. Vertical gaps are 15 dp converted
        // to pixels, separating the two rows.
        vh.getGridView().setHorizontalSpacing(vh.getGridView().getContext().getResources().getDimensionPixelSize(R.dimen.home_item_hori_margin));
        vh.getGridView().setVerticalSpacing(DensityUtils.dpToPx(vh.getGridView().getContext(), 15));
        vh.getGridView().setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ITEM);

        // With two rows the grid splits its items across both rows instead of one long strip.
        vh.getGridView().setNumRows(2);
        // The grid takes focus itself only when none of its cards can take it.
        vh.getGridView().setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        Presenter.ViewHolder viewHolder = vh.getHeaderViewHolder();
        TextView titleView = (TextView) viewHolder.view.findViewById(R.id.row_header);
        titleView.setTypeface(null, Typeface.BOLD);
        // 35 raw pixels, not density-scaled.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35);
        titleView.setTextColor(titleView.getContext().getResources().getColor(R.color.white));
        // The header gets px20 of space above it and px25 below it, before the first grid row.
        titleView.setPadding(0, titleView.getResources().getDimensionPixelSize(R.dimen.px20), 0, titleView.getResources().getDimensionPixelSize(R.dimen.px25));

        setOnItemViewClickedListener(new BaseOnItemViewClickedListener() {
            @Override
            public void
            onItemClicked(Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder rowViewHolder,
                          Object row) {
                if (item instanceof Vod) {
                    Vod vod = (Vod) item;
                    ViewHolder vh = (ViewHolder) rowViewHolder;
                    Context ctx = vh.getGridView().getContext();
                    // A "more" tile is recognized only by its name matching the localized "more"
                    // string; a regular video with that exact title would also open the more
                    // screen. A null name does not match.
                    if (ctx.getResources().getString(R.string.more).equals(vod.getName())) {
                        Intent intent = new Intent(ctx, MoreVideoActivity.class);
                        intent.putExtra("video_more", vod.getVideoBean());
                        ctx.startActivity(intent);
                    } else {
                        Intent intent = new Intent(ctx, VideoDetailActivity.class);
                        // A Vod that carries a URL list is sent with its title, date, description,
                        // type, flag and URLs. One without URLs gets only its id under "video_id".
                        if(vod.getUrls() != null) {
                            intent.putExtra("video_title", vod.getName());
                            intent.putExtra("video_date", vod.getVod_date());
                            intent.putExtra("video_tags", vod.getVod_desc());
                            intent.putExtra("video_type", vod.getVod_type());
                            intent.putExtra("video_flag", vod.getFlag());
                            intent.putStringArrayListExtra("video_urls", vod.getUrls());
                        } else intent.putExtra("video_id", vod.getVod_id());
                        // This starts the detail screen from the grid's context, the same one held
                        // in ctx.
                        vh.getGridView().getContext().startActivity(intent);
                    }
                }

            }
        });
    }

}
