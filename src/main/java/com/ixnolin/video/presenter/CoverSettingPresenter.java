/*
 * Renders a setting row made of a title and a horizontal grid of that setting's choices. Each
 * holder owns its own ArrayObjectAdapter, which is wrapped in a MyItemBridgeAdapter and attached
 * to the grid once, in the holder constructor. Binding a PlayerOption only replaces that adapter's
 * contents. The grid spacing, item presenter and focus zoom are therefore set up once per holder
 * rather than on every bind.
 */
package com.ixnolin.video.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.leanback.widget.Presenter;

import app.ui.helper.StringBuilders;
import app.screen.DensityUtils;

import com.box.imtv.bean.PlayerOption;
import com.box.imtv.presenter.PlayerSettingPresenter;
import com.box.imtv.widgets.TvHorizontalGridView;
import com.box.imtv.widgets.focus.MyItemBridgeAdapter;
import com.tv.playback.R;

public class CoverSettingPresenter extends Presenter {
    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = StringBuilders.inflateLayout(parent, R.layout.cover_setting_item_layout, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        // Items that are not a PlayerOption leave the holder untouched, including the choices it
        // showed before.
        if (item instanceof PlayerOption) {
            PlayerOption option = (PlayerOption) item;
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.settingTitle.setText(option.getPrompt());
            // The adapter is cleared before items are inserted at index 0, so rebinding a recycled
            // holder shows only this option's choices.
            viewHolder.adapter.clear();
            viewHolder.adapter.addAll(0, option.getOptionList());
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    public static class ViewHolder extends Presenter.ViewHolder{
        public TextView settingTitle;
        public TvHorizontalGridView settingGrid;
        public ArrayObjectAdapter adapter;
        public ViewHolder(View view) {
            super(view);
            settingTitle = (TextView) view.findViewById(R.id.setting_title);
            settingGrid = (TvHorizontalGridView) view.findViewById(R.id.setting_item_grid);
            // The gap between choices is 20 dp, converted to pixels for the density of the view's
            // display.
            settingGrid.setHorizontalSpacing(DensityUtils.dpToPx(view.getContext(), 20.0F));
            // Choices are drawn by PlayerSettingPresenter, and this is the adapter that
            // onBindViewHolder clears and refills.
            adapter = new ArrayObjectAdapter(new PlayerSettingPresenter());
            MyItemBridgeAdapter itemBridgeAdapter = new MyItemBridgeAdapter(adapter) {
                @Override
                public MyItemBridgeAdapter.ItemClickListener getItemClickListener() {
                    return new MyItemBridgeAdapter.ItemClickListener() {
                        @Override
                        public void onItemClick(View view, Presenter.ViewHolder itemViewHolder, Object item, int position) {

                        }
                    };
                }
            };
            settingGrid.setAdapter(itemBridgeAdapter);
            // Focused choices zoom by the small factor, and the false argument turns off
            // leanback's dimming of unfocused items.
            FocusHighlightHelper.setupBrowseItemFocusHighlight(itemBridgeAdapter, FocusHighlight.ZOOM_FACTOR_SMALL, false);
        }
    }
}
