/*
 * Inflates the type footer layout for every item. Binding and unbinding do nothing, so the footer
 * never shows item data.
 */
package com.box.imtv.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.tv.playback.R;

/**
 * This Presenter is used to generate Views and bind Objects to them on demand.
 */
public class ViewGridContentPresenter extends Presenter {
    public Context context;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Taken from the first parent and reused for inflation.
        if (context == null) {
            this.context = parent.getContext();
        }
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_type_footer_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {

    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    /**
     * A holder with no fields; it only wraps the inflated footer view.
     */
    public static class ViewHolder extends Presenter.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }

    }

}
