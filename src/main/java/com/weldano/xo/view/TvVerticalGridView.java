/*
 * Extends leanback's VerticalGridView with D-pad handling and load-more triggers for a grid whose
 * column count is set through setColumnNumbers. On TV devices, paging comes from arrowScroll: when
 * a down search finds no next view and the selection is on the last line, it calls the listener's
 * loadNextPage and shakes the focused item. Off TV, a scroll listener calls loadNextPage once the
 * last visible item nears the end. dispatchKeyEvent records the latest vertical key, and on down
 * it moves from a column with nothing below it to the last item. mNumColumns is the divisor in the
 * line arithmetic, so it must be set before keys or paging reach that code.
 */
package com.weldano.xo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.util.PrefUtils;
import app.ui.util.ScreenUtil;

import com.weldano.xo.ui.CRActivity;
import com.tv.playback.R;

public class TvVerticalGridView extends VerticalGridView {

    private static final String TAG = "TvVerticalGridView";
    /**
     * The interface declares no methods, so both call sites cast this to CRActivity, and any other
     * listener type would throw ClassCastException there.
     */
    private LoadMoreListener mLoading;
    /**
     * Stays 0 until setColumnNumbers; dispatchKeyEvent skips its down-key logic at 0, but
     * getCurrentLine and getTotalLineCount divide by it.
     */
    private int mNumColumns;
    /**
     * Both flags are reset on every key down, so they describe only the most recent key.
     */
    private boolean isPressUp = false;
    private boolean isPressDown = false;
    private View mTabView;
    private Group mGroup;

    public TvVerticalGridView(Context context) {
        this(context, null);
        init();
    }

