/*
 * Binds Language items into leanback list rows inflated from item_view_setting_layout, showing the
 * name and a tick for the selected choice. The tick comes from isSelected only at bind time, so a
 * changed selection appears only once the row is bound again.
 */
package com.box.imtv.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.ixnolin.video.bean.Language;
import com.tv.playback.R;

/**
 * Presents one choice of a settings list such as the language list: its name, and a tick at the
 * end while it is the selected one. The list rebinds a row (replace) when its selection changes.
 */
public class ViewSettingContentPresenter extends Presenter {

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_view_setting_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Any other item type returns without touching the row, so a recycled view keeps the
        // previous row's text and tick.
        if (!(item instanceof Language)) {
            return;
        }
        Language language = (Language) item;
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.titleView.setText(language.getName());
        // GONE rather than INVISIBLE, so an unselected row keeps no space for the tick.
        holder.selectedView.setVisibility(language.isSelected() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    /** Holds the name and the tick of one row. */
    public static class ViewHolder extends Presenter.ViewHolder {
        public final TextView titleView;
        public final ImageView selectedView;

        public ViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.setting_title);
            selectedView = view.findViewById(R.id.setting_selected);
        }
    }
}
