/*
 * Horizontal grid that adds nothing to TvHorizontalGridView but a stored ItemListener; the shorter
 * constructors chain down to the three-argument one with a null attribute set and a zero default
 * style.
 */
package com.box.imtv.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * One-row grid of the filter dialog's category choices; it keeps the shake feedback of
 * TvHorizontalGridView and holds the listener that the filter row gives it.
 */
public class FilterHorizontalGridView extends TvHorizontalGridView {

    private ItemListener mListener;

    public FilterHorizontalGridView(Context context) {
        this(context, null);
    }

    public FilterHorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterHorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces any listener set before; passing null clears it.
     */
    public void setListener(ItemListener listener) {
        this.mListener = listener;
    }

    /**
     * Listener of the filter row; it declares no callbacks.
     */
    public interface ItemListener {
    }
}