    public TvVerticalGridView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        init();
    }

    public TvVerticalGridView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    private void init() {
        // setOnScrollListener replaces any listener set the same way, while CRActivity's Glide
        // listener is added with addOnScrollListener, so both run.
        setOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                super.onScrollStateChanged(recyclerView, i);
                // On TV devices paging goes through arrowScroll instead.
                if (ScreenUtil.isTvDevice(recyclerView.getContext())) {
                    return;
                }
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();

                int lastVisibleItem = 0;
                RecyclerView.LayoutManager manager = getLayoutManager();
                if (manager instanceof GridLayoutManager) {
                    lastVisibleItem = ((GridLayoutManager) manager).findLastVisibleItemPosition();
                } else if (manager instanceof StaggeredGridLayoutManager) {
                    int[] lastPositions = new int[((StaggeredGridLayoutManager) manager).getSpanCount()];
                    ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(lastPositions);
                    lastVisibleItem = 0;
                } else {
                    lastVisibleItem = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                }

                // Example: with 30 items and 10 children attached, a last visible position of 26
                // is past 25, so the next page loads; a list whose items all fit on screen never
                // pages this way.
                if (linearLayoutManager.getChildCount() > 0
                        && lastVisibleItem > linearLayoutManager.getItemCount() - 5
                        && linearLayoutManager.getItemCount() > linearLayoutManager.getChildCount()
                        && mLoading != null) {
                    ((CRActivity) mLoading).loadNextPage();
                }
            }
        });
    }

    private void shakeX(View view) {
        // The shake plays only when scrolling is idle, and clearAnimation restarts it if it is
        // already running.
        if (view != null && getScrollState() == 0) {
            view.clearAnimation();
            view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.host_shake));
        }
    }

    private void shakeY(View view) {
        if (view != null && getScrollState() == 0) {
            view.clearAnimation();
            view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.host_shake_y));
        }
    }

    public boolean arrowScroll(int i) {
        View findFocus;
        View view = findFocus();
        if (view != this) {
            findFocus = view;
            if (view != null) {
                boolean z;
                ViewParent parent = view.getParent();
                while (true) {
                    z = false;
                    if (parent instanceof ViewGroup) {
                        if (parent == this) {
                            z = true;
                            break;
                        }
                        parent = parent.getParent();
                    } else {
                        break;
                    }
                }
                // A focused view outside this grid is treated as no focus, so FocusFinder searches
                // from the grid itself.
                if (!z) {
                    // Focused view is not a descendant of this grid; describe its hierarchy
                    StringBuilder sb = new StringBuilder();
                    sb.append(view.getClass().getSimpleName());
                    for (ViewParent parent2 = view.getParent(); parent2 instanceof ViewGroup; parent2 = parent2.getParent()) {
                        sb.append(" => ");
                        sb.append(parent2.getClass().getSimpleName());
                    }
                    findFocus = null;
                }
            }
        } else {
            findFocus = null;
        }
        FocusFinder instance = FocusFinder.getInstance();
        View findNextFocus = instance.findNextFocus(this, findFocus, i);
        // 33 and 130 are View.FOCUS_UP and View.FOCUS_DOWN; left or right at an edge, or any move
        // that finds a new view, stays unhandled. executeKeyEvent never passes FOCUS_UP, so from
        // there only down reaches the paging and shake below.
        if ((findNextFocus != null && findNextFocus != findFocus) || !(i == 33 || i == 130)) {
            return false;
        }
        if (mLoading != null && getTotalLineCount() == getCurrentLine()) {
            ((CRActivity) mLoading).loadNextPage();
        }
        shakeY(findFocus);
        return true;
    }

    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            isPressUp = false;
            isPressDown = false;
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    isPressUp = true;
                    PrefUtils.logChunked(TAG, "[Rowan_Debug] dispatchKeyEvent: " + getSelectedPosition(), false);
                    if (mNumColumns != 0) {
                        getAdapter();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    isPressDown = true;
                    if (mNumColumns == 0 || getAdapter() == null) {
                        return super.dispatchKeyEvent(keyEvent);
                    } else {
                        // Example: 23 items in 5 columns, where the last row holds 20 to 22; from
                        // 18, 18 + 6 = 24 > 23, so there is no item below and the selection moves
                        // to 22, while from 17 (17 + 6 = 23) the normal move to 22 runs.
                        int itemCount = getAdapter().getItemCount();
                        if (itemCount + 1 >= mNumColumns && itemCount % mNumColumns != 0
                                && getSelectedPosition() + mNumColumns + 1 > itemCount) {
                            setSelectedPositionSmooth(itemCount - 1);
                            return true;
                        }
                    }
                    break;
            }
        }
        // Only keys that leanback does not consume fall through to executeKeyEvent and
        // arrowScroll's edge handling.
        if ((super.dispatchKeyEvent(keyEvent) || executeKeyEvent(keyEvent))) {
            return true;
        }
        return false;
    }

    public boolean executeKeyEvent(@NonNull KeyEvent keyEvent) {
        boolean handled = false;
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    handled = arrowScroll(View.FOCUS_DOWN);
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    handled = arrowScroll(View.FOCUS_LEFT);
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    handled = arrowScroll(View.FOCUS_RIGHT);
                    break;
                default:
                    break;
            }
        }
        return handled;
    }

    public int getColumnNumbers() {
        return this.mNumColumns;
    }

    public int getCurrentLine() {
        int selectedPosition = 1 + getSelectedPosition();
        // Gives the 1-based row of the selection, which is (position + 1) / columns rounded up;
        // position 22 with 5 columns gives 23 / 5 = 4, plus 1 = 5.
        return selectedPosition % mNumColumns != 0 ? selectedPosition / mNumColumns + 1 : selectedPosition / mNumColumns;
    }

    public int getTotalLineCount() {
        // Gives the item count divided by the column count, rounded up; 25 items in 5 columns are
        // 5 lines and 26 are 6.
        if (getAdapter().getItemCount() % this.mNumColumns == 0) {
            return getAdapter().getItemCount() / this.mNumColumns;
        }
        return (getAdapter().getItemCount() / this.mNumColumns) + 1;
    }

    public boolean isPressDown() {
        return isPressDown;
    }

    public boolean isPressUp() {
        return isPressUp;
    }

    public void setColumnNumbers(int i) {
        this.mNumColumns = i;
        setNumColumns(i);
    }

    public void setOnLloadMore(LoadMoreListener loadMoreListener) {
        this.mLoading = loadMoreListener;
    }

    /**
     * The view (the tab row) that takes focus when the grid goes back to the top.
     */
    public void setTabView(View tabView) {
        this.mTabView = tabView;
    }

    /**
     * The title group that is shown again when the grid goes back to the top.
     */
    public void setGroup(Group group) {
        this.mGroup = group;
    }

    /**
     * The title group and tab focus are restored only when a tab view was set; the scroll to
     * position 0 always happens.
     */
    public void backToTop() {
        if (mTabView != null) {
            if (mGroup != null && mGroup.getVisibility() != VISIBLE) {
                mGroup.setVisibility(VISIBLE);
            }
            mTabView.requestFocus();
        }
        scrollToPosition(0);
    }

    /**
     * Has no methods; implementers are found through the cast to CRActivity at each call site.
     */
    public interface LoadMoreListener {
    }
}
