/*
 * Renders entries of the live settings menu, group headers and selectable items alike, with one
 * layout that holds a single name text. A LiveSettingGroup sets only the name. A LiveSettingItem
 * also turns off touch-mode focus on non-TV devices and colors the name success when selected,
 * white otherwise. The context is cached from the first parent in onCreateViewHolder and is used
 * only for the device check.
 */
package com.garrarel.imlive.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.ui.util.ScreenUtil;

import com.garrarel.imlive.bean.LiveSettingGroup;
import com.garrarel.imlive.bean.LiveSettingItem;
import com.tv.playback.R;

public class SettingItemPresenter extends Presenter {

    /**
     * Cached on first create; bind needs it only for ScreenUtil.isTvDevice.
     */
    public Context context;

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // The cast runs before any type check, so the holder must be a SettingViewHolder even when
        // the item is neither type.
        SettingViewHolder holder = (SettingViewHolder) viewHolder;
        if (item instanceof LiveSettingGroup) {
            LiveSettingGroup settingGroup = (LiveSettingGroup) item;
            holder.nameView.setText(settingGroup.getGroupName());
        } else if (item instanceof LiveSettingItem) {
            // Only item rows lose touch-mode focus on non-TV devices, so a tap selects an item
            // directly.
            if (!ScreenUtil.isTvDevice(context)) {
                viewHolder.view.setFocusableInTouchMode(false);
            }
            LiveSettingItem settingItem = (LiveSettingItem) item;
            holder.nameView.setText(settingItem.getItemName());
            if (settingItem.isItemSelected()) {
                // The colors come from the row view's own resources, not the cached context.
                holder.nameView.setTextColor(viewHolder.view.getResources().getColor(R.color.success));
            } else {
                holder.nameView.setTextColor(viewHolder.view.getResources().getColor(R.color.white));
            }
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (context == null) {
            context = parent.getContext();
        }
        View vod = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_setting_item_layout, parent, false);
        return new SettingViewHolder(vod);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    /**
     * Holds the single name view, found once by id.
     */
    public class SettingViewHolder extends Presenter.ViewHolder {
        public TextView nameView;

        public SettingViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.setting_name);
        }
    }
}
