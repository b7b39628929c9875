package com.zhpan.bannerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import banner.util.BannerUtils;

import java.util.List;

/**
 * Stand-in for BannerViewPager (not served by any registry): a FrameLayout around a ViewPager2
 * that shows the pages of a {@link BaseBannerAdapter}, loops through them endlessly, advances
 * on its own every interval while looping, and draws a row of indicator dots over the bottom.
 * Only the plain dot indicator is drawn, whatever indicator style and slide mode are set.
 */
public class BannerViewPager<T> extends FrameLayout {

    private final ViewPager2 viewPager;
    private final IndicatorView indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            scrollToNext();
            handler.postDelayed(this, interval);
        }
    };

    private BaseBannerAdapter<T> adapter;
    private int interval = 3000;
    private int scrollDuration;
    private int cornerRadius;
    private boolean disallowParentInterceptDown;
    private boolean looping;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new IndicatorView(context);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = BannerUtils.dp2px(10f);
        addView(indicator, indicatorParams);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrent(getCurrentItem());
            }
        });
    }

    /** Duration of one automatic page change, in ms; 0 uses the pager's own smooth scroll. */
    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T> setOffScreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
        return this;
    }

    /** Accepted for the callers; only the plain dot indicator is drawn. */
    public BannerViewPager<T> setIndicatorStyle(int indicatorStyle) {
        return this;
    }

    /** Accepted for the callers; the dots switch without a slide animation. */
    public BannerViewPager<T> setIndicatorSlideMode(int indicatorSlideMode) {
        return this;
    }

    /** Time between automatic page changes, in ms. */
    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /** Clips the banner to a rectangle with corners of the given radius in pixels. */
    public BannerViewPager<T> setRoundCorner(int radius) {
        this.cornerRadius = radius;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        setClipToOutline(radius > 0);
        return this;
    }

    /** Same as {@link #setRoundCorner(int)}. */
    public BannerViewPager<T> setRoundRect(int radius) {
        return setRoundCorner(radius);
    }

    /** 0 centres the indicator; 2 puts it at the start and 4 at the end. */
    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        int horizontal = gravity == 2 ? Gravity.START : gravity == 4 ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        indicator.requestLayout();
        return this;
    }

    /** Dot radius in pixels. */
    public BannerViewPager<T> setIndicatorSliderRadius(int radius) {
        indicator.radius = radius;
        indicator.requestLayout();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        indicator.normalColor = normalColor;
        indicator.checkedColor = checkedColor;
        indicator.invalidate();
        return this;
    }

    /** When true, a touch going down on the banner keeps the parent from taking the gesture. */
    public BannerViewPager<T> disallowParentInterceptDownEvent(boolean disallow) {
        this.disallowParentInterceptDown = disallow;
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    /** Attaches the adapter set before to the pager; call once after the setters. */
    public void create() {
        if (adapter == null) {
            throw new IllegalStateException("setAdapter must be called before create");
        }
        viewPager.setAdapter(adapter);
        // The automatic advance is not started here, so only refreshData or startLoop starts it;
        // BannerViewPager's create starts the loop itself when auto play is on, which is the
        // default.
        showFirstPage();
    }

    /** Replaces the items, goes back to the first one and restarts the automatic advance. */
    public void refreshData(List<T> data) {
        if (adapter == null) {
            return;
        }
        stopLoop();
        adapter.setData(data);
        adapter.notifyDataSetChanged();
        showFirstPage();
        startLoop();
    }

    public List<T> getData() {
        return adapter == null ? null : adapter.getData();
    }

    /** Index of the shown item among the real items. */
    public int getCurrentItem() {
        int count = adapter == null ? 0 : adapter.d();
        return BannerUtils.getLoopPosition(viewPager.getCurrentItem(), count);
    }

    /** Starts advancing one page every interval, if there is more than one item. */
    public void startLoop() {
        if (looping || adapter == null || adapter.d() < 2 || interval <= 0) {
            return;
        }
        looping = true;
        handler.postDelayed(advance, interval);
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(advance);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The loop is stopped here and nothing restarts it on reattach in this stub;
        // BannerViewPager starts the loop again in onAttachedToWindow.
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallowParentInterceptDown);
        }
        return super.onInterceptTouchEvent(event);
    }

    /** Shows item 0 in the middle of the repeated range, so both directions can loop. */
    private void showFirstPage() {
        int count = adapter.d();
        int start = count > 1 ? count * (BaseBannerAdapter.REPEAT / 2) : 0;
        viewPager.setCurrentItem(start, false);
        indicator.count = count;
        indicator.setCurrent(0);
        indicator.setVisibility(count > 1 ? VISIBLE : GONE);
        indicator.requestLayout();
    }

    /** Moves one page on, taking scrollDuration ms when it is set. */
    private void scrollToNext() {
        int next = viewPager.getCurrentItem() + 1;
        if (next >= adapter.getItemCount()) {
            showFirstPage();
            return;
        }
        boolean horizontal = viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL;
        int distance = horizontal ? viewPager.getWidth() : viewPager.getHeight();
        if (scrollDuration <= 0 || distance <= 0 || !viewPager.beginFakeDrag()) {
            viewPager.setCurrentItem(next, true);
            return;
        }
        // Drag the pager by one page over scrollDuration ms, then let it settle on the next page.
        ValueAnimator animator = ValueAnimator.ofInt(0, distance);
        int[] dragged = {0};
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            viewPager.fakeDragBy(-(value - dragged[0]));
            dragged[0] = value;
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                viewPager.endFakeDrag();
            }
        });
        animator.setDuration(scrollDuration);
        animator.start();
    }

    /** A row of dots, the current one in the checked colour. */
    private static final class IndicatorView extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int count;
        int current;
        int radius = BannerUtils.dp2px(3f);
        int normalColor = Color.GRAY;
        int checkedColor = Color.WHITE;

        IndicatorView(Context context) {
            super(context);
        }

        void setCurrent(int current) {
            this.current = current;
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Dots are 2r wide with a gap of 2r between them.
            int width = count > 0 ? radius * 2 * (2 * count - 1) : 0;
            setMeasuredDimension(width, radius * 2);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (int i = 0; i < count; i++) {
                paint.setColor(i == current ? checkedColor : normalColor);
                canvas.drawCircle(radius + i * radius * 4f, radius, radius, paint);
            }
        }
    }
}
