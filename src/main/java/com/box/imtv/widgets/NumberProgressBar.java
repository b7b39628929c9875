/*
 * Shows progress out of mMax as a thin bar with an integer percentage drawn inline. onDraw splits
 * the inner width into the reached length, the text with an offset on each side, and the rest as
 * the unreached bar. Both setters ignore out-of-range values.
 */
package com.box.imtv.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar with the percentage written at the end of the reached part: reached bar,
 * "NN%" text, then the unreached bar.
 */
public class NumberProgressBar extends View {

    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mBarHeight;
    private final float mTextOffset;
    private int mMax = 100;
    private int mProgress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mBarHeight = 2 * density;
        mTextOffset = 3 * density;
        int reachedColor = Color.rgb(0x42, 0x91, 0xFF);
        mReachedPaint.setColor(reachedColor);
        mUnreachedPaint.setColor(Color.rgb(0xCC, 0xCC, 0xCC));
        mTextPaint.setColor(reachedColor);
        mTextPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMax(int max) {
        // Zero and negatives are ignored, which keeps mMax above zero for the divisions in onDraw.
        if (max > 0) {
            this.mMax = max;
            invalidate();
        }
    }

    /**
     * Values outside 0..max are ignored.
     */
    public void setProgress(int progress) {
        if (progress >= 0 && progress <= mMax) {
            this.mProgress = progress;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits the taller of the bar and the text's ascent-to-descent span, plus padding.
        int height = (int) Math.max(mBarHeight, mTextPaint.descent() - mTextPaint.ascent())
                + getPaddingTop() + getPaddingBottom();
        // Width is whatever size the parent offers, so wrap_content takes the full available
        // width.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float cy = getHeight() / 2f;
        // Integer division truncates: 33 of 150 gives 3300 / 150 = 22%.
        String text = (mProgress * 100 / mMax) + "%";
        float textWidth = mTextPaint.measureText(text);
        // Text and both offsets are taken out first so the text still fits at full progress; with
        // 300 px inner width, 30 px text and 3 px offsets, 50 of 100 ends the reached bar 132 px
        // from the left.
        float reachedEnd = left + (right - left - textWidth - 2 * mTextOffset) * mProgress / mMax;
        // At zero progress reachedEnd equals left, so no reached bar is drawn.
        if (reachedEnd > left) {
            canvas.drawRect(left, cy - mBarHeight / 2, reachedEnd, cy + mBarHeight / 2, mReachedPaint);
        }
        float textStart = reachedEnd + mTextOffset;
        // Centres the text on cy, since ascent is negative and descent positive.
        float baseline = cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(text, textStart, baseline, mTextPaint);
        float unreachedStart = textStart + textWidth + mTextOffset;
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, cy - mBarHeight / 2, right, cy + mBarHeight / 2, mUnreachedPaint);
        }
    }
}
