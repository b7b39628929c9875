/*
 * Runs a voice search screen that starts speech recognition on open when the device offers it and
 * sends each new recognized text through handleQuery. handleQuery strips hint words, then searches
 * local live channels through greenDAO, remote videos through an OkGo POST, or both, depending on
 * the build flavor. Live matches become a row in rowAdapter, shown by liveResultGrid, while video
 * matches go either into vodGrid or into another row. lastResult and searchKey are shared by the
 * recognition callbacks and the network callback, so only responses for the current text are
 * shown. TimeoutHandler, driven by dispatchKeyEvent, closes the screen after a stretch without key
 * input and stops listening after the voice key is released.
 */
package com.box.imtv.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.VerticalGridView;

import app.http.callback.JsonCallback;
import app.flavor.Flavors;
import app.storage.DatabaseManager;
import app.params.ObjectHolder;
import app.language.LocaleHelper;
import app.ui.handlers.RoundedListRowPresenter;
import app.ui.handlers.SearchPresenterListener;
import app.ui.util.ApiUrls;
import app.ui.util.PrefUtils;
import app.core.common.RequestParams;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import com.box.imtv.App;
import com.box.imtv.bean.Header;
import com.box.imtv.bean.tmdb.TmdbUtils;
import com.box.imtv.data.greendao.LiveChannelItemDao;
import com.weldano.xo.view.TvVerticalGridView;
import com.box.imtv.widgets.slipball.SlipBallView;
import com.ixnolin.video.bean.Search;
import com.ixnolin.video.bean.Vod;
import com.ixnolin.video.presenter.ViewSearchVideoPresenter;
import com.ixnolin.video.ui.VideoDetailActivity;
import com.garrarel.imlive.activity.TvLiveActivity;
import com.garrarel.imlive.bean.LiveChannelItem;
import com.garrarel.imlive.presenter.ViewLiveContentPresenter;
import com.tv.playback.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * The activity is its own RecognitionListener, so every speech callback runs on this instance and
 * writes straight into its views and fields.
 */
public class SearchActivity extends Activity implements RecognitionListener {

    public static final int INITIAL_VALUE = 0;
    public SpeechRecognizer speechRecognizer;
    public View rootView, bottomBar;
    public TextView debugText, resultText, resultHint;
    public SlipBallView voiceView;
    /**
     * Set once in onCreate from SpeechRecognizer.isRecognitionAvailable; when false,
     * toggleListening returns at once and the search and voice keys only pass through to super.
     */
    public boolean speechAvailable;
    /**
     * Whether a recognition session is believed to be running; toggleListening flips it, while
     * onEndOfSpeech, onError, onResults and timeout message 1 set it back to false.
     */
    public boolean listening = false;
    /**
     * Digits typed on the remote since the last interrupting key; any key other than a digit,
     * search or voice-assist key empties it.
     */
    public String numberText = "";
    /**
     * Latest recognized text that was searched; cleared when a session starts, used to skip
     * repeated results and to accept matching network responses.
     */
    public String lastResult = "";
    /**
     * Key of the latest remote search, possibly the combined two-form key; showSearchResults
     * compares each response key against it.
     */
    public String searchKey = "";
    public TvVerticalGridView liveResultGrid;
    public ConstraintLayout vodResultLayout;
    /**
     * rowAdapter holds every row shown in liveResultGrid and is cleared per query, while
     * liveAdapter and vodAdapter are built anew on each search, so each row keeps its own adapter.
     */
    public ArrayObjectAdapter rowAdapter, vodAdapter, liveAdapter;
    public VerticalGridView vodGrid;
    public TimeoutHandler timeoutHandler;

