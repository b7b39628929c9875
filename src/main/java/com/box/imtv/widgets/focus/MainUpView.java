/*
 * A plain FrameLayout with the usual three constructors, each passing a null attribute set or zero
 * style down to the next; it adds no drawing or state of its own.
 */
package com.box.imtv.widgets.focus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The focus frame view: a highlight (DrawableHighlight and HighlightAnimator) moves and sizes it
 * over the focused view and takes its size as the bounds of the focus and shadow drawables.
 */
public class MainUpView extends FrameLayout {

    public MainUpView(Context context) {
        this(context, null);
    }

    public MainUpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
