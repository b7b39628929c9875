/*
 * A vertical leanback grid for a settings screen that records whether the latest key press was up
 * or down, fixes downward moves onto a partial last row, and shakes the focused item when down has
 * nowhere to go. The column count must be set through setColumnNumbers, which stores it in
 * mNumColumns and also gives it to the grid. The line-count methods and the down-key fix all use
 * that stored count. dispatchKeyEvent sets the direction flags and may first select the last item.
 * It then lets the base grid handle the key and falls back to executeKeyEvent, whose arrowScroll
 * plays a vertical shake at the bottom edge.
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

import app.ui.helper.StringBuilders;

import com.tv.playback.R;

public class TvSettingVerticalGridView extends VerticalGridView
{
    private static final String TAG = "TabVerticalGridView";
    private boolean isPressDown = false;
    private boolean isPressUp = false;

    /**
     * Zero until setColumnNumbers is called; getCurrentLine and getTotalLineCount divide by it, so
     * they throw ArithmeticException while it is zero.
     */
    private int mNumColumns;

    public TvSettingVerticalGridView(Context context)
    {
        this(context, null);
    }

    public TvSettingVerticalGridView(Context paramContext, AttributeSet paramAttributeSet)
    {
        this(paramContext, paramAttributeSet, 0);
    }

    public TvSettingVerticalGridView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet, paramInt);
    }

    private void shakeY(View paramView) {
        if (paramView != null) {
            paramView.clearAnimation();
            // A fresh animation is loaded for each shake; clearing first restarts one still
            // running.
            paramView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.host_shake_y));
        }
    }

    public boolean arrowScroll(int paramInt)
    {
        // As in the horizontal grid, a focus that is the grid itself or lies outside it becomes
        // null, so FocusFinder searches from the whole grid.
        View focusView = findFocus();
        if (focusView == this)
        {
            focusView = null;
        }
        else if (focusView != null)
        {
            boolean isChild = false;
            for (ViewParent parent = focusView.getParent(); parent instanceof ViewGroup; parent = parent.getParent())
            {
                if (parent == this)
                {
                    isChild = true;
                    break;
                }
            }
            if (!isChild)
            {
                // the focused view is not inside this grid; its parent chain is described but the text is not used
                StringBuilder localStringBuilder = new StringBuilder();
                for (ViewParent localObject = StringBuilders.appendViewClassAndGetParent(focusView, localStringBuilder);
                        localObject instanceof ViewGroup;
                        localObject = StringBuilders.appendParentClassAndGetParent(localStringBuilder, " => ", localObject))
                {
                }
                focusView = null;
            }
        }
        View v2 = FocusFinder.getInstance().findNextFocus(this, focusView, paramInt);
        // 130 is View.FOCUS_DOWN. Only a down press with no different view below shakes the item
        // and returns true; every other case returns false.
        if (((v2 != null) && (v2 != focusView)) || (paramInt != 130))
            return false;
        shakeY(focusView);
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent paramKeyEvent)
    {
        boolean result = false;
        if (paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN)
        {
            // Both flags are cleared on every down action, so after any other key both read false
            // until the next up or down press.
            this.isPressDown = false;
            this.isPressUp = false;
            final int i = paramKeyEvent.getKeyCode();
            switch (i)
            {
                default:
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                {
                    this.isPressUp = true;
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_DOWN:
                {
                    this.isPressDown = true;
                    // The correction is skipped while the column count is unset or there is no
                    // adapter.
                    if (this.mNumColumns != 0)
                    {
                        if (getAdapter() == null)
                            break;
                        int itemCount = getAdapter().getItemCount();
                        // Example with 4 columns and 10 items: the last row holds items 8 and 9.
                        // From position 6, 6+4+1=11 exceeds 10, so item 9 is selected smoothly
                        // before the base grid sees the key. From position 5, the sum is 10, item
                        // 9 lies below, and nothing changes. With 2 or fewer items, or a full last
                        // row, nothing changes.
                        if (itemCount + 1 < this.mNumColumns) {
                            break;
                        }
                        // no item directly below the selection: move to the last item
                        if (itemCount % this.mNumColumns != 0)
                            if (getSelectedPosition() + this.mNumColumns + 1 > itemCount)
                                setSelectedPositionSmooth(itemCount - 1);
                    }
                    break;
                }
            }
        }
        // The base grid gets the key first; executeKeyEvent runs only if it is not consumed.
        boolean b = super.dispatchKeyEvent(paramKeyEvent);
        if ( !b && ! executeKeyEvent(paramKeyEvent) ) {
            result = false;
        }
        else {
            result = true;
        }
        return result;
    }

    public boolean executeKeyEvent(@NonNull KeyEvent paramKeyEvent) {
        boolean bool = false;
        if (paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (paramKeyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP: {
                    bool = arrowScroll(View.FOCUS_UP);
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_DOWN: {
                    bool = arrowScroll(View.FOCUS_DOWN);
                    break;
                }
            }
        }
        return bool;
    }

    public int getColumnNumbers()
    {
        return this.mNumColumns;
    }

    public int getCurrentLine()
    {
        int i = 1 + getSelectedPosition();
        int j = i % this.mNumColumns;
        int k = i / this.mNumColumns;
        if (j != 0)
            k++;
        return k;
    }

    public int getTotalLineCount()
    {
        // Rows rounded up: 8 items over 4 columns give 2 lines, and 10 items give 3.
        if (getAdapter().getItemCount() % this.mNumColumns == 0)
            return getAdapter().getItemCount() / this.mNumColumns;
        return 1 + getAdapter().getItemCount() / this.mNumColumns;
    }

    public boolean isPressDown()
    {
        return this.isPressDown;
    }

    public boolean isPressUp()
    {
        return this.isPressUp;
    }

    public void setColumnNumbers(int paramInt)
    {
        // The field keeps its own copy for the line and down-key calculations in this class.
        this.mNumColumns = paramInt;
        setNumColumns(paramInt);
    }
}
