/*
 * Draws a rounded white stroke over its children while a focus flag is set, and drops it when
 * focus leaves. onFocusChange records the flag and asks for a redraw; dispatchDraw paints the
 * border after the children so it lies on top of them.
 */
package com.box.imtv.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Poster card layout that draws a white border round itself while the card is focused. It is its
 * own focus listener; presenters that set another listener call onFocusChange themselves so the
 * border still follows focus.
 */
public class ImgConstraintLayout extends ConstraintLayout implements View.OnFocusChangeListener {

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBorderRect = new RectF();
    private float mCornerRadius;
    /**
     * Last focus state seen, compared in onFocusChange so repeated calls with the same value skip
     * the redraw.
     */
    private boolean mFocused;

    public ImgConstraintLayout(Context context) {
        this(context, null);
    }

    public ImgConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStrokeWidth(2 * density);
        mCornerRadius = 4 * density;
        // Clears the ViewGroup default of skipping its own drawing.
        setWillNotDraw(false);
        // Registering itself makes this layout's focus changes reach onFocusChange; a later
        // setOnFocusChangeListener call replaces it.
        setOnFocusChangeListener(this);
    }

    /**
     * The border follows hasFocus; the view passed in may be the card's item view rather than
     * this layout.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (mFocused != hasFocus) {
            mFocused = hasFocus;
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mFocused) {
            // Insetting by half the stroke keeps the whole line inside the view: with density 2
            // the stroke is 4 px and the rect starts 2 px in.
            float inset = mBorderPaint.getStrokeWidth() / 2;
            mBorderRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
            canvas.drawRoundRect(mBorderRect, mCornerRadius, mCornerRadius, mBorderPaint);
        }
    }
}
