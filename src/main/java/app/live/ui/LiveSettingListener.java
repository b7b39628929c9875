/*
 * Handles clicks and focus in LivePlayActivity's settings item list. The group selected in
 * settingGroupAdapter decides what a click does: group 0 sets the video aspect ratio, group 1
 * switches the decoder and replays the channel, and group 3 toggles display options stored in
 * Hawk. Focus changes move the item adapter's highlight and clear the group adapter's
 * defaultIndex. Both paths restart the 5 second hideSettingsRunnable.
 */
package app.live.ui;

import android.view.View;

import com.box.imtv.widgets.owen.widget.TvRecyclerView;
import com.garrarel.imlive.activity.LivePlayActivity;
import com.garrarel.imlive.adapter.LiveSettingGroupAdapter;
import com.garrarel.imlive.adapter.LiveSettingItemAdapter;
import app.ui.util.PrefUtils;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.orhanobut.hawk.Hawk;

public class LiveSettingListener implements TvRecyclerView.OnItemListener {

    public final LivePlayActivity activity;

    public LiveSettingListener(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

    }

    @Override
    public void onItemClick(TvRecyclerView parent, View itemView, int position) {
        // index of the selected setting group
        LivePlayActivity act = activity;
        // parentId is the index of the group whose items are listed, and it picks the branch of
        // the switch below.
        int parentId = act.settingGroupAdapter.selectedIndex;
        // In groups 0 to 2, clicking the item already marked returns at once. Nothing is
        // reapplied, and the hide timer is not restarted either.
        if (parentId < 3) {
            int lastSelectedItem = act.settingItemAdapter.getSelectedGroupIndex();
            if (position == lastSelectedItem) return;
            // The item is marked before its action runs.
            act.settingItemAdapter.setSelectedItem(position, true, true);
        }
        // Group 2 has no case here, so a click there only moves the mark and restarts the timer.
        switch (parentId) {
            case 0:
                switch (position) {
                    case 0://16:9
                        act.mVideoView.setAspectRatio(AspectRatio.AspectRatio_16_9);
                        break;
                    case 1://4:3
                        act.mVideoView.setAspectRatio(AspectRatio.AspectRatio_4_3);
                        break;
                    case 2://fill
                        act.mVideoView.setAspectRatio(AspectRatio.AspectRatio_FILL_PARENT);
                        break;
                    case 3://maxfill
                        act.mVideoView.setAspectRatio(AspectRatio.AspectRatio_MATCH_PARENT);
                        break;
                    case 4://mincut
                        act.mVideoView.setAspectRatio(AspectRatio.AspectRatio_FIT_PARENT);
                        break;
                    case 5://origin
                        act.mVideoView.setAspectRatio(AspectRatio.AspectRatio_ORIGIN);
                        break;
                }
                act.settingItemAdapter.setSelectedItem(position, true, false);
                break;
            case 1:
                act.settingItemAdapter.setSelectedItem(position, true, false);
                // The play type is saved and the channel replayed only when switchDecoder returns
                // true. The item position is stored as the play type, so clicking item 1 saves 1.
                if (act.mVideoView.switchDecoder(position)) {
                    PrefUtils.setPlayType(position);
                    act.playCurrentChannel();
                }
                break;
            case 3:
                // Each item in group 3 is an on/off toggle. The new value is the inverse of the
                // stored one; it is written to Hawk and passed to setSelectedItem as the item's
                // mark. For example, if time display is on, a click stores false and hides tvTime.
                // A position above 2 leaves shouldSelect false.
                boolean shouldSelect = false;
                switch (position) {
                    case 0://time
                        shouldSelect = !PrefUtils.isLiveShowTime();
                        Hawk.put("live_show_time", shouldSelect);
                        if (shouldSelect) {
                            act.tvTime.setVisibility(View.VISIBLE);
                        } else {
                            // INVISIBLE hides the clock but keeps its layout space.
                            act.tvTime.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 1://reverse
                        shouldSelect = !PrefUtils.isLiveChannelReverse();
                        Hawk.put("live_channel_reverse", shouldSelect);
                        break;
                    case 2://crossGroup
                        shouldSelect = !PrefUtils.isLiveCrossGroup(false);
                        Hawk.put("live_cross_group", shouldSelect);
                        break;
                }
                act.settingItemAdapter.setSelectedItem(position, shouldSelect, false);
                break;
        }

        // Each click that gets this far keeps the panel up for another 5 seconds.
        act.handler.removeCallbacks(act.hideSettingsRunnable);
        act.handler.postDelayed(act.hideSettingsRunnable, 5000L);
    }

    @Override
    public void onItemSelected(TvRecyclerView recyclerView, View itemView, int position) {
        // Negative positions are ignored, so no highlight or timer change happens for them.
        if (position < 0)
            return;
        LiveSettingGroupAdapter groupAdapter = activity.settingGroupAdapter;
        // Clearing defaultIndex and redrawing the old group row drops its initial highlight once
        // the user moves within the items.
        groupAdapter.defaultIndex = -1;
        // Redraws the old group row so it loses the default highlight that was just cleared.
        int oldGroupId = groupAdapter.selectedIndex;
        if (oldGroupId != -1) {
            groupAdapter.notifyItemChanged(oldGroupId);
        }

        LiveSettingItemAdapter itemAdapter = activity.settingItemAdapter;
        int oldItemId = itemAdapter.selectedGroupIndex;
        // selectedGroupIndex on the item adapter holds the focused item position. Both the old and
        // new rows are redrawn: moving from row 1 to row 2 redraws rows 1 and 2.
        itemAdapter.selectedGroupIndex = position;
        if (oldItemId != -1) {
            itemAdapter.notifyItemChanged(oldItemId);
        }
        int selectedItemId = itemAdapter.selectedGroupIndex;
        if (selectedItemId != -1) {
            itemAdapter.notifyItemChanged(selectedItemId);
        }

        // Moving focus within the items also keeps the panel up for another 5 seconds.
        activity.handler.removeCallbacks(activity.hideSettingsRunnable);
        activity.handler.postDelayed(activity.hideSettingsRunnable, 5000L);
    }
}
