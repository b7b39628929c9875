/*
 * Extends the leanback vertical grid with edge feedback and paging for a video list. Key presses
 * go through dispatchKeyEvent first. It may snap a DOWN press to the last item when the last row
 * is partial, then passes the key to the grid's own handling and, if that declines it, to
 * executeKeyEvent and arrowScroll. arrowScroll asks FocusFinder for the next view inside the grid.
 * When there is none, it shakes the focused view, and on DOWN from the last row it asks the
 * listener to load the next page. On non-TV devices the scroll listener set in init requests the
 * next page when the last visible item nears the end of the adapter.
 */
package com.box.imtv.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.helper.StringBuilders;
import app.ui.util.ScreenUtil;

import com.ixnolin.video.ui.MoreVideoActivity;
import com.tv.playback.R;

public class MoreVerticalGridView extends VerticalGridView {

    private boolean isPressUp = false;
    private boolean isPressDown = false;
    /**
     * Column count used by the row math. It is set only through setColumnNumbers and stays zero
     * until then, which the DOWN handling treats as no column logic.
     */
    private int mNumColumns;
    /**
     * Set through setOnLloadMore. The object is cast to MoreVideoActivity before loadNextPage is
     * called, so it must be an instance of that activity.
     */
    private OnLoadMoreListener mLoading;


    public MoreVerticalGridView(Context context) {
        this(context, null);
        init();
    }

