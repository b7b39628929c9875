/*
 * Quick adapter that shows each channel group's two names and highlights the selected group in the
 * danger color, others in white. Each bind attaches a GroupFocusChangeListener built with the
 * adapter, the group's list position and the group. setSelectedIndex moves the highlight by
 * refreshing only the previous and new rows.
 */
package com.garrarel.imlive.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import app.ui.helper.StringBuilders;
import app.live.ui.adapter.GroupFocusChangeListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrarel.imlive.bean.LiveChannelGroup;
import com.tv.playback.R;

import java.util.List;

public class LiveChannelGroupAdapter extends BaseQuickAdapter<LiveChannelGroup, BaseViewHolder> {
    /**
     * -1 means no group is highlighted; convert compares this against each group's groupIndex.
     */
    public int selectedIndex = -1;
    public GroupFocusListener focusListener;

    public LiveChannelGroupAdapter(Context context, List<LiveChannelGroup> data) {
        super(R.layout.item_type_item_layout, data);
        this.mContext = context;
    }

    @Override
    public void convert(BaseViewHolder holder, LiveChannelGroup channelGroup) {
        TextView groupItemName = holder.getView(R.id.types_item_name);
        TextView groupItemNameEng = holder.getView(R.id.types_item_name_en);
        groupItemName.setText(channelGroup.getGroupName());
        groupItemNameEng.setText(channelGroup.getGroupNameEn());
        // groupIndex is cast to int before comparing, so the highlight assumes it fits in an int.
        if ((int) channelGroup.getGroupIndex() == selectedIndex) {
            //选中的频道组名称高亮
            StringBuilders.setTextColorFromResource(mContext, R.color.danger, groupItemName);
            StringBuilders.setTextColorFromResource(mContext, R.color.danger, groupItemNameEng);
        } else {
            groupItemName.setTextColor(Color.WHITE);
            groupItemNameEng.setTextColor(Color.WHITE);
        }
        // indexOf runs on every bind and finds the first element equal to this group; a duplicate
        // group gets the earlier position.
        int index = mData.indexOf(channelGroup);
        //对于频道组的监听
        holder.itemView.setOnFocusChangeListener(new GroupFocusChangeListener(this, index, channelGroup));
    }

    /**
     * The index is passed to notifyItemChanged as a row position, so a group's groupIndex must
     * equal its position for the right rows to refresh.
     */
    public void setSelectedIndex(int index) {
        if (index == selectedIndex) {
            return;
        }
        int lastIndex = this.selectedIndex;
        this.selectedIndex = index;
        if (lastIndex != -1) {
            notifyItemChanged(lastIndex);
        }
        if (selectedIndex != -1) {
            notifyItemChanged(selectedIndex);
        }
    }

    public void setOnItemFocusListener(GroupFocusListener listener) {
        this.focusListener = listener;
    }

    public interface GroupFocusListener {
    }
}
