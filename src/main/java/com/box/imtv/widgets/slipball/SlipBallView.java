/*
 * Draws a voice level indicator by hand in onDraw from two fields: mSpeaking picks between the
 * idle ball and the row of balls, and mLevel, a 0 to 1 fraction set by setWaveData, sets how far
 * the balls stretch. setPauseBg and setSpeakingBg switch the state and redraw; setWaveData redraws
 * only while speaking.
 */
package com.box.imtv.widgets.slipball;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Voice input indicator: a grey ball while the recognizer is idle; while the user speaks, a row of
 * balls in the brand colours whose heights follow the sound level given to setWaveData.
 */
public class SlipBallView extends View {

    private static final int BALL_COUNT = 4;
    private static final int[] BALL_COLORS = {
            Color.rgb(0x42, 0x85, 0xF4), Color.rgb(0xEA, 0x43, 0x35),
            Color.rgb(0xFB, 0xBC, 0x05), Color.rgb(0x34, 0xA8, 0x53)};
    /** Level range reported by SpeechRecognizer.onRmsChanged, in dB. */
    private static final float MIN_LEVEL = -2f;
    private static final float MAX_LEVEL = 10f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Six dp in pixels; it sets the ball size, the spacing and the stretch limit.
     */
    private final float mBallRadius;
    private boolean mSpeaking;
    /** 0..1, the last sound level scaled. */
    private float mLevel;

    public SlipBallView(Context context) {
        this(context, null);
    }

    public SlipBallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlipBallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // For example, at density 2 the radius is 12 px.
        mBallRadius = 6 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Idle look: the recognizer is not listening.
     */
    public void setPauseBg() {
        mSpeaking = false;
        // Zeroed so an idle phase forgets the last level.
        mLevel = 0;
        invalidate();
    }

    /**
     * Listening look: the balls show up and follow the sound level.
     */
    public void setSpeakingBg() {
        mSpeaking = true;
        invalidate();
    }

    public void setWaveData(float rmsdB) {
        // Maps the range linearly and clamps it: 4 dB gives (4 + 2) / 12 = 0.5, -5 gives 0 and 13
        // gives 1.
        float level = (rmsdB - MIN_LEVEL) / (MAX_LEVEL - MIN_LEVEL);
        mLevel = Math.max(0f, Math.min(1f, level));
        // The level is stored while idle too, so the balls start from it when speaking begins.
        if (mSpeaking) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (!mSpeaking) {
            mPaint.setColor(Color.GRAY);
            // The idle ball has twice the radius of the row's balls.
            canvas.drawCircle(cx, cy, 2 * mBallRadius, mPaint);
            return;
        }
        // Centres are three radii apart, which leaves one radius of space between balls; startX
        // centres the row, placing four balls at -1.5, -0.5, 0.5 and 1.5 steps from cx.
        float step = 3 * mBallRadius;
        float startX = cx - step * (BALL_COUNT - 1) / 2;
        // Inner balls stretch more than outer ones, so the row looks like a wave.
        float maxStretch = Math.max(0f, getHeight() / 2f - mBallRadius);
        for (int i = 0; i < BALL_COUNT; i++) {
            // At level 1 an inner ball reaches the top and bottom edges, because its half height
            // becomes the radius plus half the height minus the radius.
            float weight = (i == 0 || i == BALL_COUNT - 1) ? 0.5f : 1f;
            float stretch = maxStretch * mLevel * weight;
            float x = startX + i * step;
            mPaint.setColor(BALL_COLORS[i % BALL_COLORS.length]);
            // With the corner radius equal to the ball radius, the shape is a circle at stretch 0
            // and a capsule above it; e.g. height 100 px, radius 12 px, level 0.5: maxStretch is
            // 38, so an inner ball spans 19 to 81 px.
            canvas.drawRoundRect(x - mBallRadius, cy - mBallRadius - stretch, x + mBallRadius,
                    cy + mBallRadius + stretch, mBallRadius, mBallRadius, mPaint);
        }
    }
}
