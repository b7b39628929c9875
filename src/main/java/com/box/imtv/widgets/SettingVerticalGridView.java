/*
 * Extends a leanback vertical grid for a settings screen whose top row hands focus back to a tab
 * view. dispatchKeyEvent records the vertical key, sends UP from the first row to the tab view,
 * and snaps DOWN onto the last item of a partial final row. Keys the grid does not consume go to
 * executeKeyEvent and arrowScroll, which can shake the focused view on DOWN. backToTop makes the
 * group visible, focuses the tab view and scrolls to the start. setColumnNumbers should come
 * first: the UP and DOWN rules are skipped while the count is 0, and the row methods divide by it.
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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.leanback.widget.VerticalGridView;

import app.ui.helper.StringBuilders;

import com.tv.playback.R;

public class SettingVerticalGridView extends VerticalGridView {
    private final static String TAG = SettingVerticalGridView.class.getSimpleName();

    private int mNumColumns;

    private boolean isPressUp = false;

    private boolean isPressDown = false;

    private Group mGroup;

    /**
     * Focus target for leaving the grid upward and for backToTop; when it is null, UP from the
     * first row is still consumed but focus stays put.
     */
    private View mTabView;

    public SettingVerticalGridView(@NonNull Context context) {
        this(context, null);
    }

    public SettingVerticalGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingVerticalGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public int getColumnNumbers() {
        return mNumColumns;
    }

    public boolean isPressUp() {
        return isPressUp;
    }

    public boolean isPressDown() {
        return isPressDown;
    }

    public void setColumnNumbers(int columnNumbers) {
        this.mNumColumns = columnNumbers;
        setNumColumns(columnNumbers);
    }

    public void setGroup(Group group) {
        this.mGroup = group;
    }


    public void setTabView(View view) {
        mTabView = view;
    }


    /**
     * Loads the animation anew on each call and shakes only while the grid is idle.
     */
    private void shakeY(View view) {
        if (view != null && getScrollState() == SCROLL_STATE_IDLE) {
            view.clearAnimation();
            view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.host_shake_y));
        }
    }

    public long time = 0;

    /**
     * For DOWN, returns false only when FocusFinder finds a view with the same id as the focused
     * one. In every other DOWN case, including when there is no next view, it shakes the focused
     * view and consumes the key. Other directions return false.
     */
    public boolean arrowScroll(int direction) {
        View currentFocused = findFocus();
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

        View nextFocused = FocusFinder.getInstance().findNextFocus(this, currentFocused, direction);
        boolean sameView = nextFocused != null && currentFocused != null
                && nextFocused.getId() == currentFocused.getId();

        if (sameView || direction != FOCUS_DOWN) {
            return false;
        }
        shakeY(currentFocused);
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            isPressDown = false;
            isPressUp = false;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    isPressUp = true;
                    if (mNumColumns != 0) {
                        final Adapter adapter = getAdapter();
                        if (adapter != null) {
                            // A position below the column count means the first row: with 3
                            // columns, positions 0 to 2 send focus to the tab view.
                            int itemCount = getSelectedPosition();
                            if (itemCount < mNumColumns) {
                                if (mTabView != null) {
                                    mTabView.requestFocus();
                                }
                                return true;
                            }

                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    isPressDown = true;
                    if (mNumColumns != 0) {
                        final Adapter adapter = getAdapter();

                        if (adapter != null) {
                            // Snap case with 3 columns and 7 items: selected 4 gives 8 >= 3, 7 % 3
                            // = 1 and 4+3+1 = 8 > 7, so the selection jumps to item 6. Selected 3
                            // gives 7, which is not > 7, so the grid moves down to 6 itself.
                            int itemCount = adapter.getItemCount();
                            //向下越过最后一行时，焦点停在最后一个item
                            if ((itemCount + 1 >= mNumColumns) && (itemCount % mNumColumns != 0) && (getSelectedPosition() + mNumColumns + 1 > itemCount)) {
                                setSelectedPositionSmooth(itemCount - 1);
                                return true;
                            }

                        }
                    }
                    break;
            }
        }

        // executeKeyEvent runs only when the grid did not consume the key.
        return super.dispatchKeyEvent(event) || executeKeyEvent(event);
    }

    /**
     * Returns the 1-based row of the selection by ceiling division, e.g. with 3 columns, position
     * 5 gives 6/3 = row 2.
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
     * Returns the rows needed for all items, e.g. 7 items in 3 columns gives 3; it requires an
     * adapter and a non-zero column count.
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
     * Only UP and DOWN reach arrowScroll, so LEFT and RIGHT are never handled here, and
     * arrowScroll returns false for UP.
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

            }
        }
        return handled;
    }

    /**
     * Shows the group if it is hidden before focusing the tab view, so focus lands on a visible
     * view; the scroll to position 0 happens even without a tab view.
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
}
