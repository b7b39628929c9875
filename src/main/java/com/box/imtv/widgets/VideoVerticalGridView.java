/*
 * Extends the leanback vertical grid so that D-pad presses at its edges behave differently.
 * Pressing up from the first row sends focus to a separately registered tab view. Pressing down
 * where the next row has no item directly below jumps to the last item. A press that finds no next
 * focus target makes the focused item shake. dispatchKeyEvent runs first, and if the grid's own
 * handling does not consume the key, executeKeyEvent calls arrowScroll. The row math depends on
 * the column count from setColumnNumbers and on an attached adapter.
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
import androidx.constraintlayout.widget.Group;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.helper.StringBuilders;
import com.tv.playback.R;

/**
 * 分类标签表格视图
 */
public class VideoVerticalGridView extends VerticalGridView {

    /**
     * Set on a D-pad up key-down and cleared on every other key-down, so callers read only the
     * latest press.
     */
    private boolean isPressUp = false;

    /**
     * Follows the same rule as isPressUp, for D-pad down.
     */
    private boolean isPressDown=false;

    /**
     * 列数量
     */
    private int mNumColumns;
    /**
     * 顶部标签视图
     */
    private View mTabView;
    /**
     * 分组标签
     */
    private Group mGroup;
    /**
     * 上下抖动
     */
    private Animation mShakeY;
    /**
     * 左右抖动
     */
    private Animation mShakeX;
    /**
     * 加载更多回调
     */
    private OnLoadMoreListener mLoading;

    public VideoVerticalGridView(Context context) {
        this(context, null);
    }

