/*
 * Drives TvLiveActivity's channel group list. When a group row gains focus, any pending message
 * 1078 is dropped. A group without a password then gets a new 1078 carrying its position after 200
 * ms, so fast scrolling loads only the group that stays focused. A group with a password instead
 * clears the channel list and shows its name with a count of 0. Clicking a group with a password
 * removes pending message 1071 and opens a PasswordDialog with an UnlockCallback for that row.
 */
package app.live.ui;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import app.ui.util.PrefUtils;
import com.box.imtv.widgets.focus.MyItemBridgeAdapter;
import com.garrarel.imlive.activity.TvLiveActivity;
import com.garrarel.imlive.bean.LiveChannelGroup;
import com.garrarel.imlive.dialog.PasswordDialog;

public class TvLiveGroupAdapter extends MyItemBridgeAdapter {

    public final TvLiveActivity activity;

    public TvLiveGroupAdapter(TvLiveActivity activity, ObjectAdapter adapter) {
        super(adapter);
        this.activity = activity;
    }

    @Override
    public OnItemFocusListener getItemFocusListener() {
        return new OnItemFocusListener() {
            @Override
            public void onItemFocusChange(View view, Presenter.ViewHolder viewHolder, Object item, boolean hasFocus, int position) {
                view.setSelected(hasFocus);
                if (hasFocus && item instanceof LiveChannelGroup) {
                    LiveChannelGroup group = (LiveChannelGroup) item;
                    // Removing first leaves at most one 1078 pending, the one for the most recent
                    // focus.
                    activity.messageHandler.removeMessages(1078);
                    // groups without a password are loaded after a short delay
                    if (group != null && TextUtils.isEmpty(group.getPassword())) {
                        PrefUtils.isLiveCrossGroup(false);
                        Message message = new Message();
                        message.what = 1078;
                        // arg1 carries the group position to the handler that loads its channels.
                        message.arg1 = position;
                        activity.messageHandler.sendMessageDelayed(message, 200L);
                    } else {
                        activity.channelItemAdapter.clear();
                        // The name follows the locale, Chinese or English, and the second line
                        // shows 0 since no channels are listed.
                        activity.group_info.setText((PrefUtils.isChineseLocale() ? group.getGroupName() : group.getGroupNameEn()) + "\n0");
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
                if (item instanceof LiveChannelGroup) {
                    LiveChannelGroup group = (LiveChannelGroup) item;
                    if (group == null)
                        return;

                    // Clicks on groups without a password do nothing here; their channels arrive
                    // through the focus path.
                    if (!TextUtils.isEmpty(group.getPassword())) {
                        // Drops any pending 1071, the message that channel-row focus and list
                        // scrolling post, before the dialog opens.
                        activity.messageHandler.removeMessages(1071);
                        PasswordDialog dialog = new PasswordDialog(activity.context, group.getPassword(), new UnlockCallback(TvLiveGroupAdapter.this, view, group, position));
                        dialog.show();
                    }
                }


            }
        };
    }

    /**
     * What the password dialog needs to unlock a group once the password matches: the adapter
     * (and through it the activity), the group row view, the group and its position.
     */
    public static class UnlockCallback implements PasswordDialog.PasswordCallback {

        /**
         * The fields give the dialog's callback the adapter (and its activity), the clicked row
         * view, the group and its position.
         */
        public final TvLiveGroupAdapter adapter;
        public final View view;
        public final LiveChannelGroup group;
        public final int position;

        public UnlockCallback(TvLiveGroupAdapter adapter, View view, LiveChannelGroup group, int position) {
            this.adapter = adapter;
            this.view = view;
            this.group = group;
            this.position = position;
        }
    }
}
