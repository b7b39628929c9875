/*
 * Draws a single line of text scrolling horizontally on a transparent SurfaceView from a
 * background thread. setText measures the text and picks the start position. startScroll launches
 * a ScrollThread that repeatedly moves the text by sepX pixels, redraws it and sleeps, and
 * stopScroll ends it by clearing the running flag and interrupting the sleep. When a lap ends
 * under the repeat and lap-count rules, the thread posts ROLL_OVER to mHandler. The handler then
 * stops scrolling and notifies the OnMarqueeListener.
 */
package com.box.imtv.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.tv.playback.R;

@SuppressLint("WrongCall")
public class NewMarqueeTextView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = NewMarqueeTextView.class.getSimpleName();
    /**
     * Message code the scroll thread sends to mHandler when scrolling should end.
     */
    public static final int ROLL_OVER = 100;

    public Context mContext;

    private TextPaint mTextPaint;
    private float mTextSize = 100;
    private int mTextColor = 0xffffffff;
    private int textWidth = 0;
    private int textHeight = 0;

    private int ShadowColor = 0xff000000;

    private SurfaceHolder holder;
    private ScrollThread mThread;

    private int mSpeed;
    /**
     * 0 scrolls leftward; any other value scrolls rightward.
     */
    private int mDirection;
    /**
     * 0 starts the text at the left edge; any other value starts it at the right edge of the
     * content area.
     */
    private int mStartPoint;
    /**
     * When false, the first completed lap posts ROLL_OVER, which stops scrolling.
     */
    private boolean mIsRepeat;

    private String margueeString;

    public OnMarqueeListener mOnMargueeListener;

    /**
     * Left x of the drawn text in pixels. It goes below zero as the text leaves on the left.
     */
    public int currentX = 0;
    /**
     * Pixels moved per frame; it also scales the frame delay in ScrollThread.
     */
    public int sepX = 5;
    /**
     * Distance moved since the last wrap; it is reset to 0 on each wrap.
     */
    public int totalSepX = 0;

    /**
     * Remaining leftward laps. A value of 0 means no limit, since the first wrap takes it to -1
     * and the zero test never matches again.
     */
    public int scrollTimes = 0;

    public void setCircleTimes(int paramTimes) {
        scrollTimes = paramTimes;
    }

    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that creates the view. ROLL_OVER sent from the scroll thread is therefore handled there.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ROLL_OVER) {
                stopScroll();
                if (mOnMargueeListener != null)
                    mOnMargueeListener.onScrollComplete();
            }
        }
    };

    public NewMarqueeTextView(Context context) {
        this(context, null);
    }

    public NewMarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init(attrs, defStyle);
    }

    /**
     * Rounds dp to pixels: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void init(AttributeSet attrs, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.MarqueeTextView, defStyle, 0);
        // Attributes are read by index into the MarqueeTextView styleable; the size falls back to
        // 36 px and the speed to 100.
        mTextColor = a.getColor(5, 0xffff0000);
        mTextSize = a.getDimension(4, 36);
        mIsRepeat = a.getBoolean(1, false);
        mStartPoint = a.getInt(3, 0);
        mDirection = a.getInt(0, 0);
        mSpeed = a.getInt(2, 100);

        a.recycle();

        holder = this.getHolder();
        holder.addCallback(this);
        mTextPaint = new TextPaint();
        mTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        // Puts the surface above the window so the transparent clear done in each frame shows the
        // content underneath.
        this.setZOrderOnTop(true);
        holder.setFormat(PixelFormat.TRANSLUCENT);

        // Overrides the color read above, so the paint always draws white text.
        mTextColor = 0xffffffff;
    }

    public boolean isRun() {
        if (null != mThread) {
            if (mThread.running) {
                return true;
            }
        }
        return false;
    }

    public void measurementsText(String str) {
        margueeString = str;
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setStrokeWidth(0.5f);
        mTextPaint.setFakeBoldText(true);
        textWidth = (int) mTextPaint.measureText(margueeString);
        // The font's bottom metric in pixels, which is later passed through dip2px to offset the
        // baseline.
        textHeight = (int) mTextPaint.getFontMetrics().bottom;
        // The right start point uses the full display width minus padding, while reset uses the
        // view's own width.
        int mScreenWidth = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getWidth();
        if (mStartPoint == 0) {
            currentX = 0;
        } else {
            currentX = mScreenWidth - this.getPaddingLeft() - this.getPaddingRight();
        }
    }

    /**
     * Puts the text back at its start edge without remeasuring it.
     */
    public void reset() {
        int mScreenWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        if (mStartPoint == 0) {
            currentX = 0;
        } else {
            currentX = mScreenWidth;
        }
    }

    public void setOnMarqueeListener(OnMarqueeListener listener) {
        mOnMargueeListener = listener;
    }

    public class ScrollThread extends Thread {
        public SurfaceHolder surfaceHolder;
        public boolean running;

        public ScrollThread(SurfaceHolder msurfaceHolder) {
            surfaceHolder = msurfaceHolder;
            running = true;
        }

        @Override
        public void run() {
            int sleepTime = 1;
            while (running) {
                try {
                    synchronized (surfaceHolder) {
                        // Until text is set, the loop just polls once a second.
                        if (TextUtils.isEmpty(margueeString)) {
                            Thread.sleep(1000);
                            continue;
                        }

                        // lockCanvas may return null, for example while no surface exists. The
                        // position still advances and only the drawing is skipped.
                        Canvas canvas = surfaceHolder.lockCanvas();
                        int px = getPaddingLeft();
                        int py = getPaddingTop();
                        int rx = getPaddingRight();
                        int ry = getPaddingBottom();
                        int mScreenWidth = NewMarqueeTextView.this.getWidth() - px - rx;
                        int mScreenHeight = NewMarqueeTextView.this.getHeight() - py - ry;
                        // Vertical center of the content area; the baseline sits half the
                        // converted text height below it.
                        int mY = py + mScreenHeight / 2;

                        if (mDirection == 0) {
                            // Leftward: once the text is fully past the left edge, it wraps to the
                            // right edge. The lap ends here, so both the repeat flag and
                            // scrollTimes are checked.
                            if (currentX <= -textWidth) {
                                totalSepX = 0;
                                if (!mIsRepeat) {
                                    mHandler.sendEmptyMessage(ROLL_OVER);
                                }
                                currentX = mScreenWidth;

                                scrollTimes--;
                                if (scrollTimes == 0) {
                                    mHandler.sendEmptyMessage(ROLL_OVER);
                                }
                            } else {
                                totalSepX += sepX;
                                currentX -= sepX;
                            }
                        } else {
                            // Rightward laps end when the text passes the right edge and restart
                            // fully left of it; scrollTimes is not counted in this direction.
                            if (currentX >= mScreenWidth) {
                                totalSepX = 0;
                                if (!mIsRepeat) {
                                    mHandler.sendEmptyMessage(ROLL_OVER);
                                }
                                currentX = -textWidth;
                            } else {
                                totalSepX += sepX;
                                currentX += sepX;
                            }
                        }

                        if (canvas != null) {
                            // Clearing with PorterDuff CLEAR erases the previous frame, so only
                            // the current text position remains.
                            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                            canvas.drawText(margueeString, currentX, mY + dip2px(getContext(), textHeight) / 2, mTextPaint);
                            surfaceHolder.unlockCanvasAndPost(canvas);
                        }
                        // Delay per frame: x is the average glyph width and step is the number of
                        // frames needed to move one glyph. Example: 500 px over 10 characters
                        // gives x = 50 and step = 10, so speed 100 sleeps 10 ms; a quotient of 0
                        // becomes 1 ms.
                        int x = textWidth / margueeString.trim().length();
                        int step = x / sepX;

                        sleepTime = (mSpeed / step) == 0 ? 1 : mSpeed / step;
                        Thread.sleep(sleepTime);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void startScroll() {
        // stopScroll runs first and clears mThread, so each call ends any previous thread and
        // starts a new one.
        stopScroll();
        if (null != mThread) {
            if (mThread.running) {
                return;
            }
        }

        mThread = new ScrollThread(holder);
        mThread.start();
    }

    public void stopScroll() {
        if (null != mThread) {
            // The flag ends the loop and the interrupt cuts short a pending sleep; the old thread
            // may still finish its current frame.
            mThread.running = false;
            mThread.interrupt();
        }
        mThread = null;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (null != mThread) {
            // Replaces an existing thread with a new one after the surface changes, so drawing
            // resumes even if the earlier loop has already ended.
            startScroll();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only keeps the holder; drawing starts when startScroll is called.
        this.holder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared and mThread is kept. isRun then reports false, and
        // surfaceChanged on a new surface still finds a thread to replace.
        if (null != mThread) {
            mThread.running = false;
        }
    }

    public interface OnMarqueeListener {
        public void onScrollComplete();
    }

    public void setText(String str) {
        // Null or empty text is ignored, keeping the previous text and position.
        if (!TextUtils.isEmpty(str))
            measurementsText(str);
    }
}
