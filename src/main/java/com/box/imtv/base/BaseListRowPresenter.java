/*
 * Holds one click, one selection and one key listener and sets them on each row view holder when
 * its view is attached to the window, clearing them on detach. The setters only store the
 * listener, so rows already attached see a change after their next attach.
 */
package com.box.imtv.base;

import android.view.View;

import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.BaseOnItemViewSelectedListener;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

@SuppressWarnings("rawtypes")
public class BaseListRowPresenter extends ListRowPresenter {
    public BaseOnItemViewClickedListener clickedListener;
    public BaseOnItemViewSelectedListener selectedListener;
    public View.OnKeyListener keyListener;

    @Override public void onRowViewAttachedToWindow(RowPresenter.ViewHolder vh) {
        super.onRowViewAttachedToWindow(vh);
        if (clickedListener != null) vh.setOnItemViewClickedListener(clickedListener);
        if (selectedListener != null) vh.setOnItemViewSelectedListener(selectedListener);
        if (keyListener != null) vh.setOnKeyListener(keyListener);
    }

    /**
     * Clears only the listener kinds this presenter holds; a kind left null here is not touched.
     */
    @Override public void onRowViewDetachedFromWindow(RowPresenter.ViewHolder vh) {
        super.onRowViewDetachedFromWindow(vh);
        if (clickedListener != null) vh.setOnItemViewClickedListener(null);
        if (selectedListener != null) vh.setOnItemViewSelectedListener(null);
        if (keyListener != null) vh.setOnKeyListener(null);
    }

    public void setOnItemSelectedListener(BaseOnItemViewSelectedListener listener) {
        this.selectedListener = listener;
    }

    public void setOnItemViewClickedListener(BaseOnItemViewClickedListener listener) {
        this.clickedListener = listener;
    }

    public void setOnKeyListener(View.OnKeyListener listener) {
        this.keyListener = listener;
    }
}
