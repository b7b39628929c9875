package com.garrarel.imlive.adapter;

import android.graphics.Color;
import android.widget.TextView;

import app.ui.helper.StringBuilders;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrarel.imlive.bean.LiveSettingGroup;
import com.tv.playback.R;

import java.util.ArrayList;

/**
 * Quick adapter for setting group rows that colors the selected one.
 */
public class LiveSettingGroupAdapter extends BaseQuickAdapter<LiveSettingGroup, BaseViewHolder> {
    public int selectedIndex = -1;
    public int defaultIndex = -1;

    public LiveSettingGroupAdapter() {
        super(R.layout.item_live_setting_group, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder holder, LiveSettingGroup channelGroup) {
        TextView tvSettingGroupName = holder.getView(R.id.tvSettingGroupName);
        tvSettingGroupName.setText(channelGroup.getGroupName());
        int groupIndex = channelGroup.getGroupIndex();
        // The selected group is not colored when it is also the default, so a default choice looks
        // unselected.
        if (groupIndex == selectedIndex && groupIndex != defaultIndex) {
            //选中标题显示颜色
            StringBuilders.setTextColorFromResource(mContext, R.color.live_channel_group_selected, tvSettingGroupName);
        } else {
            tvSettingGroupName.setTextColor(Color.WHITE);
        }
    }

    /**
     * Same index returns early; otherwise refreshes the old and new rows, skipping -1 for none.
     * Rows are at the positions of their group indexes.
     */
    public void setSelectedIndex(int index) {
        if (index == selectedIndex) {
            return;
        }
        int lastIndex = selectedIndex;
        selectedIndex = index;
        if (lastIndex != -1) {
            notifyItemChanged(lastIndex);
        }
        if (selectedIndex != -1) {
            notifyItemChanged(selectedIndex);
        }
    }

    /**
     * Marks the group that has focus, which convert leaves uncolored; refreshes the old and new
     * rows like setSelectedIndex.
     */
    public void setDefaultIndex(int index) {
        if (index == defaultIndex) {
            return;
        }
        int lastIndex = defaultIndex;
        defaultIndex = index;
        if (lastIndex != -1) {
            notifyItemChanged(lastIndex);
        }
        if (defaultIndex != -1) {
            notifyItemChanged(defaultIndex);
        }
    }
}
