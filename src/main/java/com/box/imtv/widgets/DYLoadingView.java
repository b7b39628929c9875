/*
 * Draws two balls on one horizontal line. mFraction from the repeating animator moves each ball
 * toward the other's place, and each repeat flips mSwapped so the next pass runs back from where
 * the last one ended. The animator is started or cancelled only in updateAnimation, on attach and
 * on visibility changes, and is cancelled on detach.
 */
package com.box.imtv.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Loading indicator of two balls, one red and one cyan, that swap places over and over while the
 * view is shown; the animation stops when it is hidden or detached.
 */
public class DYLoadingView extends View {

    private static final long SWAP_DURATION = 350L;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, 1f);
    private final float mRadius;
    private final float mGap;
    /** 0..1: how far the balls have moved in the current swap. */
    private float mFraction;
    /** Flips after each swap so the balls keep going back and forth. */
    private boolean mSwapped;

    public DYLoadingView(Context context) {
        this(context, null);
    }

    public DYLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DYLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 6 * density;
        mGap = 4 * density;
        mAnimator.setDuration(SWAP_DURATION);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        // A repeat comes when mFraction wraps from 1 back to 0. Flipping mSwapped then makes each
        // ball's new start equal its old end, so nothing jumps.
        mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                mSwapped = !mSwapped;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Two diameters plus the gap. Example: at density 2 the radius is 12 and the gap 8, giving
        // 56 px before padding.
        int width = (int) (4 * mRadius + mGap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        // The distance between the two ball centres, which is also how far each ball travels in
        // one pass.
        float distance = 2 * mRadius + mGap;
        // Centre of the left position, chosen so the pair stays centred in the view.
        float left = getWidth() / 2f - distance / 2;
        float offset = distance * mFraction;
        // The ball moving right is drawn last, so it passes in front of the other.
        float redX = mSwapped ? left + distance - offset : left + offset;
        // Example: unswapped at fraction 0, red is at left and cyan at left + distance; at
        // fraction 1 they have exchanged places.
        float cyanX = mSwapped ? left + offset : left + distance - offset;
        // Cyan is drawn first and red second, so red covers cyan where they overlap.
        mPaint.setColor(Color.rgb(0x00, 0xEE, 0xEE));
        canvas.drawCircle(cyanX, cy, mRadius, mPaint);
        mPaint.setColor(Color.rgb(0xFF, 0x00, 0x50));
        canvas.drawCircle(redX, cy, mRadius, mPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        mAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    /**
     * Runs the animation only while the view is attached and shown.
     */
    private void updateAnimation() {
        // onVisibilityChanged can come from the View constructor, before the animator exists.
        if (mAnimator == null) {
            return;
        }
        // isShown also checks every ancestor's visibility. The isStarted check keeps a running
        // animator from restarting at zero on each visibility change.
        if (isAttachedToWindow() && isShown()) {
            if (!mAnimator.isStarted()) {
                mAnimator.start();
            }
        } else {
            mAnimator.cancel();
        }
    }
}
