/*
 * Keeps D-pad focus moves inside a leanback vertical grid and shakes the focused item when a move
 * would reach an edge. dispatchKeyEvent records the last vertical press and may first move a DOWN
 * press to the last item when the last row is partial. It then hands the key to the grid and, if
 * the grid leaves it unhandled, to executeKeyEvent, which sends all four arrows to arrowScroll.
 * arrowScroll searches for the next focus within the grid only. It consumes the key when nothing,
 * or a view with another id, lies in that direction.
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
import androidx.recyclerview.widget.RecyclerView;

import app.ui.helper.StringBuilders;

import com.tv.playback.R;

public class NoFocusOutVerticalGridView extends VerticalGridView {

    private boolean isPressUp = false;
    private boolean isPressDown = false;
    /**
     * Column count for the row math. It is zero until setColumnNumbers is called, which disables
     * the DOWN adjustment.
     */
    private int mNumColumns;

    public NoFocusOutVerticalGridView(Context context) {
        this(context, null);

    }

    public NoFocusOutVerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }
    private static final String TAG = "SettingVerticalGridView";

    public NoFocusOutVerticalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Shakes only while the grid is idle, so a moving list is not animated.
     */
    private void shakeX(View view) {

        if (view != null && this.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {

            view.clearAnimation();

            view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.host_shake));
        }
    }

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

        boolean handled = false;
        // The grid itself holding focus counts as no focused child.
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
            // Focus outside this grid's subtree is written into a StringBuilder and then treated
            // as absent, so the search starts from the grid's edge.
            if (!isChild) {
                final StringBuilder sb = new StringBuilder();
                for (ViewParent parent = StringBuilders.appendViewClassAndGetParent(currentFocused, sb);
                     parent instanceof ViewGroup;
                     parent = StringBuilders.appendParentClassAndGetParent(sb, " => ", parent)) {
                }
                currentFocused = null;
            }
        }

        // FocusFinder is rooted at this grid, so a null result means nothing lies in that
        // direction inside it.
        View nextFocused =
                FocusFinder.getInstance().findNextFocus(this, currentFocused, direction);
        // With no focused child, currentFocused is null and the key is consumed. A
        // different id counts as the edge too, so moves to a view with another id are consumed.
        if (nextFocused == null || currentFocused == null
                || nextFocused.getId() != currentFocused.getId()) {
            // Up and down share the vertical shake; left and right get the horizontal one.
            if (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN) {
                shakeY(currentFocused);
            } else if (direction == View.FOCUS_RIGHT || direction == View.FOCUS_LEFT) {
                shakeX(currentFocused);
            } else {
                return false;
            }
            // Consuming the key keeps focus where it is instead of letting the grid or window move
            // it.
            handled = true;
        }

        return handled;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            // Cleared on every key down, so the flags reflect only the latest press.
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
                if (this.mNumColumns != 0) {
                    if (getAdapter() != null) {
                          int total = getAdapter().getItemCount();
                        if (total + 1 >= mNumColumns && total % mNumColumns != 0) {
                            if (getSelectedPosition()+mNumColumns+1 > total) {
                                if (getCurrentLine() != getTotalLineCount()) {
                                    setSelectedPositionSmooth(total - 1);
                                }
                                // The key still goes to the grid and then to executeKeyEvent, so a
                                // press on the last line reaches arrowScroll's edge shake.
                                return super.dispatchKeyEvent(event) || executeKeyEvent(event);
                            }
                        }
                    }
                }
            }
        }

        if (super.dispatchKeyEvent(event) || executeKeyEvent(event)) {
            return true;
        }

        return false;
    }

    /**
     * Maps all four arrows, so left and right edges are held as well as top and bottom.
     */
    public boolean executeKeyEvent(@NonNull KeyEvent event) {
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    handled = arrowScroll(FOCUS_LEFT);
                    break;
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

    public boolean isPressUp() {
        return isPressUp;
    }

    public boolean isPressDown() {
        return isPressDown;
    }


    /**
     * Use this instead of setNumColumns alone so the row math sees the count.
     */
    public void setColumnNumbers(int i) {
        mNumColumns = i;
        setNumColumns(i);
    }


    public int getColumnNumbers() {
        return mNumColumns;
    }


    public int getCurrentLine() {
        // Returns the 1-based row of the selection by ceiling division. Position 6 with 4 columns
        // gives 7 / 4 = 1 remainder 3, so row 2. Needs a nonzero column count.
        int position = getSelectedPosition() + 1;
        int current = position % mNumColumns;
        int temp = position / mNumColumns;
        return (current == 0) ? temp : temp + 1;
    }


    public int getTotalLineCount() {
        // Ceiling of item count over columns; for example, 10 items in 4 columns give 3 rows.
        // Needs an adapter to be set.
        return (getAdapter().getItemCount() % mNumColumns == 0) ? getAdapter().getItemCount() / mNumColumns : getAdapter().getItemCount() / mNumColumns + 1;
    }
}
