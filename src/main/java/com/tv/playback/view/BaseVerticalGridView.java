/*
 * Adds no behaviour of its own: every constructor chains down to VerticalGridView's three-argument
 * one, passing null attributes and default style 0 where none are given.
 */
package com.tv.playback.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.VerticalGridView;

/**
 * Leanback vertical grid of the catch-up screen's lists (categories, channels, days, programmes).
 */
public class BaseVerticalGridView extends VerticalGridView {

    public BaseVerticalGridView(Context context) {
        this(context, null);
    }

    public BaseVerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
