/*
 * Handles the JSON reply that lists live channel groups for LivePlayActivity. On a zero code it
 * replaces the activity's channelGroups list, numbers every group and channel by its position, and
 * rewrites the live suggestions content table from those channels. It then picks a starting
 * channel: first a channel id passed in the launch intent, otherwise the channel name saved in
 * Hawk. Finally it hides both side panels and calls loadChannelGroup with the indexes it found, or
 * 0 and 0. A reply with a non-zero code shows the server message as a toast and leaves the
 * previous list in place.
 */
package app.live.ui;

import android.view.View;
import android.widget.Toast;

import app.http.callback.JsonCallback;
import app.storage.ContentContract;
import app.storage.SuggestionMapper;
import com.box.imtv.bean.Header;
import com.garrarel.imlive.activity.LivePlayActivity;
import com.garrarel.imlive.bean.LiveChannelGroup;
import com.garrarel.imlive.bean.LiveChannelItem;
import com.lzy.okgo.model.Response;
import com.orhanobut.hawk.Hawk;

import java.util.List;

public class ChannelGroupCallback extends JsonCallback<Header<List<LiveChannelGroup>>> {

    public final LivePlayActivity activity;

    public ChannelGroupCallback(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<Header<List<LiveChannelGroup>>> response) {
        // A null body or a non-zero code returns before channelGroups is cleared, so a failed
        // refresh keeps the channels already loaded.
        if (response.body() == null || response.body().code != 0) {
            if (response.body() != null) {
                Toast.makeText(activity.context, response.body().msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        activity.channelGroups.clear();
        activity.channelGroups.addAll(response.body().data);
        List<LiveChannelGroup> channelGroups = activity.channelGroups;
        // If the reply holds no groups, the method stops here, before the suggestion table is
        // wiped and before any channel is loaded.
        if (channelGroups == null || channelGroups.size() <= 0) {
            return;
        }

        // Deletes every suggestion row whose _id is not -1; the bulkInsert calls below then refill
        // the table group by group from the new list.
        activity.getContentResolver().delete(ContentContract.LiveSuggestions.liveContentUri, "_id!=-1", null);
        for (int index = 0; index < activity.channelGroups.size(); index++) {
            // Indexes are set to list positions so the lookups below can pass them straight to
            // loadChannelGroup; for example, the third channel of the second group gets group
            // index 1 and channel index 2.
            activity.channelGroups.get(index).setGroupIndex(index);
            for (int index2 = 0; index2 < activity.channelGroups.get(index).getLiveChannels().size(); index2++) {
                activity.channelGroups.get(index).getLiveChannels().get(index2).setChannelIndex(index2);
                LiveChannelItem channel = activity.channelGroups.get(index).getLiveChannels().get(index2);
                String channelUrl = activity.channelGroups.get(index).getLiveChannels().get(index2).getUrl();
                channel.setUrl(channelUrl);
            }
            // One bulkInsert per group, built by SuggestionMapper from that group's channel list.
            SuggestionMapper suggestionMapper = new SuggestionMapper();
            activity.getContentResolver().bulkInsert(ContentContract.LiveSuggestions.liveContentUri, suggestionMapper.toContentValues(activity.channelGroups.get(index).getLiveChannels()));
        }

        int groupID = -1;
        int channelID = -1;
        // The intent extra is compared with channel tids. Only values above 0 are searched, so the
        // default -1, or a 0, falls through to the search by saved name.
        int targetChannel = activity.getIntent().getIntExtra("suggest_intent_data_id", -1);
        if (targetChannel > 0) {
            for (LiveChannelGroup group : activity.channelGroups) {
                for (LiveChannelItem channel : group.getLiveChannels()) {
                    if (channel.getTid() == targetChannel) {
                        groupID = (int) group.getGroupIndex();
                        channelID = channel.getChannelIndex();
                        break;
                    }
                }
                // The inner break leaves only the channel loop; this check stops the group loop at
                // the first match.
                if (groupID != -1) {
                    break;
                }
            }
        } else {
            String lastChannelName = Hawk.get("last_live_channel_name", "");
            for (LiveChannelGroup group : activity.channelGroups) {
                for (LiveChannelItem channel : group.getLiveChannels()) {
                    if (channel.getName().equals(lastChannelName)) {
                        groupID = (int) group.getGroupIndex();
                        channelID = channel.getChannelIndex();
                        break;
                    }
                }
                if (groupID != -1) {
                    break;
                }
            }
        }

        activity.tvLeftChannelListLayout.setVisibility(View.INVISIBLE);
        activity.tvRightSettingLayout.setVisibility(View.INVISIBLE);
        // When nothing matched, both indexes fall back to 0, which is the first channel of the
        // first group.
        activity.loadChannelGroup(groupID == -1 ? 0 : groupID, channelID == -1 ? 0 : channelID);
    }
}
