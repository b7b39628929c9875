/*
 * Scales itself to 1.1 on gaining focus and back to 1.0 on losing it, using a 200 ms view property
 * animation around the view's pivot.
 */
package com.box.imtv.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Constraint layout used as a button: it grows a little while it holds focus and shrinks back
 * when it loses it.
 */
public class ScaleConstraintLayout extends ConstraintLayout {

    /** Scale while focused. */
    private static final float FOCUS_SCALE = 1.1f;
    private static final long SCALE_DURATION = 200L;

    public ScaleConstraintLayout(Context context) {
        this(context, null);
    }

    public ScaleConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        float scale = gainFocus ? FOCUS_SCALE : 1.0f;
        // Starting a new animation on the same properties replaces the running one, so quick focus
        // changes go on from the current scale.
        animate().scaleX(scale).scaleY(scale).setDuration(SCALE_DURATION).start();
    }
}
