/*
 * A single-row leanback horizontal grid that shakes the focused item when a left or right D-pad
 * press has nowhere to go, and consumes that press. dispatchKeyEvent lets the base grid handle the
 * key first. Only when the base grid declines does executeKeyEvent map left and right to
 * arrowScroll. arrowScroll asks FocusFinder for the next view from the current focus and, at an
 * edge, starts the cached shake animation.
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
import androidx.leanback.widget.HorizontalGridView;

import app.ui.helper.StringBuilders;

import com.tv.playback.R;

public class TvHorizontalGridView extends HorizontalGridView
{
    /**
     * Loaded on the first shake and reused for every later one.
     */
    private Animation mShakeX;

    public TvHorizontalGridView(Context context)
    {
        this(context, null);
    }

    public TvHorizontalGridView(Context paramContext, AttributeSet paramAttributeSet)
    {
        this(paramContext, paramAttributeSet, 0);
    }

    public TvHorizontalGridView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet, paramInt);
        setNumRows(1);
        // 17 is Gravity.CENTER, so the single row is centered in the grid.
        setGravity(17);
    }

    private void shakeX(View paramView)
    {
        // Shakes only while the grid is idle (scroll state 0), so an item still scrolling into
        // place is not animated; a null view does nothing.
        if ((paramView != null) && (getScrollState() == 0))
        {
            if (this.mShakeX == null)
            {
                this.mShakeX = AnimationUtils.loadAnimation(getContext(), R.anim.host_shake);
            }
            // Clearing first restarts the shake if an earlier one is still running on the same
            // view.
            paramView.clearAnimation();
            paramView.startAnimation(this.mShakeX);
        }
    }

    public boolean arrowScroll(int paramInt)
    {
        // FocusFinder needs a start view that is a descendant of this grid. The grid itself, or a
        // focused view outside it, is replaced by null so the search starts from the grid as a
        // whole.
        View focusView = findFocus();
        if (focusView == this)
        {
            focusView = null;
        }
        else if (focusView != null)
        {
            boolean isChild = false;
            // Climbs parents until this grid is found or the chain leaves ViewGroups at the root.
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
                for (ViewParent localViewParent = StringBuilders.appendViewClassAndGetParent(focusView, localStringBuilder);
                        localViewParent instanceof ViewGroup;
                        localViewParent = StringBuilders.appendParentClassAndGetParent(localStringBuilder, " => ", localViewParent))
                {
                }
                focusView = null;
            }
        }
        View paramView = FocusFinder.getInstance().findNextFocus(this, focusView, paramInt);
        // 17 and 66 are View.FOCUS_LEFT and View.FOCUS_RIGHT. When no different view lies that
        // way, the press is at an edge, so the item shakes and the key counts as handled. Any
        // other outcome returns false and leaves the key unconsumed.
        if (((paramView == null) || (paramView == focusView)) && ((paramInt == 17) || (paramInt == 66)))
        {
            shakeX(focusView);
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent paramKeyEvent)
    {
        if (paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN)
            paramKeyEvent.getKeyCode();
        // executeKeyEvent runs only when the base grid did not consume the key, that is, when
        // leanback found no move to make.
        return (super.dispatchKeyEvent(paramKeyEvent)) || (executeKeyEvent(paramKeyEvent));
    }

    public boolean executeKeyEvent(@NonNull KeyEvent paramKeyEvent)
    {
        boolean bool = false;
        if (paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN)
        {
            int i = paramKeyEvent.getKeyCode();
            switch (i)
            {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Only D-pad left and right down presses are mapped; other keys and up actions
                    // return false.
                    bool = arrowScroll(View.FOCUS_LEFT);
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    bool = arrowScroll(View.FOCUS_RIGHT);
                    break;
                default:
                    break;
            }
        }
        return bool;
    }
}
