/*
 * Presents a WidgetsBean as a titled horizontal row of Vod cards: each holder builds its own
 * HorizontalGridView, ArrayObjectAdapter and bridge adapter once, and each bind only swaps the
 * header text and the adapter's contents. Cards are drawn by a fresh ViewSixContentPresenter per
 * row, and the bridge adapter's item click opens VideoDetailActivity with the Vod id.
 */
package com.ixnolin.video.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.Presenter;

import app.ui.util.PrefUtils;

import com.box.imtv.widgets.focus.MyItemBridgeAdapter;
import com.ixnolin.video.bean.Vod;
import com.ixnolin.video.bean.WidgetsBean;
import com.ixnolin.video.ui.VideoDetailActivity;
import com.tv.playback.R;

public class ViewTenContentPresenter extends Presenter {
    /**
     * Captured from the first parent in onCreateViewHolder; here it is only used for inflating
     * rows.
     */
    public Context context;

    public static class ViewHolder extends Presenter.ViewHolder {
        public final HorizontalGridView gridView;
        public final TextView headerView;
        /**
         * Owned by this holder; binds replace its contents rather than creating a new adapter.
         */
        public ArrayObjectAdapter adapter;

        @SuppressLint("RestrictedApi")
        public ViewHolder(View view) {
            super(view);

            gridView = view.findViewById(R.id.ten_grid_view);
            headerView = view.findViewById(R.id.header_view);

            // The grid scrolls so that the focused card stays at its aligned position.
            gridView.setFocusScrollStrategy(HorizontalGridView.FOCUS_SCROLL_ALIGNED);

            int spacing = view.getResources().getDimensionPixelSize(R.dimen.px30);
            gridView.setHorizontalSpacing(spacing);
            // Pass focus on to the first item when the grid itself gets focus
            gridView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // getChildAt(0) is the first attached child view, which after scrolling need
                    // not be the first item in the adapter; with no children the focus stays on
                    // the grid.
                    View child = gridView.getChildAt(0);
                    if (hasFocus && child != null) {
                        child.requestFocus();
                    }
                }
            });

            // Each row gets a separate card presenter, whose own OnItemClickListener is never set
            // here.
            adapter = new ArrayObjectAdapter(new ViewSixContentPresenter());

            MyItemBridgeAdapter itemBridgeAdapter = new MyItemBridgeAdapter(adapter) {
                @Override
                public ItemClickListener getItemClickListener() {
                    // A new listener object is returned on each call; it sends only "video_id",
                    // whatever URLs the Vod carries.
                    return new ItemClickListener() {

                        @Override
                        public void onItemClick(View view, Presenter.ViewHolder ibViewHolder, Object ibItem, int ibPosition) {
                            // Items other than Vod are ignored on click.
                            if (ibItem instanceof Vod) {
                                Vod vod = (Vod) ibItem;
                                Intent intent = new Intent(ibViewHolder.view.getContext(), VideoDetailActivity.class);
                                intent.putExtra("video_id", vod.getVod_id());
                                ibViewHolder.view.getContext().startActivity(intent);
                            }
                        }
                    };
                }
            };

            gridView.setAdapter(itemBridgeAdapter);
            // Focused cards zoom by the medium factor; false turns off dimming of unfocused cards.
            FocusHighlightHelper.setupBrowseItemFocusHighlight(itemBridgeAdapter,
                    FocusHighlight.ZOOM_FACTOR_MEDIUM, false);
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (context == null) {
            context = parent.getContext();
        }

        View view = LayoutInflater.from(context).inflate(R.layout.view_ten_content_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Other item types leave the row unchanged.
        if (item instanceof WidgetsBean) {
            WidgetsBean widgetsBean = (WidgetsBean) item;
            ViewHolder holder = (ViewHolder) viewHolder;

            String title;
            // Chinese locales show the bean's name, all others its title.
            if (PrefUtils.isChineseLocale()) {
                title = widgetsBean.getName();
            } else {
                title = widgetsBean.getTitle();
            }

            // title must not be null, or isEmpty throws. The header is cleared when hidden or
            // empty, so a recycled row does not keep a previous header.
            if (widgetsBean.getShow() && !title.isEmpty()) {
                holder.headerView.setText(title);
            } else {
                holder.headerView.setText("");
            }

            // Clearing first keeps cards from a previously bound row out of this one.
            holder.adapter.clear();
            holder.adapter.addAll(0, widgetsBean.getVods());
        }
    }

    /**
     * The adapter keeps its items until the row is bound again.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

}
