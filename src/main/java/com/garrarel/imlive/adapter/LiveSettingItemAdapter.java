/*
 * Quick adapter for setting items. Items whose selected flag is set are drawn in the selection
 * color, except the one marked by selectedGroupIndex, which stays white. setSelectedItem changes
 * the flags and refreshes the affected rows. Item groupIndex values are used directly as list
 * positions, so each item's groupIndex must equal its position.
 */
package com.garrarel.imlive.adapter;

import android.graphics.Color;
import android.widget.TextView;

import app.ui.helper.StringBuilders;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrarel.imlive.bean.LiveSettingItem;
import com.tv.playback.R;

import java.util.ArrayList;

public class LiveSettingItemAdapter extends BaseQuickAdapter<LiveSettingItem, BaseViewHolder> {
    /**
     * -1 means no item is exempt from coloring.
     */
    public int selectedGroupIndex = -1;

    public LiveSettingItemAdapter() {
        super(R.layout.item_live_setting, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder holder, LiveSettingItem itemData) {
        TextView tvSettingItemName = holder.getView(R.id.tvSettingItemName);
        tvSettingItemName.setText(itemData.getItemName());
        int groupIndex = itemData.getGroupIndex();
        // A selected item is colored only while it is not the marked item; unselected items are
        // always white.
        if (itemData.isItemSelected() && groupIndex != selectedGroupIndex) {
            StringBuilders.setTextColorFromResource(mContext, R.color.live_channel_group_selected, tvSettingItemName);
        } else {
            tvSettingItemName.setTextColor(Color.WHITE);
        }
    }

    /**
     * Sets the item (by its group index, which is its position) that convert leaves uncolored
     * because it has focus, and refreshes the old and new rows, skipping -1 for none.
     */
    public void setSelectedGroupIndex(int index) {
        if (index == selectedGroupIndex) {
            return;
        }
        int lastIndex = selectedGroupIndex;
        selectedGroupIndex = index;
        if (lastIndex != -1) {
            notifyItemChanged(lastIndex);
        }
        if (selectedGroupIndex != -1) {
            notifyItemChanged(selectedGroupIndex);
        }
    }

    /**
     * Returns the groupIndex of the first selected item, or -1 when none is selected or the list
     * is empty.
     */
    public int getSelectedGroupIndex() {
        for (LiveSettingItem group : mData) {
            if (group.isItemSelected()) {
                return group.getGroupIndex();
            }
        }
        return -1;
    }

    /**
     * Example: item 1 is selected and setSelectedItem(3, true, true) is called; item 1 is cleared
     * and refreshed, then item 3 is set and refreshed. With resetSelection false, several items
     * can stay selected, and getSelectedGroupIndex reports only the first.
     */
    public void setSelectedItem(int groupIndex, boolean isItemSelected, boolean resetSelection) {
        if (resetSelection) {
            int selectedIndex = getSelectedGroupIndex();
            if (selectedIndex != -1) {
                // The group index from getSelectedGroupIndex is used as the list position here.
                mData.get(selectedIndex).setItemSelected(false);
                notifyItemChanged(selectedIndex);
            }
        }
        // A groupIndex of -1 only clears, which lets a call with reset remove the selection
        // without choosing a new item.
        if (groupIndex != -1) {
            mData.get(groupIndex).setItemSelected(isItemSelected);
            notifyItemChanged(groupIndex);
        }
    }
}
