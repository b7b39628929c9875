/*
 * A LinearLayoutManager that lays out a configurable amount of extra space beyond the visible
 * area. For a TvRecyclerView parent it hands child-rectangle scroll requests to that view, and for
 * any other parent it falls back to the standard behaviour.
 */
package com.box.imtv.widgets.owen.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class V7LinearLayoutManager extends LinearLayoutManager {
    /**
     * Extra pixels laid out past the viewport; it is public and read on each layout pass, so a
     * change takes effect at the next layout.
     */
    public int extraLayoutSpace = 500;

    public V7LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public int getExtraLayoutSpace(RecyclerView.State state) {
        return extraLayoutSpace;
    }
    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        // A TvRecyclerView decides itself how to bring the child on screen.
        if (parent instanceof TvRecyclerView) {
           // focusedChildVisible is not passed on along this path.
           return parent.requestChildRectangleOnScreen(child, rect, immediate);
        }
        else{
            return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
        }
    }
}
