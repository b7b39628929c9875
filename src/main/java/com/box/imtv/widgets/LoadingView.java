/*
 * Draws eight dots on a circle, the one at index mLitDot white and the rest translucent, with a
 * centred text below when one is set. A posted Runnable advances mLitDot, redraws and reposts
 * itself. updateAnimation starts it only while the view is attached and shown, the detach and
 * visibility callbacks stop it, and mRunning prevents posting it twice.
 */
package com.box.imtv.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading indicator: a ring of dots, one of them lit, the lit dot moving on by one every delay
 * milliseconds while the view is shown, with an optional text under the ring.
 */
public class LoadingView extends View {

    private static final int DOT_COUNT = 8;

    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRingRadius;
    private final float mDotRadius;
    private final float mTextGap;
    private int mDelay = 100;
    private int mLitDot;
    private CharSequence mLoadingText;
    /**
     * True while mStep is queued; stops updateAnimation from starting a second chain.
     */
    private boolean mRunning;

    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            // Wraps after the last dot: from 7 the next lit dot is 0.
            mLitDot = (mLitDot + 1) % DOT_COUNT;
            invalidate();
            // Reposting with the current mDelay makes a setDelay call take effect from the next
            // step.
            postDelayed(this, mDelay);
        }
    };

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mRingRadius = 16 * density;
        mDotRadius = 3 * density;
        mTextGap = 10 * density;
        mTextPaint.setColor(Color.WHITE);
        // Text size uses scaledDensity so it follows the user's font scale, while the ring sizes
        // use plain density.
        mTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Milliseconds between two steps of the animation.
     */
    public void setDelay(int delay) {
        this.mDelay = delay;
    }

    public void setLoadingText(CharSequence text) {
        this.mLoadingText = text;
        // The text changes both width and height, so a new measure is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The ring box spans the dots' outer edges: with density 1 it is 2 * (16 + 3) = 38 px each
        // way before padding.
        float ring = 2 * (mRingRadius + mDotRadius);
        float width = ring;
        float height = ring;
        if (!TextUtils.isEmpty(mLoadingText)) {
            width = Math.max(width, mTextPaint.measureText(mLoadingText.toString()));
            // The text row adds the gap plus one line of font spacing below the ring.
            height += mTextGap + mTextPaint.getFontSpacing();
        }
        setMeasuredDimension(resolveSize((int) width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getPaddingTop() + mRingRadius + mDotRadius;
        for (int i = 0; i < DOT_COUNT; i++) {
            // Angle 0 is the top; x uses sin and y uses minus cos, so the dots run clockwise from
            // twelve o'clock.
            double angle = 2 * Math.PI * i / DOT_COUNT;
            mDotPaint.setColor(i == mLitDot ? Color.WHITE : Color.argb(0x66, 0xFF, 0xFF, 0xFF));
            canvas.drawCircle(cx + (float) (mRingRadius * Math.sin(angle)),
                    cy - (float) (mRingRadius * Math.cos(angle)), mDotRadius, mDotPaint);
        }
        if (!TextUtils.isEmpty(mLoadingText)) {
            // ascent is negative, so subtracting it puts the top of the text mTextGap below the
            // lowest dot.
            float baseline = cy + mRingRadius + mDotRadius + mTextGap - mTextPaint.ascent();
            canvas.drawText(mLoadingText.toString(), cx, baseline, mTextPaint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before super leaves no step queued on a view that is leaving the window.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    /**
     * Steps only while the view is attached and shown.
     */
    private void updateAnimation() {
        // isShown also checks every ancestor, so hiding a parent stops the steps too.
        if (isAttachedToWindow() && isShown()) {
            if (!mRunning) {
                mRunning = true;
                postDelayed(mStep, mDelay);
            }
        } else {
            stopAnimation();
        }
    }

    private void stopAnimation() {
        mRunning = false;
        removeCallbacks(mStep);
    }
}
