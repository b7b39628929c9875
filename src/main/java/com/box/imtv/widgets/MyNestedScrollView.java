/*
 * Scroll view whose touch interception can be switched off, so child views can keep gestures that
 * the scroll view would otherwise claim for its own drag.
 */
package com.box.imtv.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {
    /**
     * True by default, which keeps the standard NestedScrollView behavior.
     */
    private boolean mOnInterceptTouchEvent=true;

    public MyNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent ev) {

        // When off, returning false leaves every touch with the child views.
        if(mOnInterceptTouchEvent){
            return super.onInterceptTouchEvent(ev);
        }else{
            return false;
        }
    }

    public void setOnInterceptTouchEvent(boolean onInterceptTouchEvent) {
        mOnInterceptTouchEvent = onInterceptTouchEvent;
    }
}
