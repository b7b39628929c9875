/*
 * Supplies focus and click listeners for TvLiveActivity's settings group list. Focusing a group
 * posts 1070 after 8000 ms and replaces settingItemAdapter's contents with that group's items.
 * Clicking a group only posts 1070 again.
 */
package app.live.ui;

import android.view.View;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import com.box.imtv.widgets.focus.MyItemBridgeAdapter;
import com.garrarel.imlive.activity.TvLiveActivity;
import com.garrarel.imlive.bean.LiveSettingGroup;

public class TvLiveSettingGroupAdapter extends MyItemBridgeAdapter {

    public final TvLiveActivity activity;

    public TvLiveSettingGroupAdapter(TvLiveActivity activity, ObjectAdapter adapter) {
        super(adapter);
        this.activity = activity;
    }

    @Override
    public OnItemFocusListener getItemFocusListener() {
        return new OnItemFocusListener() {
            @Override
            public void onItemFocusChange(View view, Presenter.ViewHolder viewHolder, Object item, boolean hasFocus, int position) {
                if (hasFocus) {
                    if (item instanceof LiveSettingGroup) {
                        TvLiveActivity.postDelayedMessage(activity, 1070, 8000L);
                        // Clearing before addAll leaves only the focused group's items listed.
                        // position indexes settingGroups, so the rows must be in the same order as
                        // that list.
                        activity.settingItemAdapter.clear();
                        activity.settingItemAdapter.addAll(0, activity.settingGroups.get(position).getLiveSettingItems());
                    }
                }
            }
        };
    }

    @Override
    public ItemClickListener getItemClickListener() {
        return new ItemClickListener() {
            @Override
            public void onItemClick(View view, Presenter.ViewHolder itemViewHolder, Object item, int position) {
                // A click changes no items; it only posts 1070 again with the full 8000 ms delay.
                TvLiveActivity.postDelayedMessage(activity, 1070, 8000L);
            }
        };
    }
}
