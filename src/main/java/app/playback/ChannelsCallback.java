/*
 * Distributes one flat list of channels across the given categories by matching category_id, then
 * asks the activity to restore the selection named by the launching intent. Each category's
 * existing channel list is emptied first, so a repeated call adds no duplicates.
 */
package app.playback;

import android.app.SearchManager;
import android.content.Intent;
import android.text.TextUtils;

import app.http.callback.PlainJsonCallback;
import com.lzy.okgo.model.Response;

import com.tv.playback.bean.PlaybackCategory;
import com.tv.playback.bean.PlaybackChannel;
import com.tv.playback.ui.TVPlayBackActivity;

import java.util.ArrayList;
import java.util.List;

public class ChannelsCallback extends PlainJsonCallback<List<PlaybackChannel>> {

    public final TVPlayBackActivity activity;
    public final List categories;

    public ChannelsCallback(TVPlayBackActivity activity, List categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public void onSuccess(Response<List<PlaybackChannel>> response) {
        final List<PlaybackChannel> channels = response.body();
        Intent intent = activity.getIntent();
        int categoryIndex;
        String categoryId;
        if (intent != null) {
            // An absent extra gives index -1 and a null id. With no intent at all, the id becomes
            // an empty string instead.
            categoryIndex = intent.getIntExtra(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID, -1);
            categoryId = intent.getStringExtra("categoryId");
        } else {
            categoryId = "";
            categoryIndex = -1;
        }

        int i, j;
        PlaybackCategory category;
        PlaybackChannel channel;
        for (i = 0; i < categories.size(); i++) {
            category = (PlaybackCategory) categories.get(i);
            if (category == null) {
                continue;
            }

            if (category.getChannels() != null) {
                // Clearing rather than nulling matters here. A category that had a list but gets
                // no match ends with an empty list, while one that never had a list stays null,
                // and CategoryBridgeAdapter only sends a request for null.
                category.getChannels().clear();
            }

            for (j = 0; j < channels.size(); j++) {
                channel = channels.get(j);
                // TextUtils.equals also treats two null ids as equal. Example: channels with ids
                // "5", "5", "7" and categories "5", "7", "9" give category "5" two channels, "7"
                // one, and leave "9" unchanged.
                if (TextUtils.equals(channel.getCategory_id(), category.getCategory_id())) {
                    if (category.getChannels() == null) {
                        category.setChannels(new ArrayList<PlaybackChannel>());
                    }
                    category.getChannels().add(channel);
                }
            }
        }

        activity.restoreSelection(categoryId, categoryIndex, 0, 0, categories);
    }
}
