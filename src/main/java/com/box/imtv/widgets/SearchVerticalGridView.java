/*
 * Extends a leanback vertical grid for search results with D-pad edge handling and paging. On
 * touch devices, a scroll listener asks the SearchActivity set as the load-more listener for
 * another page once the last visible item is within five of the end. arrowScroll also requests a
 * page when DOWN finds no next focus on the last row. dispatchKeyEvent records which vertical key
 * was pressed and snaps DOWN onto the last item of a partial final row. It then lets the grid
 * handle the key, falling back to executeKeyEvent, which routes to arrowScroll. setColumnNumbers
 * must be called before any row arithmetic, since that arithmetic divides by the stored column
 * count.
 */
package com.box.imtv.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.helper.StringBuilders;
import app.ui.util.ScreenUtil;

import com.ixnolin.video.ui.SearchActivity;
import com.tv.playback.R;

public class SearchVerticalGridView extends VerticalGridView {

    /**
     * The shake animations are loaded on first use and then reused for later shakes.
     */
    private Animation mShakeX;

    private Animation mShakeY;

    /**
     * Column count used by the row arithmetic; it stays 0 until setColumnNumbers is called, and
     * getCurrentLine and getTotalLineCount divide by it.
     */
    private int mNumColumns;

    private Group mGroup;

    /**
     * On each key-down, dispatchKeyEvent clears both flags and then sets the one for the pressed
     * vertical key; other keys leave both false.
     */
    private boolean isPressUp = false;

    private boolean isPressDown = false;

    public SearchVerticalGridView(@NonNull Context context) {
        this(context, null);
        init();
    }


