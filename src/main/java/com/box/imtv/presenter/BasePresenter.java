/*
 * A leanback presenter that forwards each bound view's focus changes, together with its bound
 * item, to one settable FocusCallback. It creates no view holder itself.
 */
package com.box.imtv.presenter;

import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

public class BasePresenter extends Presenter {
    public FocusCallback focusListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // The item is captured per bind, so a recycled view reports the item it was last bound to.
        viewHolder.view.setOnFocusChangeListener(new FocusChangeForwarder(item));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    private class FocusChangeForwarder implements View.OnFocusChangeListener {
        private final Object item;

        public FocusChangeForwarder(Object item) {
            this.item = item;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The callback is read when focus changes, so one set after binding still takes
            // effect; while it is null, events are dropped.
            if (focusListener != null) {
                focusListener.onFocusChanged(v, hasFocus, item);
            }
        }
    }

    public interface FocusCallback {

        void onFocusChanged(View v, boolean hasFocus, Object item);
    }

    public void setOnFocusChangeListener(FocusCallback listener) {
        focusListener = listener;
    }
}
