/*
 * Sorts the live channels from the streams response into the categories fetched earlier and builds
 * one home row per category. It then replaces the stored category table with that list. Rows are
 * added in category order, and a single footer row follows when at least one category exists. A
 * null body changes neither the rows nor the database.
 */
package app.ui.listener;

import android.text.TextUtils;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;

import com.ixnolin.video.bean.Footer;
import com.ixnolin.video.ui.fragment.HomeFragment;
import com.garrarel.imlive.presenter.ViewLiveContentPresenter;
import com.tv.playback.bean.PlaybackCategory;
import com.tv.playback.bean.PlaybackChannel;

import java.util.ArrayList;
import java.util.List;

import app.http.callback.JsonCallback;
import app.storage.DatabaseManager;
import app.ui.util.PrefUtils;
import com.lzy.okgo.model.Response;
import app.core.common.RequestParams;

public class ChannelsLoadCallback extends JsonCallback<List<PlaybackChannel>> {
    public final HomeFragment fragment;
    /**
     * Raw list of PlaybackCategory objects from CategoryLoadCallback; its elements are changed in
     * place as channels are appended.
     */
    public final List categories;

    public ChannelsLoadCallback(HomeFragment homeFragment, List list) {
        this.fragment = homeFragment;
        this.categories = list;
    }

    @Override
    public void onSuccess(Response<List<PlaybackChannel>> response) {
        Object channels = response.body();
        if (channels != null) {
            List<PlaybackChannel> channels2 = (List) channels;
            for (PlaybackCategory category : (List<PlaybackCategory>) this.categories) {
                if (category != null) {
                    // Channels are appended, not replaced, so a category that already has a list
                    // keeps its earlier entries.
                    if (category.getChannels() == null) {
                        category.setChannels(new ArrayList());
                    }
                    // Each category scans every channel, matching on the category id string with
                    // TextUtils.equals. Two null ids count as equal.
                    for (PlaybackChannel channel : channels2) {
                        if (TextUtils.equals(channel.getCategory_id(), category.getCategory_id())) {
                            category.getChannels().add(channel);
                        }
                    }
                    ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(new ViewLiveContentPresenter());
                    listRowAdapter.addAll(0, category.getChannels());
                    // Header text is the name plus the channel count, so a category named News
                    // with 12 matching channels gets the header "News (12)".
                    String categoryName = category.getCategory_name() + " (" + category.getChannels().size() + ")";
                    if (!TextUtils.isEmpty(categoryName)) {
                        // Convert the header text for the regional locale
                        if (PrefUtils.isHongKongLocale()) {
                            categoryName = RequestParams.toHongKong(categoryName);
                        } else if (PrefUtils.isTaiwanLocale()) {
                            categoryName = RequestParams.toTaiwan(categoryName);
                        }
                        String header = RequestParams.toLocaleText(categoryName);
                        ListRow listRow = new ListRow(new HeaderItem(header), listRowAdapter);
                        fragment.addRow(listRow);
                    }
                }
            }
            if (this.categories.size() > 0) {
                fragment.addRow(new Footer(fragment.videoBean, -3));
            }
            // Clearing the table before inserting means categories missing from this response are
            // not kept in storage.
            DatabaseManager.getInstance().playbackCategoryDao.deleteAll();
            DatabaseManager.getInstance().playbackCategoryDao.insertOrReplaceInTx(this.categories);
        }
    }
}
