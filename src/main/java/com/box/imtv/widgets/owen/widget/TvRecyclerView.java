/*
 * Extends RecyclerView for D-pad use: each attached item is made focusable and gets a click
 * listener, focus changes become pre-selected and selected callbacks, and the focused item is
 * drawn on top. mSelectedItem is the state these paths share: requestChildFocus sets it,
 * clearChildFocus clears it and getChildDrawingOrder reads it. requestChildRectangleOnScreen
 * brings a focused item into view, moving the list only as far as needed to fit the item inside
 * the padding.
 */
package com.box.imtv.widgets.owen.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for the D-pad: its items take focus, and an OnItemListener hears which item focus
 * leaves (pre-selected), which item gets it (selected) and which item is clicked.
 */
public class TvRecyclerView extends RecyclerView {

    /**
     * Optional; with none set, focus is still tracked and clicks do nothing.
     */
    private OnItemListener mOnItemListener;
    /** The item that holds focus, or null. */
    private View mSelectedItem;

    /**
     * One listener shared by every item that had no click listener; the position comes from
     * getChildAdapterPosition, which can be RecyclerView.NO_POSITION for an item being removed.
     */
    private final View.OnClickListener mItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnItemListener != null) {
                mOnItemListener.onItemClick(TvRecyclerView.this, v, getChildAdapterPosition(v));
            }
        }
    };

    public TvRecyclerView(Context context) {
        this(context, null);
    }

    public TvRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The list itself takes focus only when no item takes it.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        // Without this, getChildDrawingOrder is never consulted.
        setChildrenDrawingOrderEnabled(true);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.mOnItemListener = onItemListener;
    }

    /**
     * True while the list is being dragged or is settling.
     */
    public boolean isScrolling() {
        return getScrollState() != SCROLL_STATE_IDLE;
    }

    @Override
    public void onChildAttachedToWindow(@NonNull View child) {
        super.onChildAttachedToWindow(child);
        // Items must be focusable for the D-pad; a click listener set by the adapter is kept.
        if (!child.isFocusable()) {
            child.setFocusable(true);
        }
        // This runs on every attach, recycled views included; once an item has a listener it is
        // not set again.
        if (!child.hasOnClickListeners()) {
            child.setOnClickListener(mItemClickListener);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // A focus change inside the item already selected fires nothing; the old item's
        // pre-selected call comes before mSelectedItem moves, so the listener hears old and new in
        // that order.
        if (child != null && child != mSelectedItem) {
            if (mOnItemListener != null) {
                if (mSelectedItem != null) {
                    mOnItemListener.onItemPreSelected(this, mSelectedItem, getChildAdapterPosition(mSelectedItem));
                }
                mSelectedItem = child;
                mOnItemListener.onItemSelected(this, child, getChildAdapterPosition(child));
            } else {
                mSelectedItem = child;
            }
        }
        // Called last, so the callbacks run before RecyclerView handles the focus.
        super.requestChildFocus(child, focused);
    }

    /**
     * Scrolls just enough to bring the rectangle of the child (in the child's coordinates) inside
     * the padding; V7LinearLayoutManager hands every such request of its child here. True if it
     * scrolled.
     */
    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        if (child == null) {
            return false;
        }
        // The rectangle in this list's coordinates: the child's offset plus the rectangle's, minus
        // the child's own scroll.
        int left = child.getLeft() + rect.left - child.getScrollX();
        int top = child.getTop() + rect.top - child.getScrollY();
        int dx = offScreen(left, left + rect.width(), getPaddingLeft(), getWidth() - getPaddingRight());
        int dy = offScreen(top, top + rect.height(), getPaddingTop(), getHeight() - getPaddingBottom());
        // An axis the layout manager can't scroll gets no offset, so a vertical list never scrolls
        // sideways for a wide item.
        if (!getLayoutManager().canScrollHorizontally()) {
            dx = 0;
        }
        if (!getLayoutManager().canScrollVertically()) {
            dy = 0;
        }
        if (dx == 0 && dy == 0) {
            return false;
        }
        // immediate jumps at once; otherwise the scroll is animated.
        if (immediate) {
            scrollBy(dx, dy);
        } else {
            smoothScrollBy(dx, dy);
        }
        return true;
    }

    /** How far to scroll so that [start, end] lies in [min, max], the start first if it can't fit. */
    private static int offScreen(int start, int end, int min, int max) {
        // With min 0 and max 200: [-30, 70] gives -30, scrolling back 30; [150, 250] gives 50;
        // [50, 120] fits and gives 0; [0, 300] is wider than 200, so it gives 0 and keeps the
        // start at the edge.
        if (start < min || end - start > max - min) {
            return start - min;
        }
        return Math.max(0, end - max);
    }

    @Override
    public void clearChildFocus(View child) {
        super.clearChildFocus(child);
        // After this the drawing order is the plain one, and the next focus on any item, even the
        // same one, fires onItemSelected again without a pre-selected call first.
        mSelectedItem = null;
    }

    /**
     * The focused item is drawn last, so a scaled-up item is not hidden under its neighbours.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        if (mSelectedItem == null) {
            return i;
        }
        int focusedIndex = indexOfChild(mSelectedItem);
        // mSelectedItem may no longer be a child of this list.
        if (focusedIndex < 0) {
            return i;
        }
        // With 5 children and the focused one at index 1, draw positions 0 to 4 map to 0, 2, 3, 4,
        // 1: the focused index is skipped and drawn last.
        if (i == childCount - 1) {
            return focusedIndex;
        }
        return i < focusedIndex ? i : i + 1;
    }

    /**
     * All three calls get the adapter position from getChildAdapterPosition.
     */
    public interface OnItemListener {

        /**
         * Focus is leaving itemView.
         */
        void onItemPreSelected(TvRecyclerView parent, View itemView, int position);

        /**
         * Focus has entered itemView; when focus moves between items this follows
         * onItemPreSelected for the old one.
         */
        void onItemSelected(TvRecyclerView parent, View itemView, int position);

        void onItemClick(TvRecyclerView parent, View itemView, int position);
    }
}