    public MoreVerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public MoreVerticalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        // Touch paging runs this check on every scroll state change. Example with 40 items: a last
        // visible position of 36 is above 40 - 5 = 35, so the next page is requested, provided the
        // adapter holds more items than there are laid-out child views.
        setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // TV devices page through arrowScroll instead, so the touch check is skipped
                // there.
                if(ScreenUtil.isTvDevice(recyclerView.getContext())){
                    return;
                }
                int lastVisibleItem = 0;
                LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                if (getLayoutManager() instanceof GridLayoutManager) {
                    GridLayoutManager manager = (GridLayoutManager) getLayoutManager();
                    lastVisibleItem = manager.findLastVisibleItemPosition();
                } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) getLayoutManager();
                    int[] lastPositions = new int[manager.getSpanCount()];
                    manager.findLastVisibleItemPositions(lastPositions);
                } else {
                    LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
                    lastVisibleItem = manager.findLastVisibleItemPosition();
                }

                // The child count test skips the check before any row has been laid out.
                if (layoutManager.getChildCount() > 0
                        && lastVisibleItem > (layoutManager.getItemCount() - 5)
                        && layoutManager.getItemCount() > layoutManager.getChildCount()) {
                    //触发加载更多
                    if (mLoading != null)
                        ((MoreVideoActivity) mLoading).loadNextPage();

                }
            }
        });
    }

    /**
     * Has no methods; it only types the object handed to setOnLloadMore.
     */
    public interface OnLoadMoreListener {

    }


    public void setOnLloadMore(OnLoadMoreListener l) {
        mLoading = l;
    }

    /**
     * Shakes only while the grid is idle, so a view is not animated while the list is still
     * scrolling. clearAnimation restarts the shake on repeated presses.
     */
    private void shakeX(View view) {

        if (view != null && this.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {

            view.clearAnimation();
            view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.host_shake));
        }
    }

    /**
     * Vertical counterpart of shakeX, with the same idle check.
     */
    private void shakeY(View view) {
        if (view != null && this.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            view.clearAnimation();
            view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.host_shake_y));
        }
    }

    /**
     * 修改检测焦点范围
     */
    public boolean arrowScroll(int direction) {

        // Focus held by the grid itself counts as no focused child, so FocusFinder searches from
        // the grid's edge.
        View currentFocused = this.findFocus();
        if (currentFocused == this) {
            currentFocused = null;
        } else if (currentFocused != null) {
            boolean isChild = false;
            for (ViewParent parent = currentFocused.getParent();
                 parent instanceof ViewGroup;
                 parent = parent.getParent()) {
                if (parent == this) {
                    isChild = true;
                    break;
                }
            }
            // A focused view outside this grid's subtree is not used as a starting point. Its
            // ancestry is written into a StringBuilder and the search then starts with no focused
            // view.
            if (!isChild) {
                final StringBuilder sb = new StringBuilder();
                for (ViewParent parent = StringBuilders.appendViewClassAndGetParent(currentFocused, sb);
                     parent instanceof ViewGroup;
                     parent = StringBuilders.appendParentClassAndGetParent(sb, " => ", parent)) {
                }
                currentFocused = null;
            }
        }

        View nextFocused = FocusFinder.getInstance().findNextFocus(this,
                currentFocused, direction);
        // Another view exists in that direction, so returning false lets the normal handling move
        // focus there.
        if (nextFocused != null && nextFocused != currentFocused) {
            return false;
        } else {
            if (direction == View.FOCUS_UP) {
                shakeY(currentFocused);
            } else if (direction == View.FOCUS_DOWN) {
                if (mLoading != null && getTotalLineCount() == getCurrentLine()) {
                    //触发加载更多
                    ((MoreVideoActivity) mLoading).loadNextPage();

                }
                shakeY(currentFocused);
            } else if (direction == View.FOCUS_RIGHT || direction == View.FOCUS_LEFT) {
                shakeX(currentFocused);
            } else {
                return false;
            }
            // Edge presses are consumed after the shake so focus stays in the grid.
            return true;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both flags are cleared on every key down, so they describe only the most recent press.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            isPressDown = false;
            isPressUp = false;

            final int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                isPressUp = true;
                if (this.mNumColumns != 0) {
                    getAdapter();
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                isPressDown = true;
                if (this.mNumColumns == 0 || getAdapter() == null) {
                    return super.dispatchKeyEvent(event);
                }
                int total = getAdapter().getItemCount();
                // Applies only when the last row is partial. Example with 10 items and 4 columns:
                // 10 % 4 = 2. From position 6 the test is 6 + 4 + 1 = 11 > 10, so selection jumps
                // to item 9 and the press is consumed, because position 10 below it does not
                // exist.
                if (total + 1 >= mNumColumns && total % mNumColumns != 0) {
                    if (getSelectedPosition()+mNumColumns+1 > total) {
                        setSelectedPositionSmooth(total - 1);
                        return true;
                    }
                }
            }
        }

        // Otherwise the grid's own handling goes first, and executeKeyEvent only sees keys the
        // grid declined.
        if (super.dispatchKeyEvent(event) || executeKeyEvent(event)) {
            return true;
        }

        return false;
    }

    /**
     * Maps RIGHT, UP and DOWN to arrowScroll. LEFT is not mapped here, so the left key never
     * reaches arrowScroll through this method.
     */
    public boolean executeKeyEvent(@NonNull KeyEvent event) {
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    handled = arrowScroll(FOCUS_RIGHT);
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    handled = arrowScroll(FOCUS_UP);
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    handled = arrowScroll(FOCUS_DOWN);
                    break;
            }
        }
        return handled;
    }

    /**
     * True only if the most recent key down was DPAD_UP.
     */
    public boolean isPressUp() {
        return isPressUp;
    }

    public boolean isPressDown() {
        return isPressDown;
    }

    /**
     * Use this rather than setNumColumns alone, since the row math reads mNumColumns.
     */
    public void setColumnNumbers(int i) {
        mNumColumns = i;
        setNumColumns(i);
    }

    public int getColumnNumbers() {
        return mNumColumns;
    }

    /**
     * 当前所在行
     */
    public int getCurrentLine() {
        // Returns the 1-based row of the selection by ceiling division of position + 1 by the
        // column count. Position 5 with 4 columns gives 6 / 4 = 1 remainder 2, so row 2. Needs a
        // nonzero column count.
        int position = getSelectedPosition() + 1;
        int current = position % mNumColumns;
        int temp = position / mNumColumns;
        return (current == 0) ? temp : temp + 1;
    }

    /**
     * 总共多少行
     */
    public int getTotalLineCount() {
        // Ceiling of item count over columns; for example, 10 items in 4 columns give 3 rows.
        // Needs an adapter and a nonzero column count.
        return (getAdapter().getItemCount() % mNumColumns == 0) ? getAdapter().getItemCount() / mNumColumns : getAdapter().getItemCount() / mNumColumns + 1;
    }
}