    public VideoVerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoVerticalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 左右抖动
     *
     * @param itemView 需要抖动的item
     */
    private void shakeX(View itemView) {

        // Nothing plays while the list is scrolling, so the shake only shows when focus is stuck;
        // the animation is loaded once and then reused.
        if (itemView == null || getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        if (mShakeX == null) {
            //左右抖动
            mShakeX = AnimationUtils.loadAnimation(getContext(), R.anim.host_shake);
        }

        // Clearing first restarts the shake if an earlier one is still running.
        itemView.clearAnimation();

        itemView.startAnimation(mShakeX);
    }

    /**
     * 上下抖动
     *
     * @param itemView 需要抖动的item
     */
    private void shakeY(View itemView) {

        // Uses the same idle check and caching as shakeX, with the vertical animation.
        if (itemView == null || getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        if (mShakeY == null) {
            //上下抖动
            mShakeY = AnimationUtils.loadAnimation(getContext(), R.anim.host_shake_y);
        }

        itemView.clearAnimation();

        itemView.startAnimation(mShakeY);
    }

    /**
     * 焦点无法继续向下或向右移动时抖动提示，向下到底时加载更多
     *
     * @param focusDirection 焦点方向
     * @return 是否已处理
     */
    public boolean arrowScroll(int focusDirection) {
        View currentFocused = findFocus();


        if (currentFocused == this) currentFocused = null;

        // Focus held by a view outside this grid counts as no focus, so FocusFinder searches from
        // the grid itself.
        if (currentFocused != null) {

            boolean isChild = false;
            ViewParent parent = currentFocused.getParent();

            while (parent instanceof ViewGroup) {
                if (parent == this) {
                    isChild = true;
                    break;
                }
                parent = parent.getParent();
            }

            if (!isChild) {
                final StringBuilder sb = new StringBuilder();
                parent = StringBuilders.appendViewClassAndGetParent(currentFocused, sb);
                while (parent instanceof ViewGroup) {
                    parent = StringBuilders.appendParentClassAndGetParent(sb, " => ", parent);
                }
                currentFocused = null;
            }
        }

        // The search stays inside this grid; a null result or the same view means focus cannot
        // move further in that direction.
        View nextFocused = FocusFinder.getInstance().findNextFocus(this, currentFocused, focusDirection);

        boolean result = false;

        if (nextFocused == null || nextFocused == currentFocused) {
            if (focusDirection == FOCUS_DOWN) {
                if (focusDirection == FOCUS_DOWN && mLoading != null) {

                    //当前是否处于列表最底部
                    if (getTotalLineCount() == getCurrentLine()) {
                        //已到最底部，加载更多
                        mLoading.onLoadMore();
                    }
                }
                shakeY(currentFocused);
                result = true;
            } else if (focusDirection == FOCUS_RIGHT) {
                shakeX(currentFocused);
                result = true;
            }

        }
        return result;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // The flags are reset on each key-down, so only the latest press is reported.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            isPressUp=false;

            isPressDown = false;

            int keyCode = event.getKeyCode();
            //向上
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {



                isPressUp=true;

                //配置了列数
                if (mNumColumns != 0 && getAdapter() != null) {
                    int index = getSelectedPosition();
                    // Indexes below the column count lie in the first row, e.g. index 2 with 4
                    // columns; there, up moves focus to the tab view instead of the grid.
                    if (index < mNumColumns) {
                        if (mTabView != null) {
                            //向上获取焦点
                            mTabView.requestFocus();
                            return true;
                        }
                    }
                }

            }

            //向下
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {

                isPressDown = true;

                // Without a column count or adapter, the down key goes straight to the grid and
                // skips executeKeyEvent.
                if(mNumColumns!=0&&getAdapter()!=null){

                    int count = getAdapter().getItemCount();

                    int tempCount = count+1;

                    if(tempCount>=mNumColumns){

                        //当前item数量对列数取余数
                        int value = count%mNumColumns;

                        // When the last row is full, every item that is not on it has an item
                        // below it, so nothing is redirected.
                        if(value!=0){
                            //下一行对应位置超出末尾时，强制定位到最后一个下标
                            int position =  getSelectedPosition()+mNumColumns+1;

                            if(position>count && getCurrentLine() < getTotalLineCount()) {
                                setSelectedPositionSmooth(count-1);
                                return true;
                            }

                        }

                    }

                } else {
                    return super.dispatchKeyEvent(event);
                }

            }

        }


        // Let the focused view and/or our descendants get the key first
        boolean bool = super.dispatchKeyEvent(event) || executeKeyEvent(event);
        return  bool;
    }


    /**
     * Reached only when the grid's own dispatch did not consume the key; up, down and right map to
     * arrowScroll, and left and all other keys stay unhandled.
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

    public int getCurrentLine() {
        // Computes the ceiling of (selected index + 1) / columns as a 1-based row; e.g. index 6
        // with 4 columns gives 7, so row 2. Needs a nonzero column count.
        int currentLine = getSelectedPosition() + 1;
        if (currentLine % mNumColumns == 0) {
            currentLine = currentLine / mNumColumns;
        } else {
            currentLine = currentLine / mNumColumns + 1;
        }

        return currentLine;
    }

    public int getTotalLineCount() {
        int totalLine;
        // Computes the ceiling of item count / columns; needs an adapter and a nonzero column
        // count.
        if (getAdapter().getItemCount() % mNumColumns == 0) {
            totalLine = getAdapter().getItemCount() / mNumColumns;
        } else {
            totalLine = getAdapter().getItemCount() / mNumColumns + 1;
        }
        return totalLine;
    }

    public boolean isPressUp() {
        return isPressUp;
    }

    public boolean isPressDown() {
        return isPressDown;
    }

    public void setGroup(Group group) {
        mGroup = group;
    }

    /**
     * 设置上移时获取焦点的视图
     *
     * @param tabView 指定焦点
     */
    public void setTabView(View tabView) {
        this.mTabView = tabView;
    }

    /**
     * 设置列数
     *
     * @param count 列数量
     */
    public void setColumnNumbers(int count) {
        // Keeps the stored count used by the row math in step with the grid's own column layout.
        this.mNumColumns = count;
        setNumColumns(count);
    }

    /**
     * 获取列数
     *
     * @return 列数
     */
    public int getColumnNumbers() {
        return mNumColumns;
    }

    /**
     * arrowScroll calls this listener when down is pressed on the last row and no item lies below.
     */
    public void setOnLloadMore(OnLoadMoreListener onLoadMore) {
        this.mLoading = onLoadMore;
    }

    public interface OnLoadMoreListener {

        /**
         * 滑动到了底部
         */
        void onLoadMore();
    }
}