    @Override
    public void attachBaseContext(Context newBase) {
        // With a custom-locale flavor the base context is wrapped before the activity uses it, so
        // strings such as search_results come from that locale.
        if (Flavors.getInstance().flavor.isCustomLocale()) {
            super.attachBaseContext(LocaleHelper.wrapContext(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    /**
     * Searches stored live channels and acts on the count: with none only the backgrounds are
     * refreshed; with exactly one, openLiveChannel gets finish set to true and no row is built;
     * with two or more, the first is opened without finishing and a row of all matches is added.
     * For example, three matches open match 0 and add a row titled with the count 3.
     */
    public final void searchLiveChannels(String query) {
        List<LiveChannelItem> liveChannelItems;
        ViewLiveContentPresenter liveContentPresenter = new ViewLiveContentPresenter();
        // Clicking a channel in the result row opens it without finishing the top activity.
        liveContentPresenter.setOnClickListener(new ViewLiveContentPresenter.OnContentClickListener() {
            @Override
            public void onItemClick(View view, Object item) {
                openLiveChannel((LiveChannelItem) item, false);
            }
        });
        liveAdapter = new ArrayObjectAdapter(liveContentPresenter);
        // A Chinese query is matched in its simplified and its traditional form: channels match
        // either form. The match can be in the name, the English name or the keyword, and channels
        // with a password are left out. Results are sorted by Tid. If either form is empty, the
        // plain query search is used.
        if (PrefUtils.containsChinese(query)) {
            String chineseString = RequestParams.toSimplified(query);
            String pinyinString = RequestParams.toTraditional(query);
            if (TextUtils.isEmpty(chineseString) || TextUtils.isEmpty(pinyinString)) {
                liveChannelItems = DatabaseManager.getInstance().searchLiveChannels(query);
            } else {
                DatabaseManager databaseManager = DatabaseManager.getInstance();
                LiveChannelItemDao liveChannelItemDao = databaseManager.liveChannelItemDao;
                QueryBuilder<LiveChannelItem> queryBuilder = liveChannelItemDao.queryBuilder();
                // The extra query builders only supply the and/or combinators; the combined
                // condition is applied to queryBuilder alone.
                LiveChannelItemDao liveChannelItemDao1 = databaseManager.liveChannelItemDao;
                QueryBuilder<LiveChannelItem> andBuilder = liveChannelItemDao1.queryBuilder();
                WhereCondition passwordIsNull = LiveChannelItemDao.Properties.Password.isNull();
                LiveChannelItemDao liveChannelItemDao2 = databaseManager.liveChannelItemDao;
                QueryBuilder<LiveChannelItem> orBuilder = liveChannelItemDao2.queryBuilder();
                WhereCondition nameLikeChinese = LiveChannelItemDao.Properties.Name.like("%" + chineseString + "%");
                WhereCondition nameEnLikeChinese = LiveChannelItemDao.Properties.Name_en.like("%" + chineseString + "%");
                WhereCondition keyWordLikeChinese = LiveChannelItemDao.Properties.Key_word.like("%" + chineseString + "%");
                WhereCondition nameLikePinyin = LiveChannelItemDao.Properties.Name.like("%" + pinyinString + "%");
                WhereCondition nameEnLikePinyin = LiveChannelItemDao.Properties.Name_en.like("%" + pinyinString + "%");
                WhereCondition keyWordLikePinyin = LiveChannelItemDao.Properties.Key_word.like("%" + pinyinString + "%");
                // The password check wraps the whole OR, so a channel with a password is dropped
                // even when its name or keyword matches.
                WhereCondition condition = andBuilder.and(passwordIsNull, orBuilder.or(nameLikeChinese, nameEnLikeChinese,
                        keyWordLikeChinese, nameLikePinyin, nameEnLikePinyin, keyWordLikePinyin));
                queryBuilder.where(condition);
                queryBuilder.orderAsc(LiveChannelItemDao.Properties.Tid);
                liveChannelItems = queryBuilder.list();
            }
        } else {
            liveChannelItems = DatabaseManager.getInstance().searchLiveChannels(query);
        }
        if (liveChannelItems.size() > 0) {
            boolean finish = liveChannelItems.size() == 1;
            openLiveChannel(liveChannelItems.get(0), finish);
            // With a single match openLiveChannel was asked to finish, so the method stops before
            // building a row.
            if (finish) return;
            liveAdapter.clear();
            liveAdapter.addAll(0, liveChannelItems);
            // The row title gets the list size, the cleaned query and the localized live label.
            String string = getResources().getString(R.string.search_results, liveAdapter.size(), query, getResources().getString(R.string.live));
            HeaderItem header = new HeaderItem(string);
            ListRow listRow = new ListRow(header, liveAdapter);
            // The live row is added synchronously, before searchRemote is even called, so it comes
            // ahead of any video row that arrives later.
            rowAdapter.add(listRow);
            liveResultGrid.setVisibility(View.VISIBLE);
            // A visible result row restarts the inactivity countdown, giving the user a full eight
            // seconds to browse it.
            timeoutHandler.resetTimeout();
        }
        updateResultBackgrounds();
    }

    /**
     * Entry point for each recognized text: it ignores empty text and the literal "nil", removes
     * each comma-separated phrase of search_base_text, clears earlier rows, then searches by
     * flavor. If the resource held "play,search", the text "play news" would become " news";
     * spaces are not trimmed. A flavor matching no branch ends with an empty row list.
     */
    public final void handleQuery(String query) {
        PrefUtils.logChunked("SearchActivity", "[Nova_Debug] loadQuery \u5173\u952e\u8bcd: " + query, false);
        if (TextUtils.isEmpty(query) || query.equals("nil")) return;
        String[] tip_remove = getString(R.string.search_base_text).split(",");
        for (String s : tip_remove) {
            query = query.replace(s, "");
        }
        rowAdapter.clear();
        // When the previous screen is the live player, only channels are searched, since
        // openLiveChannel then hands the channel back to that player; otherwise channels and
        // remote videos are both searched.
        if (Flavors.getInstance().isGarraRel() || Flavors.getInstance().isTvPlayback()) {
            if (App.instance.getPreviousActivity() instanceof TvLiveActivity) {
                searchLiveChannels(query);
            } else {
                searchLiveChannels(query);
                searchRemote(query);
            }
        } else if (Flavors.getInstance().isLiveTv()) {
            searchLiveChannels(query);
        } else if (Flavors.getInstance().isVideo()) {
            searchRemote(query);
        }
    }

    /**
     * Holding any key pauses the inactivity timeout and releasing it restarts it, so the screen
     * closes eight seconds after the last key up. Digit presses build numberText, search and voice
     * keys schedule a stop of listening, and BACK finishes on key down.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (timeoutHandler.hasMessages(0)) {
                timeoutHandler.removeMessages(0);
            }
        } else {
            timeoutHandler.resetTimeout();
        }
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_0:
            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_2:
            case KeyEvent.KEYCODE_3:
            case KeyEvent.KEYCODE_4:
            case KeyEvent.KEYCODE_5:
            case KeyEvent.KEYCODE_6:
            case KeyEvent.KEYCODE_7:
            case KeyEvent.KEYCODE_8:
            case KeyEvent.KEYCODE_9:
                // Only key down appends, so each press adds one digit; the key up of a digit falls
                // through without clearing numberText.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_0:
                            numberText += "0";
                            break;
                        case KeyEvent.KEYCODE_1:
                            numberText += "1";
                            break;
                        case KeyEvent.KEYCODE_2:
                            numberText += "2";
                            break;
                        case KeyEvent.KEYCODE_3:
                            numberText += "3";
                            break;
                        case KeyEvent.KEYCODE_4:
                            numberText += "4";
                            break;
                        case KeyEvent.KEYCODE_5:
                            numberText += "5";
                            break;
                        case KeyEvent.KEYCODE_6:
                            numberText += "6";
                            break;
                        case KeyEvent.KEYCODE_7:
                            numberText += "7";
                            break;
                        case KeyEvent.KEYCODE_8:
                            numberText += "8";
                            break;
                        case KeyEvent.KEYCODE_9:
                            numberText += "9";
                            break;
                    }
                    PrefUtils.logChunked("SearchActivity", "[Nova_Debug] showDebug numberText: " + numberText, false);
                    // contains is used, not equals, so digits typed before the sequence do not
                    // block it; for example 12505050 still toggles.
                    if (numberText.contains("505050")) {
                        numberText = "";
                        debugText.setVisibility(debugText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        updateResultBackgrounds();
                        // The same flag is read in onCreate to set debugText visibility, so the
                        // toggle applies the next time this screen is created.
                        App.instance.initialized = !App.instance.initialized;
                    }
                }
                break;
            case KeyEvent.KEYCODE_SEARCH:
            case KeyEvent.KEYCODE_VOICE_ASSIST:
                // Pressing the key cancels any pending stop, and releasing it schedules a stop one
                // second later, so holding the key keeps recognition running.
                if (speechAvailable) {
                    timeoutHandler.removeMessages(1);
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        timeoutHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                numberText = "";
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Returning true keeps the default back handling from also running for this
                    // key down.
                    finish();
                    return true;
                }
                break;
            default:
                // Any other key breaks a digit sequence.
                numberText = "";
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Sends the query to the video search endpoint asking for page 1 with up to 1000 items and
     * passes the response data to showSearchResults. Any request still tagged "search" is
     * cancelled first, so only the newest query's request stays active.
     */
    public final void searchRemote(String query) {
        OkGo.getInstance().cancelTag("search");
        // An empty query still cancels the previous request but sends nothing, and searchKey keeps
        // its old value.
        if (query.isEmpty()) return;
        searchKey = query;
        if (PrefUtils.containsChinese(query)) {
            String chineseString = RequestParams.toSimplified(query);
            String pinyinString = RequestParams.toTraditional(query);
            // If the simplified and the traditional form differ, both are sent joined by "#".
            // searchKey keeps that combined key so that showSearchResults can still match the
            // response to the current query.
            if (!TextUtils.equals(chineseString, pinyinString)) {
                query = chineseString + "#" + pinyinString;
                searchKey = query;
            }
        }
        // Copied into an effectively final local so the callback compares the response with the
        // exact key that was sent.
        String finalKey = query;
        PrefUtils.logChunked("SearchActivity", "[Nova_Debug] overallSearch finalKey: " + finalKey, false);
        PostRequest<Header<Search>> post = new PostRequest<Header<Search>>(ApiUrls.getVodBySearchUrl())
                .tag("search").params("search_key", finalKey)
                .params("page", 1)
                .params("number", 1000);
        post.execute(new JsonCallback<Header<Search>>() {
            @Override
            public void onSuccess(Response<Header<Search>> response) {
                Search finalSearch = response.body().data;
                // Throws NullPointerException, and no results are shown, if the flavor object is
                // null.
                Objects.requireNonNull(Flavors.getInstance().flavor);
                showSearchResults(SearchActivity.this, finalSearch, finalKey);
            }
        });
    }

    /**
     * Builds a new video adapter from a response and, if the key still matches, shows it: in the
     * video flavor as the six-column grid with a hint line, otherwise as an extra row under the
     * live results. A null search or null vod list leaves the views as they are except for the
     * background refresh.
     */
    public static void showSearchResults(SearchActivity activity, Search search, String query) {
        if (search != null) {
            List<Vod> vodList = search.getVod_data();
            if (vodList != null) {
                ViewSearchVideoPresenter viewVodPresenter = new ViewSearchVideoPresenter();
                // Clicks on a video go to SearchPresenterListener, which is given this activity.
                viewVodPresenter.setOnClickListener(new SearchPresenterListener(activity));
                // vodAdapter is replaced before the key check, so updateResultBackgrounds sees
                // this response's item count whether or not it is shown.
                activity.vodAdapter = new ArrayObjectAdapter(viewVodPresenter);
                activity.vodAdapter.clear();
                activity.vodAdapter.addAll(0, vodList);
                int resultSize = search.getVod_page().getTotalCount();
                // The count in the title is the server's reported total, not the number of items
                // in vodList.
                String searchResults = activity.getString(R.string.search_results, resultSize, activity.lastResult);
                // A response is shown only when its key equals the latest spoken text or the
                // current search key. Late responses for older partial results are built but
                // never shown.
                if (TextUtils.equals(activity.lastResult, query) || TextUtils.equals(activity.searchKey, query)) {
                    if (Flavors.getInstance().isVideo()) {
                        ItemBridgeAdapter itemBridgeAdapter = new ItemBridgeAdapter(activity.vodAdapter);
                        // Focused items zoom by the small factor; the false argument leaves the
                        // dimming effect off.
                        FocusHighlightHelper.setupBrowseItemFocusHighlight(itemBridgeAdapter, FocusHighlight.ZOOM_FACTOR_SMALL, false);
                        activity.resultHint.setText(searchResults);
                        activity.vodGrid.setAdapter(itemBridgeAdapter);
                        activity.vodResultLayout.setVisibility(View.VISIBLE);
                    } else {
                        HeaderItem header = new HeaderItem(searchResults);
                        ListRow listRow = new ListRow(header, activity.vodAdapter);
                        activity.liveResultGrid.setVisibility(View.VISIBLE);
                        activity.rowAdapter.add(listRow);
                    }
                }
            }
        }
        activity.updateResultBackgrounds();
    }

    /**
     * Opens the detail screen with the video id and, when present, the media type, then finishes
     * the top activity. The intent is started from App.instance.getTopActivity(), and
     * searchActivity serves only as the intent's context.
     */
    public static void openVodDetail(final SearchActivity searchActivity, Vod vod) {
        Intent intent = new Intent(searchActivity, VideoDetailActivity.class);
        intent.putExtra("video_id", vod.getVod_id());
        if (!TextUtils.isEmpty(vod.getMediaType())) {
            intent.putExtra("media_type", vod.getMediaType());
        }
        App.instance.getTopActivity().startActivity(intent);
        App.instance.getTopActivity().finish();
    }

    /**
     * Opened from the live player, the channel is posted on EventBus in an ObjectHolder with code
     * 0 for that player to receive; otherwise TvLiveActivity is started with the channel's Tid. In
     * both paths, finish set to true closes the top activity afterwards.
     */
    public final void openLiveChannel(LiveChannelItem item, boolean finish) {
        if (App.instance.getPreviousActivity() instanceof TvLiveActivity) {
            if (item instanceof LiveChannelItem) {
                EventBus.getDefault().post(new ObjectHolder(0, item));
                if (finish) App.instance.getTopActivity().finish();
            }
        } else {
            Intent intent = new Intent(this, TvLiveActivity.class);
            // Tid is narrowed to int for the extra, so a value outside int range would wrap.
            intent.putExtra("suggest_intent_data_id", (int) item.getTid());
            App.instance.getTopActivity().startActivity(intent);
            if (finish) App.instance.getTopActivity().finish();
        }
    }

    /**
     * In the video flavor the backgrounds follow vodAdapter: with results the root gets the dark
     * shade and the bottom bar keeps its image only above six items, one full grid row; with none
     * the root is clear and debugText is shaded. For example 6 items give a transparent bar and 7
     * restore the image. Other flavors look only at debugText visibility.
     */
    public final void updateResultBackgrounds() {
        if (Flavors.getInstance().isVideo()) {
            if (vodAdapter != null && vodAdapter.size() > 0) {
                rootView.setBackgroundColor(getResources().getColor(R.color.shadow_80));
                if (vodAdapter.size() <= 6) {
                    bottomBar.setBackgroundColor(getResources().getColor(R.color.transparent));
                } else {
                    bottomBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.speech_bottom_bg));
                }
                debugText.setBackgroundColor(getResources().getColor(R.color.transparent));
            } else {
                rootView.setBackgroundColor(getResources().getColor(R.color.transparent));
                bottomBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.speech_bottom_bg));
                debugText.setBackgroundColor(getResources().getColor(R.color.shadow_80));
            }
        } else {
            if (debugText.getVisibility() != View.VISIBLE) {
                bottomBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.speech_bottom_bg));
                rootView.setBackgroundColor(getResources().getColor(R.color.transparent));
            } else {
                bottomBar.setBackgroundColor(getResources().getColor(R.color.transparent));
                rootView.setBackgroundColor(getResources().getColor(R.color.shadow_80));
            }
        }
    }

    /**
     * Starts a session when not listening and stops it otherwise, creating the recognizer on first
     * use. Starting clears lastResult and searchKey, so the first partial result always searches
     * and responses for earlier keys no longer match.
     */
    public void toggleListening() {
        if (!speechAvailable) return;
        debugText.append("Initialize speech recognition.....\n");
        if (speechRecognizer == null) {
            // Also recreated here after onError has destroyed and nulled it.
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
            speechRecognizer.setRecognitionListener(this);
        }
        if (!listening) {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            // Partial results let onPartialResults search while the user is still speaking.
            intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
            Locale locale = PrefUtils.getSpeechLocale();
            PrefUtils.logChunked("SearchActivity", "[Nova_Debug] startVoice: " + locale.toString(), false);
            // given recognized language, put in the EXTRA_LANGUAGE prior to calling startListening
            intent.putExtra("android.speech.extra.LANGUAGE", locale.toString());
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            // Only the best candidate is requested, matching the callbacks, which read only index
            // 0.
            intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
            speechRecognizer.startListening(intent);
            debugText.setText("Start speech recognition.....\n");
            lastResult = "";
            searchKey = "";
        } else {
            speechRecognizer.stopListening();
            debugText.append("Stop speech recognition!\n");
        }
        // Flipped after the call; since the callbacks and timeout message 1 also reset it to
        // false, the next toggle starts a new session.
        listening = !listening;
    }

    @Override
    public void onBeginningOfSpeech() {
        debugText.append("User has started talking!\n");
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        debugText.append("Received sound level\uff1a" + buffer.length + "\n");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speech_recognize);
        rootView = findViewById(R.id.root_view);
        bottomBar = findViewById(R.id.cl_bottom);
        debugText = findViewById(R.id.tv_debug_result);
        resultText = findViewById(R.id.tv_result);
        voiceView = findViewById(R.id.iv_voice);
        liveResultGrid = findViewById(R.id.vertical_gridview_result);
        vodResultLayout = findViewById(R.id.cl_vod_result);
        resultHint = findViewById(R.id.tv_result_hint);
        vodGrid = findViewById(R.id.gridview_vod);
        // Six columns; updateResultBackgrounds uses the same six as its threshold for the bottom
        // bar.
        vodGrid.setNumColumns(6);
        vodGrid.setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.px40));
        debugText.setVisibility(App.instance.initialized ? View.VISIBLE : View.GONE);
        updateResultBackgrounds();
        // rowAdapter is set up before listening starts, since handleQuery clears it on the first
        // result.
        rowAdapter = new ArrayObjectAdapter(new RoundedListRowPresenter(this));
        ItemBridgeAdapter gBridgeAdapter = new ItemBridgeAdapter(rowAdapter);
        liveResultGrid.setAdapter(gBridgeAdapter);

        if (TmdbUtils.sConfiguration == null) {
            // Throws NullPointerException when no TMDB configuration is loaded and the flavor
            // object is null.
            Objects.requireNonNull(Flavors.getInstance().flavor);
        }
        speechAvailable = SpeechRecognizer.isRecognitionAvailable(this);

        if (speechAvailable) {
            // Listening starts as soon as the screen opens.
            toggleListening();
        } else {
            debugText.append("Native speech recognition service is not available!\n");
        }
        timeoutHandler = new TimeoutHandler();
        // The screen closes after eight seconds unless a key release or a live result row restarts
        // the countdown.
        timeoutHandler.resetTimeout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (speechRecognizer != null) {
            // Releases the recognition service; the field is nulled so later null checks see it is
            // gone.
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
        if (timeoutHandler != null) {
            // Drops pending close and stop messages so neither runs against a destroyed activity.
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
    }

    @Override
    public void onEndOfSpeech() {
        debugText.append("User has stopped talking!\n");
        listening = false;
    }

    /**
     * Any error ends the session and discards the recognizer, so the next toggleListening builds a
     * new one. The code is only reported in debugText, except for missing permission, which also
     * requests RECORD_AUDIO with request code 1.
     */
    @Override
    public void onError(int errorCode) {
        listening = false;
        voiceView.setPauseBg();
        // The listener is detached before destroy so no further callbacks from this recognizer
        // reach the activity.
        speechRecognizer.setRecognitionListener(null);
        speechRecognizer.destroy();
        speechRecognizer = null;
        switch (errorCode) {
            case SpeechRecognizer.ERROR_AUDIO:
                debugText.append("Audio error\n");
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                debugText.append("Client error\n");
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                debugText.append("Please grant APP permissions, and please (Android6.0 and above) confirm the dynamic application permissions\n");
                if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") !=
                        PackageManager.PERMISSION_GRANTED)
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, 1);
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                debugText.append("Network error\n");
                break;
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                debugText.append("Network timeout\n");
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                debugText.append("No match\n");
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                debugText.append("RecognitionService has started, please wait\n");
                break;
            case SpeechRecognizer.ERROR_SERVER:
                debugText.append("Server error\n");
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                debugText.append("Speech timeout\n");
                break;
        }
        Log.d("SearchActivity", "onError End");
    }

    @Override
    public void onEvent(int arg0, Bundle arg1) {
        debugText.append("\u63a5\u6536\u5230\u7684\u4e8b\u4ef6\uff1a" + arg0 + "/" + arg1.toString() + "\n");
    }

    @Override
    public void onPartialResults(Bundle results) {
        // Only the first candidate is used; a partial result equal to lastResult is shown but not
        // searched again.
        List<String> result_arr = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

        if (result_arr != null && result_arr.size() > 0) {
            debugText.append("onPartialResults:" + result_arr.toString() + "\n");
            String result = result_arr.get(0);
            if (!TextUtils.isEmpty(result)) {
                resultText.setText(result);
                if (!TextUtils.equals(lastResult, result)) {
                    lastResult = result;
                    handleQuery(result);
                }
            }
        }
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        voiceView.setSpeakingBg();
        debugText.append("The terminal is ready , user can start talking!\n");
    }

    // Called when recognition results are ready.
    @Override
    public void onResults(Bundle results) {
        Log.d("SearchActivity", "onResults Start");
        ArrayList<String> result_arr = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (result_arr != null && result_arr.size() > 0) {
            String speechText = result_arr.get(0);
            debugText.append("The recognized text is: " + result_arr.toString() + "\n");
            resultText.setText(speechText);
            // A final result ends the session; if it equals the last partial text, no new search
            // runs and the results already shown stay.
            listening = false;
            if (!TextUtils.equals(lastResult, speechText)) {
                lastResult = speechText;
                handleQuery(speechText);
            }
        }
        voiceView.setPauseBg();
        Log.d("SearchActivity", "onResults End");
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        // Feeds the input level in decibels to the voice animation.
        voiceView.setWaveData(rmsdB);
    }

    /**
     * A platform search request only starts listening; during a session it is ignored but still
     * reported as handled.
     */
    @Override
    public boolean onSearchRequested() {
        if (!listening) toggleListening();
        return true;
    }

    // Message 0 closes the screen after inactivity, message 1 stops listening after the voice key is released.
    public class TimeoutHandler extends Handler {
        /**
         * Milliseconds of inactivity before message 0 finishes the activity.
         */
        private static final int DEFAULT_DELAY = 8000;

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    finish();
                    break;
                case 1:
                    listening = false;
                    // Message 1 calls stopListening only above Android 10 (API 29); on older
                    // versions only the flag changes.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && speechRecognizer != null)
                        speechRecognizer.stopListening();
                    break;
            }
        }

        /**
         * Replaces any pending close with one eight seconds from now, so repeated calls never
         * stack.
         */
        public void resetTimeout() {
            if (hasMessages(0)) removeMessages(0);
            sendEmptyMessageDelayed(0, DEFAULT_DELAY);
        }
    }
}
