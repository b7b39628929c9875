/*
 * Runs a Leanback search screen that takes a typed or spoken query, strips configured filler words
 * from it, and fills one shared results adapter with rows of matching live channels and videos.
 * Which searches run depends on the build flavor and, for one flavor, on which activity was open
 * before search. Live channels come synchronously from the local database, while videos arrive
 * later from a network request tagged with this fragment. Clicking a result, or finding exactly
 * one channel, leaves search by opening the detail screen or live player and finishing the top
 * activity.
 */
package com.box.imtv.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.leanback.app.SearchSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.SpeechRecognitionCallback;

import app.flavor.Flavors;
import app.http.callback.JsonCallback;
import app.params.ObjectHolder;
import app.storage.DatabaseManager;
import app.ui.util.ApiUrls;
import app.ui.util.PrefUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import com.box.imtv.App;
import com.box.imtv.bean.Header;
import com.ixnolin.video.bean.Search;
import com.ixnolin.video.bean.Vod;
import com.ixnolin.video.presenter.ViewSixContentPresenter;
import com.ixnolin.video.ui.VideoDetailActivity;
import com.garrarel.imlive.activity.TvLiveActivity;
import com.garrarel.imlive.bean.LiveChannelItem;
import com.garrarel.imlive.presenter.ViewLiveContentPresenter;
import com.tv.playback.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class VoiceSearchFragment extends SearchSupportFragment implements SearchSupportFragment.SearchResultProvider {
    /**
     * Sent as the id inside the ObjectHolder that is posted to the live player over EventBus.
     */
    public static final int DEFAULT_ID = 0;
    /**
     * Returned to SearchSupportFragment as the results adapter; cleared at the start of each query
     * and then appended to by both searches.
     */
    public ArrayObjectAdapter rowsAdapter;
    /**
     * Replaced with a new adapter on every live search, so it only ever holds the latest query's
     * channels.
     */
    public ArrayObjectAdapter liveAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before setSearchResultProvider, because the framework asks getResultsAdapter
        // for it.
        rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        setTitle(getString(R.string.voice_search_hint));
        setSearchResultProvider(this);
        setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {

                // Item type picks the action: video rows hold Vod items and live rows hold
                // LiveChannelItem items.
                if (item instanceof Vod) {
                    Vod vod = (Vod) item;
                    Intent intent = new Intent(getContext(), VideoDetailActivity.class);
                    intent.putExtra("video_id", vod.getVod_id());
                    // Both the start and the finish go through the top activity, so the search
                    // host closes once the detail screen is launched.
                    App.instance.getTopActivity().startActivity(intent);
                    App.instance.getTopActivity().finish();
                } else if (item instanceof LiveChannelItem) {
                    openLiveChannel((LiveChannelItem) item);
                }
            }
        });

        setBadgeDrawable(getResources().getDrawable(R.mipmap.ic_mic_color));
        // set speech recognizer
        setSpeechRecognitionCallback(new SpeechRecognitionCallback() {
            @Override
            public void recognizeSpeech() {
                try {
                    // Request code 1 is the value onActivityResult checks before reading the
                    // spoken results.
                    startActivityForResult(getRecognizerIntent(), 1);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getContext(), "Cannot find activity for speech recognizer", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A VOD reply that arrives after the screen has gone would ask a detached fragment for
        // its strings.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public ObjectAdapter getResultsAdapter() {
        return rowsAdapter;
    }

    @Override
    public boolean onQueryTextChange(String newQuery) {
        // Returning true without loading means typed text is searched only on submit, not on each
        // keystroke.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        loadQuery(query);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Only the first recognized candidate is searched; a cancelled or empty result does
            // nothing.
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && results.size() > 0) {
                loadQuery(results.get(0));
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    public final void loadQuery(String query) {
        //Cắt các từ khóa để search dễ hơn
        if (TextUtils.isEmpty(query) || query.equals("nil")) {
            return;
        }
        // Every occurrence of each comma-separated entry is removed anywhere in the query, e.g. a
        // hypothetical entry "play " turns "play news" into "news". The query can become empty
        // here.
        String st[] = getString(R.string.search_base_text).split(",");
        for (String base_text : st) {
            query = query.replace(base_text, "");
        }

        rowsAdapter.clear();
        // GarraRel searches only channels when the live player came before search, and otherwise
        // channels then videos. Other flavors run a single search each.
        if (Flavors.getInstance().isGarraRel()) {
            Activity previous_activity = App.instance.getPreviousActivity();
            PrefUtils.logChunked("VoiceSearchFragment", "[Ciel_Debug] loadQuery: " + previous_activity, false);
            if (previous_activity instanceof TvLiveActivity) {
                searchLiveChannels(query);
            } else {
                searchLiveChannels(query);
                searchVod(query);
            }
        } else if (Flavors.getInstance().isLiveTv()) {
            searchLiveChannels(query);
        } else if (Flavors.getInstance().isVideo()) {
            searchVod(query);
        }
    }

    public final void searchLiveChannels(String query) {
        liveAdapter = new ArrayObjectAdapter(new ViewLiveContentPresenter());
        List<LiveChannelItem> liveChannels = DatabaseManager.getInstance().searchLiveChannels(query);
        // Zero matches add no row; exactly one match skips the list and opens that channel
        // directly.
        if (liveChannels.size() > 0) {
            if (liveChannels.size() == 1) {
                openLiveChannel(liveChannels.get(0));
                return;
            }

            liveAdapter.addAll(0, liveChannels);
            // Header is formatted from the match count, the query and the live label, e.g. 3
            // matches for "news".
            HeaderItem liveHeaderItem = new HeaderItem(getResources().getString(R.string.search_results, liveAdapter.size(),
                    query, getResources().getString(R.string.live)));
            ListRow row = new ListRow(liveHeaderItem, liveAdapter);
            rowsAdapter.add(row);
        }
    }

    public final void searchVod(String query) {
        // Guards against a query left empty by the filler-word stripping in loadQuery.
        if (query.isEmpty()) return;

        String url = ApiUrls.getVodBySearchUrl();
        new GetRequest<Header<Search>>(url)
                .tag(this)
                .params("search_key", query)
                .params("page", 1)
                .params("number", 20)
                .execute(new JsonCallback<Header<Search>>() {
                    @Override
                    public void onSuccess(Response<Header<Search>> response) {
                        // A row is added only when both the data and its video list are present;
                        // any other reply leaves the results unchanged.
                        if (response.body().data != null && response.body().data.getVod_data() != null) {
                            ArrayObjectAdapter adapter = new ArrayObjectAdapter(new ViewSixContentPresenter());
                            adapter.addAll(0, response.body().data.getVod_data());
                            // The count shown is the server's total count, which can exceed the at
                            // most 20 items requested for page 1.
                            HeaderItem headerItem = new HeaderItem(VoiceSearchFragment.this.getString(R.string.search_results, response.body().data.getVod_page().getTotalCount(), query,
                                    VoiceSearchFragment.this.getResources().getString(R.string.movie)));

                            ListRow row = new ListRow(headerItem, adapter);
                            rowsAdapter.add(row);
                        }

                    }
                });
    }

    public final void openLiveChannel(final LiveChannelItem liveChannel) {
        Activity lastActivity = App.instance.getPreviousActivity();
        // If the live player sits just below search, the channel is posted to it over EventBus and
        // search is finished, returning to that player. Otherwise a new live player is started.
        if (lastActivity instanceof TvLiveActivity) {
            if (liveChannel instanceof LiveChannelItem) {
                EventBus.getDefault().post(new ObjectHolder(DEFAULT_ID, liveChannel));
                App.instance.getTopActivity().finish();
            }
        } else {
            Intent intent = new Intent(getContext(), TvLiveActivity.class);
            // The channel's tid is passed as an int extra for the live player to look up.
            intent.putExtra("suggest_intent_data_id", (int) liveChannel.getTid());
            App.instance.getTopActivity().startActivity(intent);
            App.instance.getTopActivity().finish();
        }
    }
}
