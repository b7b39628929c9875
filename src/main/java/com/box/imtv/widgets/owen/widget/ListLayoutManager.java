/*
 * A BaseLayoutManager whose layoutChildren only prepares the shared layoutState from the occupier
 * size with margins and places no children itself.
 */
package com.box.imtv.widgets.owen.widget;

import androidx.recyclerview.widget.RecyclerView;

import com.box.imtv.widgets.owen.BaseLayoutManager;
import com.box.imtv.widgets.owen.TwoWayLayoutManager;
import app.core.ui.overlay.layout.items.LayoutItem;

public class ListLayoutManager extends BaseLayoutManager {

    @Override
    public void layoutItem(LayoutItem item, int itemPosition, TwoWayLayoutManager.Direction direction) {
        throw null;
    }

    @Override
    public void layoutChildren(int orientation, int occupierSizeWithMargin, RecyclerView.Recycler recycler, RecyclerView.State state) {
        layoutState.setup(occupierSizeWithMargin);
    }

    @Override
    public int getLayoutType() {
        // Type 1 here, against 0 in GridLayoutManager.
        return 1;
    }
}
