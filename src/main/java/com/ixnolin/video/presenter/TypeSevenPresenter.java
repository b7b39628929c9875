/*
 * Lays out a TypeSeven item as a two-row horizontal grid whose first card spans both rows. The
 * ViewHolder builds the grid once. On non-TV devices it sizes the grid height from the screen
 * width, and on all devices it sets a horizontal GridLayoutManager with a span rule for position 0
 * and adds per-position spacing. Each bind wraps the item's Vod list in a fresh ArrayObjectAdapter
 * rendered by ViewSevenContentPresenter, hands that adapter to the grid through
 * TypeSevenBridgeAdapter, and then adds the items.
 */
package com.ixnolin.video.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.Presenter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ad.TypeSevenBridgeAdapter;
import app.ui.util.ScreenUtil;

import app.screen.DensityUtils;

import com.ixnolin.video.bean.TypeSeven;
import com.ixnolin.video.bean.Vod;
import com.tv.playback.R;

import java.util.List;

public class TypeSevenPresenter extends Presenter {
    /**
     * Taken from the first parent and reused for every later create.
     */
    public Context context;
    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.type_seven_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof TypeSeven) {
            TypeSeven seven = (TypeSeven) item;
            ViewHolder sevenViewHolder = (ViewHolder) viewHolder;
            List<Vod> vods = seven.getWidgetsBeanList();
            // A new adapter on every bind, so a recycled holder never shows the previous item's
            // list.
            ArrayObjectAdapter objectAdapter = new ArrayObjectAdapter(new ViewSevenContentPresenter());
            TypeSevenBridgeAdapter adapter = new TypeSevenBridgeAdapter(sevenViewHolder, objectAdapter);
            sevenViewHolder.gridView.setAdapter(adapter);
            objectAdapter.addAll(0, vods);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    public static class ViewHolder extends Presenter.ViewHolder {
        public final HorizontalGridView gridView;
        public GridLayoutManager layoutManager;

        @SuppressLint("RestrictedApi")
        public ViewHolder(View itemView) {
            super(itemView);
            Context context =itemView.getContext() ;
            gridView = itemView.findViewById(R.id.hg_seven);
            boolean isTv = ScreenUtil.isTvDevice(gridView.getContext());
            // Four cards and three gaps share the width left after both side paddings. For
            // example, width 1920, padding 2*48 and margin 24 give (1920-96-72)/4 = 438, then
            // 438*240/464 = 226 after integer division, and a grid height of 2*226+24 = 476.
            if(!isTv){
                int margin = context.getResources().getDimensionPixelOffset(R.dimen.home_item_hori_margin);
                int visibilityWidth = ScreenUtil.getMaxScreenSize(context);
                int padding = context.getResources().getDimensionPixelOffset(R.dimen.home_gridview_padding_hori)*2;//兩邊的padding
                int width = (visibilityWidth-padding-3*margin)/ 4;
                int height = width * 240 / 464;
                gridView.getLayoutParams().height =height*2 + margin;
            }
            // Two rows, matching the span count of 2 given to the layout manager below.
            gridView.setNumRows(2);
            layoutManager = new GridLayoutManager(itemView.getContext(),2, GridLayoutManager.HORIZONTAL,false);
            // Position 0 takes both spans, so it fills the whole first column. After it, odd
            // positions fall in the top row and even positions fall in the bottom row of each
            // following column.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if(position == 0) return 2;
                    return 1;
                }
            });

            gridView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    RecyclerView.Adapter adapter = parent.getAdapter();
                    if (adapter == null) {
                        return;
                    }
                    final int count = adapter.getItemCount();
                    final int position = parent.getChildAdapterPosition(view);
                    // The branches run in order, so position 0 gets only its right gap even when
                    // it is also count-1. The last position gets only a 6 dp top gap and the
                    // second-to-last only a 6 dp bottom gap. Other even (bottom-row) positions get
                    // a top gap, and odd (top-row) positions get a right gap and a bottom gap.
                    if(position == 0){
                        outRect.set(0,
                                0,
                                isTv? DensityUtils.dpToPx(view.getContext(),16.0F):context.getResources().getDimensionPixelOffset(R.dimen.home_item_hori_margin),
                                0);
                    }else if(position == count-1) {
                        outRect.set(0, DensityUtils.dpToPx(view.getContext(), 6.0F), 0, 0);
                    } else if(position==count-2){
                        outRect.set(0, 0, 0, DensityUtils.dpToPx(view.getContext(), 6.0F));
                    } else if(position%2==0){
                        outRect.set(0, DensityUtils.dpToPx(view.getContext(), 6.0F),
                                isTv? DensityUtils.dpToPx(view.getContext(),16.0F):context.getResources().getDimensionPixelOffset(R.dimen.home_item_hori_margin),
                                0);
                    }else{
                        outRect.set(0, 0,
                                DensityUtils.dpToPx(view.getContext(), 16.0F),
                                isTv? DensityUtils.dpToPx(view.getContext(),6.0F):context.getResources().getDimensionPixelOffset(R.dimen.home_item_hori_margin));
                    }
                }
            });
            // FOCUS_SCROLL_ITEM scrolls only as far as needed to bring the focused card into view.
            gridView.setFocusScrollStrategy(HorizontalGridView.FOCUS_SCROLL_ITEM);
            gridView.setLayoutManager(layoutManager);
            // When the grid itself gains focus, focus passes to its first attached child. After
            // scrolling, that child is not necessarily adapter position 0.
            gridView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    View view = gridView.getChildAt(0);
                    if (hasFocus && view != null) {
                        view.requestFocus();
                    }
                }
            });
        }
    }
}
