/*
 * Leanback vertical grid that adds two D-pad behaviours. When Down would land in an empty cell
 * below the selection, it moves the selection to the last item. When focus cannot leave the
 * current item, it plays a shake animation on that item. dispatchKeyEvent records which vertical
 * key was pressed, may redirect Down, then passes the event to the grid and, only if the grid does
 * not consume it, to executeKeyEvent, which calls arrowScroll. The column count must be set
 * through setColumnNumbers first, since the row arithmetic divides by the stored copy.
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
import androidx.leanback.widget.VerticalGridView;

import app.ui.helper.StringBuilders;

import com.tv.playback.R;

/**
 * Extend VerticalGridView to shake the focused item when focus cannot move further
 * @see androidx.leanback.widget.VerticalGridView
 */
public class FilterVerticalGridView extends VerticalGridView{
    /**
     * Copy of the column count kept for the row arithmetic here; it stays zero until
     * setColumnNumbers is called, and zero turns the Down redirect off.
     */
    private int mNumColumns;
    /**
     * Set on each key-down to record whether the last pressed key was D-pad Up or Down; key-up
     * events leave them unchanged.
     */
    private boolean isPressUp = false;
    private boolean isPressDown = false;

    /**
     * Loaded on first use and reused by later shakes.
     */
    private Animation mShakeX;
    private Animation mShakeY;

    public FilterVerticalGridView(Context context) {
        this(context, null);
    }

    public FilterVerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Plays the horizontal shake on the focused item, but not while the grid is scrolling;
     * clearing first restarts the shake if a previous one is still running.
     */
    private void shakeX(View focused) {
        if (focused == null || getScrollState() != SCROLL_STATE_IDLE) {
            return;
        }

        if (mShakeX == null) {
            mShakeX = AnimationUtils.loadAnimation(getContext(), R.anim.host_shake);
        }

        focused.clearAnimation();
        focused.startAnimation(mShakeX);
    }

    private void shakeY(View focused) {
        if (focused == null || getScrollState() != SCROLL_STATE_IDLE) {
            return;
        }

        if (mShakeY == null) {
            mShakeY = AnimationUtils.loadAnimation(getContext(), R.anim.host_shake_y);
        }

        focused.clearAnimation();
        focused.startAnimation(mShakeY);
    }

    /**
     * Returns true, consuming the key, when focus cannot move in the given direction, shaking the
     * item for Up, Left and Right. Returns false when FocusFinder finds another target, leaving
     * the move to the normal focus handling. Down is never consumed here.
     */
    public boolean arrowScroll(int direction) {
        View source = findFocus();
        if (source == this) {
            source = null;
        } else if (source != null) {
            boolean isChild = false;
            // Walks up the parent chain to check that the focused view is a descendant of this
            // grid; a focus outside it is not used as the search origin.
            for (ViewParent parent = source.getParent(); parent instanceof ViewGroup;
                    parent = parent.getParent()) {
                if (parent == this) {
                    isChild = true;
                    break;
                }
            }
            if (!isChild) {
                // The focused view is not inside this grid: describe its parent chain and search from scratch
                StringBuilder msg = new StringBuilder();
                ViewParent parent = StringBuilders.appendViewClassAndGetParent(source, msg);
                while (parent instanceof ViewGroup) {
                    parent = StringBuilders.appendParentClassAndGetParent(msg, " => ", parent);
                }

                // With a null source FocusFinder searches from the grid as a whole instead of from
                // the outside view.
                source = null;
            }
        }

        View nextFocus = FocusFinder.getInstance().findNextFocus(this, source, direction);
        boolean handled = false;
        // A result equal to the source counts as no move, so it falls to the edge handling below.
        if (nextFocus != null && nextFocus != source) {
            // Focus can still move to another view; leave it to the default handling.
        } else {
            if (direction == View.FOCUS_UP) {
                if (source != null && getScrollState() == SCROLL_STATE_IDLE) {
                    shakeY(source);
                }
                handled = true;
            } else if (direction == View.FOCUS_RIGHT) {
                if (source != null && getScrollState() == SCROLL_STATE_IDLE) {
                    shakeX(source);
                }
                handled = true;
            } else if (direction == View.FOCUS_LEFT) {
                if (source != null && getScrollState() == SCROLL_STATE_IDLE) {
                    shakeX(source);
                }
                handled = true;
            }
        }

        return handled;
    }


    @Override
    public boolean dispatchKeyEvent(android.view.KeyEvent event) {
        // Reset on every key-down so only the most recent Up or Down press is reported.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
            isPressUp = false;
            isPressDown = false;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    isPressDown = true;
                    // Without a column count or adapter the row arithmetic cannot run, so the
                    // event goes straight to the grid.
                    if(mNumColumns == 0 || getAdapter() == null)
                        return super.dispatchKeyEvent(event);

                    {
                        int count=getAdapter().getItemCount();
                        // Grids with fewer than columns-1 items, or with a full last row, need no
                        // redirect, so the default Down handling applies.
                        if (count+1 < mNumColumns || count % mNumColumns == 0)
                            break;
                        else
                        {
                            // One-based index of the item directly below; e.g. 10 items in 4
                            // columns with position 6 selected gives 11, past the count, so the
                            // cell below is empty.
                            int nextSelection=getSelectedPosition()+mNumColumns+1;
                            if (nextSelection <= count || getCurrentLine() >= getTotalLineCount())
                                break;
                            else
                            {
                                setSelectedPositionSmooth(count-1);
                                return true;
                            }
                        }
                    }
                case KeyEvent.KEYCODE_DPAD_UP:
                    isPressUp = true;
                    if(mNumColumns != 0)
                    {
                        getAdapter();
                    }
                    break;
            }
        }

        // The grid gets the event first; executeKeyEvent runs only when the grid did not consume
        // it, which is when the edge shake can apply.
        return super.dispatchKeyEvent(event) || executeKeyEvent(event);
    }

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

    public boolean isPressUp(){
        return isPressUp;
    }

    public boolean isPressDown(){
        return isPressDown;
    }

    public int getColumnNumbers() {
        return mNumColumns;
    }

    public void setColumnNumbers(int columnNumbers) {
        mNumColumns = columnNumbers;
        setNumColumns(columnNumbers);
    }

    /**
     * One-based row of the selection, the ceiling of (position+1)/columns: position 6 in 4 columns
     * gives 7, so row 2. It divides by mNumColumns, so it needs a non-zero column count.
     */
    public int getCurrentLine() {
        int cur = getSelectedPosition() + 1;
        int line = cur % mNumColumns != 0 ? cur / mNumColumns + 1 : cur / mNumColumns;
        return line;
    }

    /**
     * Number of rows, rounded up: 10 items in 4 columns give 3. Needs an adapter and a non-zero
     * column count.
     */
    public int getTotalLineCount() {
        if (getAdapter().getItemCount() % mNumColumns == 0) {
            return getAdapter().getItemCount() / mNumColumns;
        } else {
            return getAdapter().getItemCount() / mNumColumns + 1;
        }
    }
}
