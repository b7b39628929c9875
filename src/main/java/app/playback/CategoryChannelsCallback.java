/*
 * Handles the reply to the per-category channel request started by CategoryBridgeAdapter. It hides
 * the channel progress bar and caches a non-null channel list on the category, so later focus on
 * that row needs no request. It fills the channel column only if that category is still the
 * focused one; the column was already emptied when the request was sent.
 */
package app.playback;

import android.view.View;

import app.http.callback.PlainJsonCallback;
import com.lzy.okgo.model.Response;

import com.tv.playback.bean.PlaybackCategory;
import com.tv.playback.bean.PlaybackChannel;
import com.tv.playback.ui.TVPlayBackActivity;

import java.util.List;

public class CategoryChannelsCallback extends PlainJsonCallback<List<PlaybackChannel>> {

    public final TVPlayBackActivity activity;
    public final PlaybackCategory category;
    public final int position;

    public CategoryChannelsCallback(TVPlayBackActivity activity, PlaybackCategory category, int position) {
        this.activity = activity;
        this.category = category;
        this.position = position;
    }

    @Override
    public void onSuccess(Response<List<PlaybackChannel>> response) {
        activity.mProgressBarChannel.setVisibility(View.GONE);
        List<PlaybackChannel> channels = response.body();
        if (channels != null) {
            category.setChannels(channels);
            if (position == activity.focusedCategoryIndex) {
                int startIndex = activity.categoryAdapter.indexOf(category);
                // Rebinding the category's own row lets it reflect the channels just cached on it.
                activity.categoryAdapter.notifyItemRangeChanged(startIndex, 1);
                activity.channelAdapter.addAll(0, channels);
            }

            // With exitOnBack set and the first category focused, focus moves straight into the
            // channel list.
            if (activity.exitOnBack && activity.focusedCategoryIndex == 0) {
                activity.mListPlaybackList.requestFocus();
            }
        }
    }
}
