/*
 * Drives the category column of the playback list. When a category row gains focus, it shows that
 * category's channel count, empties the week and EPG columns, and fills the channel column. The
 * channels come either from those already cached on the PlaybackCategory, or from a
 * get_live_streams POST whose CategoryChannelsCallback caches and shows the result. Focus state is
 * shared with the other bridge adapters through public fields on TVPlayBackActivity: focusedView,
 * focusedCategoryIndex and lastIndex. Clicks are ignored.
 */
package app.playback;

import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import com.tv.playback.R;

import com.lzy.okgo.request.PostRequest;

import com.box.imtv.App;
import com.tv.playback.bean.PlaybackCategory;
import com.tv.playback.bean.PlaybackChannel;
import com.tv.playback.ui.TVPlayBackActivity;
import com.tv.playback.view.MarqueeTextView;
import com.box.imtv.widgets.focus.MyItemBridgeAdapter;

import java.util.List;

public class CategoryBridgeAdapter extends MyItemBridgeAdapter {

    public final TVPlayBackActivity activity;

    public CategoryBridgeAdapter(TVPlayBackActivity activity, ObjectAdapter adapter) {
        super(adapter);
        this.activity = activity;
    }

    @Override
    public OnItemFocusListener getItemFocusListener() {
        return new OnItemFocusListener() {
            @Override
            public void onItemFocusChange(View itemView, Presenter.ViewHolder viewHolder, Object item, boolean hasFocus, int position) {
                // While exitOnBack is set, every focus change is ignored, so neither the shared
                // focus fields nor any column changes.
                if (activity.exitOnBack) {
                    return;
                }
                if (item instanceof PlaybackCategory) {
                    TVPlayBackActivity.scheduleHideList(activity);
                    PlaybackCategory category = (PlaybackCategory) item;
                    MarqueeTextView title = itemView.findViewById(R.id.title);
                    if (title != null) {
                        title.setFocused(hasFocus);
                    }
                    TextView mTvCount = itemView.findViewById(com.tv.playback.R.id.tv_count);
                    if (hasFocus) {
                        if (category.getChannels() != null && mTvCount != null) {
                            mTvCount.setVisibility(View.VISIBLE);
                            // A category holding 12 channels shows "(12)". A category whose
                            // channels are not loaded yet keeps the count hidden.
                            mTvCount.setText("(" + category.getChannels().size() + ")");
                        }

                        activity.weekAdapter.clear();
                        // EpgBridgeAdapter skips a week whose position equals lastIndex. Resetting
                        // it to -1 makes sure the EPG column is filled again for whichever week
                        // gets focus next.
                        activity.lastIndex = -1;
                        activity.epgAdapter.clear();

                        // When focus comes back to the same category from a channel row
                        // (focusedView is cl_channel), the channel column is left as it is, so the
                        // user's place in it survives. Only focusedView moves to this row,
                        // although the week and EPG columns were already cleared above.
                        if (activity.focusedCategoryIndex == position) {
                            boolean startWatching = activity.focusedView != null && activity.focusedView.getId() == com.tv.playback.R.id.cl_channel;
                            // 已经获得过焦点了，是焦点回弹
                            if (startWatching) {
                                activity.focusedView = itemView;
                                return;
                            }
                        }
                        // From here the category counts as newly focused. Its index is recorded
                        // before any request, so the callback can tell later whether its result is
                        // still wanted.
                        activity.focusedView = itemView;
                        activity.focusedCategoryIndex = position;

                        activity.mProgressBarChannel.setVisibility(View.VISIBLE);
                        activity.channelAdapter.clear();
                        List<PlaybackChannel> channels = category.getChannels();
                        if (channels != null) {
                            activity.channelAdapter.addAll(0, channels);
                            if (activity.isOnSelectCategory()) {
                                // 如果当前在选择分类，修改选中项
                                activity.mListPlaybackList.scrollToPosition(activity.selectedChannelIndex);
                                activity.mListPlaybackList.setSelectedPosition(activity.selectedChannelIndex);
                            }

                            // The progress bar shown above is hidden at once when cached channels
                            // are used. On the network path, CategoryChannelsCallback hides it
                            // instead.
                            activity.mProgressBarChannel.setVisibility(View.GONE);
                        } else {
                            // load channels
                            PostRequest<List<PlaybackChannel>> req = new PostRequest<List<PlaybackChannel>>("http://playback.example/player_api.php")
                                    .tag("channel")
                                    .params("username", App.account)
                                    .params("password", TVPlayBackActivity.getPassword())
                                    .params("action", "get_live_streams")
                                    .params("category_id", category.getCategory_id());
                            // The row position goes to the callback. A reply arriving after focus
                            // has moved to another category then only caches the channels and
                            // leaves the channel column alone.
                            req.execute(new CategoryChannelsCallback(activity, category, position));
                        }

                    } else {
                        // Losing focus hides the count again, so only the focused category shows
                        // it.
                        if (mTvCount != null) {
                            mTvCount.setVisibility(View.GONE);
                        }
                    }
                }
            }
        };
    }

    @Override
    public ItemClickListener getItemClickListener() {
        return new ItemClickListener() {
            @Override
            public void onItemClick(View itemView, Presenter.ViewHolder viewHolder, Object item, int position) {
            }
        };
    }
}
