/*
 * Enables a custom drawing order in the constructor. Through getChildDrawingOrder, the child
 * holding focus is moved to the final draw slot so it paints over overlapping siblings.
 */
package com.box.imtv.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.leanback.widget.HorizontalGridView;

/**
 * 调整子视图绘制顺序，使获得焦点的子视图最后绘制
 */
public class OrderHorizontalGridView extends HorizontalGridView {
    public OrderHorizontalGridView(Context context) {
        this(context, null);
    }

    public OrderHorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderHorizontalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setChildrenDrawingOrderEnabled(true);
    }

    /**
     * Maps draw slot i to a child index. Slots before the focused index p draw in order, later
     * slots draw the remaining children in reverse, and the last slot draws p. With 5 children and
     * p = 1 the order is 0, 4, 3, 2, 1.
     */
    private int orderChildDrawing(int childCount, int i, View view) {
        // With no focused child, the default index order is kept.
        if (view == null) {
            return i;
        }
        int position = indexOfChild(view);

        if (i < position) {
            return i;
        } else{
            if(i<childCount-1){
                return position + childCount - 1-i;
            }else{
                return position ;
            }
        }

    }

    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        // Custom order only applies once a layout manager is set; otherwise the default order is used.
        if (getLayoutManager() != null) {
            return orderChildDrawing(childCount, i, getFocusedChild());
        } else {
            return super.getChildDrawingOrder(childCount, i);
        }
    }
}
