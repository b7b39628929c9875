/*
 * Leanback vertical grid that, on D-pad Down, moves the selection to the last item when the cell
 * below is empty. It also shakes the focused item vertically when Down cannot move focus at all.
 * dispatchKeyEvent records which vertical key was pressed, may redirect Down, then lets the grid
 * handle the event. It falls back to executeKeyEvent and arrowScroll only when the grid does not
 * consume it. The column count must be set through setColumnNumbers before the row arithmetic is
 * used.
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
 * Extend VerticalGridView to support vertical shake
 * @see androidx.leanback.widget.VerticalGridView
 */
public class LiveVerticalGridView extends VerticalGridView{
    /**
     * Copy of the column count used in the arithmetic below; zero, the initial value, turns the
     * Down redirect off.
     */
    private int mNumColumns;
    private boolean isPressUp = false;
    private boolean isPressDown =false;

    /**
     * Loaded on the first shake and reused afterwards.
     */
    private Animation mShakeY;

    public LiveVerticalGridView(Context context) {
        this(context, null);
    }

    public LiveVerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns true, consuming the key, only for Down when no other view can take focus, shaking
     * the focused item if the grid is idle. Every other direction, and any move FocusFinder can
     * make, returns false.
     */
    public boolean arrowScroll(int direction) {
        boolean handle = false;
        View source = findFocus();
        if (source == this) {
            source = null;
        } else if (source != null) {
            boolean isChild = false;
            // Confirms the focused view is a descendant of this grid; if it is not, the search
            // starts from a null source instead.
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

                source = null;
            }
        }

        View nextFocus = FocusFinder.getInstance().findNextFocus(this, source, direction);
        if (nextFocus != null && nextFocus != source) {
            // Focus can still move to another view; leave it to the default handling.
            handle = false;
        } else {
            if (direction==View.FOCUS_DOWN) {
                if (source != null && getScrollState() == SCROLL_STATE_IDLE) {
                    if (mShakeY == null) {
                        mShakeY = AnimationUtils.loadAnimation(getContext(), R.anim.host_shake_y);
                    }
                    // Clearing first restarts the shake when a previous one is still running.
                    source.clearAnimation();
                    source.startAnimation(mShakeY);
                }
                handle = true;
            }
        }

        return handle;
    }


    @Override
    public boolean dispatchKeyEvent(android.view.KeyEvent event) {
        boolean handled = false;
        if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Reset on every key-down so the getters report only the latest Up or Down press.
            isPressUp = false;
            isPressDown = false;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    isPressDown = true;
                    if(mNumColumns == 0 || getAdapter() == null)
                        return super.dispatchKeyEvent(event);

                    {
                        int count=getAdapter().getItemCount();
                        // No redirect is needed when the item count is below columns-1 or fills
                        // the last row exactly.
                        if (count+1 < mNumColumns || count % mNumColumns == 0)
                            break;
                        else
                        {
                            // One-based index of the item below the selection: with 10 items in 4
                            // columns, position 6 gives 11, past the count.
                            int nextSelection=getSelectedPosition()+mNumColumns+1;
                            // Down is left to the grid when the item below exists or the selection
                            // is already in the partial last row, which starts at count minus
                            // count%columns (8 in the example); position 6 matches neither, so the
                            // selection jumps to the last item, 9.
                            if (nextSelection <= count || getSelectedPosition() >= count - count % mNumColumns)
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

        // The grid handles the event first, and only an unconsumed event reaches executeKeyEvent
        // and the edge shake.
        handled = super.dispatchKeyEvent(event) || executeKeyEvent(event);
        return handled;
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
     * One-based row of the selection, e.g. position 6 in 4 columns gives row 2; needs a non-zero
     * column count.
     */
    public int getCurrentLine() {
        int cur = getSelectedPosition() + 1;
        int line = cur % mNumColumns != 0 ? cur / mNumColumns + 1 : cur / mNumColumns;
        return line;
    }

    /**
     * Row count rounded up, e.g. 3 for 10 items in 4 columns; needs an adapter and a non-zero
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