    public SearchVerticalGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public SearchVerticalGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private void init() {
        //添加上拉加载更多事件监听
        setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On TV devices, scrolling never triggers paging here; the DOWN-key path in
                // arrowScroll still can.
                if (ScreenUtil.isTvDevice(recyclerView.getContext())) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                int lastVisibleItem = 0;
                //得到当前显示的最后一个item的view
                if (getLayoutManager() instanceof GridLayoutManager) {
                    lastVisibleItem = ((GridLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
                } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) getLayoutManager();
                    int[] lastPositions = new int[lm.getSpanCount()];
                    lm.findLastVisibleItemPositions(lastPositions);
                } else {
                    lastVisibleItem = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
                }

                //判断lastItem是不是最后一个item(也就是加载到底部了)
                if (layoutManager.getChildCount() > 0
                        && lastVisibleItem > layoutManager.getItemCount() - 5
                        && layoutManager.getItemCount() > layoutManager.getChildCount()
                        && mLoading != null) {
                    // The request needs children laid out, a last visible item within the final
                    // five positions (e.g. 40 items and last visible 36, since 36 > 35), and more
                    // items than are attached, so a list that fits on screen never pages.
                    mIsLoading = true;
                    SearchActivity activity = (SearchActivity) mLoading;
                    // A page is requested only while pages remain and none is in flight; the
                    // activity's fields are read directly, so mLoading must be a SearchActivity or
                    // the cast throws.
                    if (activity.currentPage < activity.pageCount && !activity.isLoading) {
                        activity.searchHandler.sendEmptyMessage(1002);//调用加载更多数据的函数
                    }
                }
            }
        });
    }

    public int getColumnNumbers() {
        return mNumColumns;
    }

    /**
     * Keeps its own copy of the count because the row math here reads mNumColumns, while
     * setNumColumns configures the grid's layout.
     */
    public void setColumnNumbers(int columnNumbers) {
        this.mNumColumns = columnNumbers;
        setNumColumns(columnNumbers);
    }

    public void setGroup(Group group) {
        this.mGroup = group;
    }


    /**
     * 加入对横向移动的ImageView的抖动保护功能，当此向某个方向移动的时候，如果再没有新的内容获取焦点，
     * 则启动该View的抖动动画
     */
    private void shakeX(View view) {
        // Shakes only when the grid is idle, so a press during a scroll does not animate;
        // clearAnimation restarts a shake that is already running.
        if (view != null && getScrollState() == SCROLL_STATE_IDLE) {
            if (null == mShakeX) {
                mShakeX = AnimationUtils.loadAnimation(getContext(), R.anim.host_shake);
            }
            view.clearAnimation();
            view.startAnimation(mShakeX);
        }
    }

    /**
     * 加入对竖向移动的ImageView的抖动保护功能，当此向某个方向移动的时候，如果再没有新的内容获取焦点，
     * 则启动该View的抖动动画
     */
    private void shakeY(View view) {
        if (view != null && getScrollState() == SCROLL_STATE_IDLE) {
            if (null == mShakeY) {
                mShakeY = AnimationUtils.loadAnimation(getContext(), R.anim.host_shake_y);
            }
            view.clearAnimation();
            view.startAnimation(mShakeY);
        }
    }


    /**
     * Uses FocusFinder to see whether focus can move in the given direction and reports whether
     * the key was consumed. It returns true when focus cannot move up, down or right, shaking the
     * focused view; on DOWN at the last row it may also request a page. It returns false
     * otherwise, including for LEFT, so the key continues.
     */
    public boolean arrowScroll(int direction) {
        View currentFocused = findFocus();
        // Focus on the grid itself, or on a view outside its descendants, is treated as no focus,
        // so the search starts from the grid's edge.
        if (currentFocused == this) {
            currentFocused = null;
        } else if (currentFocused != null) {
            boolean isChild = false;
            for (ViewParent parent = currentFocused.getParent(); parent instanceof ViewGroup;
                    parent = parent.getParent()) {
                if (parent == this) {
                    isChild = true;
                    break;
                }
            }
            if (!isChild) {
                //焦点不在本列表内：拼出焦点的父控件路径（结果未被使用），并从空焦点开始查找
                final StringBuilder sb = new StringBuilder();
                for (ViewParent parent = StringBuilders.appendViewClassAndGetParent(currentFocused, sb);
                        parent instanceof ViewGroup;
                        parent = StringBuilders.appendParentClassAndGetParent(sb, " => ", parent)) {
                }
                currentFocused = null;
            }
        }

        View nextFocused = FocusFinder.getInstance()
                .findNextFocus(this, currentFocused, direction);
        // No move is possible when FocusFinder finds nothing or returns the same view.
        final boolean canScroll = nextFocused != null
                && nextFocused != currentFocused;

        if ((!canScroll) && (direction == FOCUS_DOWN || direction == FOCUS_UP)) {
            if (direction == FOCUS_DOWN) {
                if (mLoading != null) {
                    // Checks for the last row: with 4 columns and 10 items there are 3 rows, and
                    // selecting position 8 or 9 gives current row 3.
                    if (getTotalLineCount() == getCurrentLine()) {
                        int currentPage = ((SearchActivity) mLoading).currentPage;
                        int pageCount = ((SearchActivity) mLoading).pageCount;
                        boolean isLoading = ((SearchActivity) mLoading).isLoading;
                        if (currentPage < pageCount && !isLoading) {
                            ((SearchActivity) mLoading).searchHandler.sendEmptyMessage(1002);//调用加载更多数据的函数
                        }

                    }
                }

            }
            // UP and DOWN both shake vertically and consume the key, even when a page was
            // requested.
            shakeY(currentFocused);
            return true;
        }
        if ((!canScroll) && (direction == FOCUS_RIGHT)) {
            shakeX(currentFocused);
            return true;
        }
        return false;
    }

    public boolean isPressUp() {
        return isPressUp;
    }

    public boolean isPressDown() {
        return isPressDown;
    }

    /**
     * Returns the 1-based row of the selected item by ceiling division of position+1 by the column
     * count. For example, with 4 columns, position 7 gives 8/4 = row 2 and position 8 gives row 3;
     * with no selection (-1) it yields 0.
     */
    public int getCurrentLine() {
        int pos = getSelectedPosition() + 1;
        int totalLine = 0;
        if (pos % mNumColumns != 0) {
            totalLine = (pos / mNumColumns) + 1;
        } else {
            totalLine = (pos / mNumColumns);
        }
        return totalLine;
    }

    /**
     * Returns the ceiling of item count over columns, e.g. 10 items in 4 columns gives 3 rows; an
     * adapter must be set.
     */
    public int getTotalLineCount() {
        int totalLine = 0;
        if (getAdapter().getItemCount() % mNumColumns != 0) {
            totalLine = (getAdapter().getItemCount() / mNumColumns) + 1;
        } else {
            totalLine = (getAdapter().getItemCount() / mNumColumns);
        }
        return totalLine;
    }

    /**
     * Handles key-downs the grid did not consume by mapping UP, DOWN and RIGHT to arrowScroll;
     * other keys and key-ups stay unhandled.
     */
    public boolean executeKeyEvent(@NonNull KeyEvent event) {
        boolean handled = false;

        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:

                    handled = arrowScroll(FOCUS_UP);
                    break;

                case KeyEvent.KEYCODE_DPAD_DOWN:

                    handled = arrowScroll(FOCUS_DOWN);
                    break;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    handled = arrowScroll(FOCUS_RIGHT);
                    break;
            }
        }
        return handled;
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        // Both press flags are cleared on every key-down, so they describe only the latest key.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            isPressDown = false;
            isPressUp = false;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    isPressUp = true;
                    if (mNumColumns != 0) {
                        getAdapter();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    isPressDown = true;
                    if (mNumColumns == 0 || getAdapter() == null) {
                        return super.dispatchKeyEvent(event);
                    }
                    // Snap case with 4 columns and 10 items: selected 6 gives 11 >= 4, 10 % 4 = 2
                    // and 6+4+1 = 11 > 10, so the selection jumps to item 9 rather than the grid
                    // finding nothing below. Selected 5 gives 10, which is not > 10, so the grid
                    // moves normally to 9. A count that is an exact multiple of the columns never
                    // snaps.
                    int itemCount = getAdapter().getItemCount();
                    //向下越过最后一行时，焦点停在最后一个item
                    if ((itemCount + 1 >= mNumColumns) && (itemCount % mNumColumns != 0) && (getSelectedPosition() + mNumColumns + 1 > itemCount)) {
                        setSelectedPositionSmooth(itemCount - 1);
                        return true;
                    }
                    break;
            }
        }

        // The grid handles the key first; executeKeyEvent runs only when the grid did not consume
        // it, adding shakes and paging at the edges.
        return super.dispatchKeyEvent(event) || executeKeyEvent(event);
    }

    /**
     * Load-more target; arrowScroll and the scroll listener do nothing with it while it is null,
     * and otherwise cast it to SearchActivity.
     */
    private LoadMoreListener mLoading;

    public void setOnLloadMore(LoadMoreListener listener) {
        mLoading = listener;
    }

    private boolean mIsLoading = false;

    /**
     * Marker type with no methods; callers reach the activity through a cast instead.
     */
    public interface LoadMoreListener {

    }
}
