/*
 * Draws the logo text one letter at a time with a single Paint. Each letter sits at its place plus
 * its own random start offset scaled by 1 - mOffsetFraction, so all letters converge as the offset
 * animator runs from 0 to 1. When that animator ends with mShowGradient set, a repeating animator
 * moves mGradientFraction from -0.5 to 1.5, and onDraw shifts a LinearGradient shader by it.
 * Offsets are drawn once in the constructor, the flight starts on the first attach only, and
 * detaching or stop() cancels both animators.
 */
package com.box.imtv.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Splash logo: the letters of the logo text (android:text, else the application label) fly in from
 * random offsets to their places (the offset animation), then, if setShowGradient(true), a light
 * band sweeps over them until stop() is called. The offset animation starts when the view is
 * attached; its listeners learn when the letters have landed.
 */
public class AnimLogoView extends View {

    private static final long OFFSET_DURATION = 1500L;
    private static final long GRADIENT_DURATION = 1500L;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String mLogoText;
    private final float[] mStartOffsetX;
    private final float[] mStartOffsetY;
    /**
     * Kept so listeners added before the animator exists are attached when startOffsetAnimation
     * creates it.
     */
    private final List<Animator.AnimatorListener> mOffsetListeners = new ArrayList<>();
    private ValueAnimator mOffsetAnimator;
    private ValueAnimator mGradientAnimator;
    private LinearGradient mGradient;
    private final Matrix mGradientMatrix = new Matrix();
    private boolean mShowGradient;
    /**
     * Set on the first attach and never cleared, so a view attached again after a detach does not
     * replay the flight.
     */
    private boolean mStarted;
    /** 0 at the start of the offset animation, 1 when the letters are in place. */
    private float mOffsetFraction;
    /** Where the light band is, as a fraction of the text width, while it sweeps. */
    private float mGradientFraction = -1f;

    public AnimLogoView(Context context) {
        this(context, null);
    }

    public AnimLogoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimLogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        CharSequence text = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            text = a.getText(0);
            a.recycle();
        }
        if (TextUtils.isEmpty(text)) {
            text = context.getApplicationInfo().loadLabel(context.getPackageManager());
        }
        // With no text attribute and no label the text is empty. The offset arrays are then empty,
        // nothing is drawn, and onDraw skips the shader for zero width.
        mLogoText = text == null ? "" : text.toString();
        mPaint.setColor(Color.WHITE);
        // 40 scaled pixels, so the logo size follows the user's font scale.
        mPaint.setTextSize(40 * context.getResources().getDisplayMetrics().scaledDensity);
        mPaint.setFakeBoldText(true);

        Random random = new Random();
        // nextFloat()*2-1 lies in [-1, 1), so each letter starts up to 120 dp away on each axis,
        // in either direction.
        float spread = 120 * context.getResources().getDisplayMetrics().density;
        mStartOffsetX = new float[mLogoText.length()];
        mStartOffsetY = new float[mLogoText.length()];
        for (int i = 0; i < mLogoText.length(); i++) {
            mStartOffsetX[i] = (random.nextFloat() * 2 - 1) * spread;
            mStartOffsetY[i] = (random.nextFloat() * 2 - 1) * spread;
        }
    }

    /**
     * Whether the light band sweeps over the letters once they are in place.
     */
    public void setShowGradient(boolean showGradient) {
        this.mShowGradient = showGradient;
    }

    /**
     * Told when the letters start flying in and when they have landed; a listener added after the
     * animation ended is not called.
     */
    public void addOffsetAnimListener(Animator.AnimatorListener listener) {
        mOffsetListeners.add(listener);
        if (mOffsetAnimator != null) {
            mOffsetAnimator.addListener(listener);
        }
    }

    /**
     * Stops both animations; the letters stay where they are.
     */
    public void stop() {
        if (mOffsetAnimator != null) {
            // Listeners are removed before cancel, because cancel also fires onAnimationEnd.
            // Without that, the internal listener could start the sweep and outside listeners
            // would hear that the letters had landed.
            mOffsetAnimator.removeAllListeners();
            mOffsetAnimator.cancel();
        }
        if (mGradientAnimator != null) {
            mGradientAnimator.cancel();
        }
        // -1 is below the -0.5 threshold in onDraw, so the next draw takes the shader off the
        // paint.
        mGradientFraction = -1f;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mStarted) {
            mStarted = true;
            startOffsetAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    private void startOffsetAnimation() {
        mOffsetAnimator = ValueAnimator.ofFloat(0f, 1f);
        mOffsetAnimator.setDuration(OFFSET_DURATION);
        mOffsetAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mOffsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffsetFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mOffsetAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Set to exactly 1, so the letters sit at their places whatever the last update
                // value was.
                mOffsetFraction = 1f;
                if (mShowGradient) {
                    startGradientAnimation();
                }
            }
        });
        for (Animator.AnimatorListener listener : mOffsetListeners) {
            mOffsetAnimator.addListener(listener);
        }
        mOffsetAnimator.start();
    }

    private void startGradientAnimation() {
        // From -0.5 to 1.5 text widths, so the band starts wholly left of the text and ends wholly
        // past its right end.
        mGradientAnimator = ValueAnimator.ofFloat(-0.5f, 1.5f);
        mGradientAnimator.setDuration(GRADIENT_DURATION);
        // Repeats until stop() cancels it, each pass restarting at -0.5.
        mGradientAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mGradientAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mGradientFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mGradientAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sized for the text at rest plus padding; the flying offsets are not counted in the
        // measured size.
        int width = (int) mPaint.measureText(mLogoText) + getPaddingLeft() + getPaddingRight();
        int height = (int) (mPaint.descent() - mPaint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textWidth = mPaint.measureText(mLogoText);
        float x = (getWidth() - textWidth) / 2;
        // ascent is negative, so this centres the text vertically. Example: height 60, ascent -40,
        // descent 10 gives a baseline of (60-10+40)/2 = 45.
        float baseline = (getHeight() - mPaint.descent() - mPaint.ascent()) / 2;
        if (mGradientFraction >= -0.5f && textWidth > 0) {
            if (mGradient == null) {
                // Built once, with the first non-zero text width. The band is a third of the text
                // wide, white at both ends with a coloured middle, and CLAMP keeps everything
                // outside it white.
                mGradient = new LinearGradient(0, 0, textWidth / 3, 0,
                        new int[]{Color.WHITE, Color.rgb(0xFF, 0xD7, 0x00), Color.WHITE}, null,
                        Shader.TileMode.CLAMP);
            }
            // Puts the band's middle at x + textWidth * fraction. Example: x 10, textWidth 300,
            // fraction 0.5 gives a shift of 10+150-50 = 110, a band from 110 to 210 centred at
            // 160, the middle of the text.
            mGradientMatrix.setTranslate(x + textWidth * mGradientFraction - textWidth / 6, 0);
            mGradient.setLocalMatrix(mGradientMatrix);
            mPaint.setShader(mGradient);
        } else {
            mPaint.setShader(null);
        }
        // Example: at fraction 0.25, 0.75 of each start offset remains, so a letter that started
        // 100 px to the right is drawn 75 px right of its place.
        float remaining = 1f - mOffsetFraction;
        for (int i = 0; i < mLogoText.length(); i++) {
            String letter = mLogoText.substring(i, i + 1);
            canvas.drawText(letter, x + mStartOffsetX[i] * remaining, baseline + mStartOffsetY[i] * remaining, mPaint);
            // Each letter advances x by its own width, so at rest the letters line up one after
            // another across the text width.
            x += mPaint.measureText(letter);
        }
    }
}
