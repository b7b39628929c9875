/*
 * Holds all of the catch-up screen's state in one activity. initData wires the player covers and
 * the four leanback lists, then starts the first load. onAccountLoaded requests categories and
 * then channels, restoreSelection fills the lists and asks for the chosen channel's programmes,
 * and playTimeshift builds the archive stream. The focused and selected indexes, the current
 * channel, day and programme, and their playing flags are shared with the bridge adapters and
 * callbacks that receive this activity. One main-thread handler drives the list auto-hide and the
 * tips countdown, and the key and back handlers act according to which layer is open.
 */
package com.tv.playback.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.ArrayObjectAdapter;

import app.player.cover.LoadingCover;
import app.player.cover.SubtitleCover;
import app.player.PlayerManager;
import app.playback.CategoryBridgeAdapter;
import app.playback.ChannelBridgeAdapter2;
import app.playback.ChannelsCallback;
import app.playback.ControllerListener;
import app.playback.EpgBridgeAdapter;
import app.playback.EpgBridgeAdapter2;
import app.playback.GestureListener;
import app.playback.HeaderToastCallback;
import app.dialog.KefuDialog;
import app.playback.RestorePositionTask;
import app.playback.ScrollListener;
import app.ui.util.ApiUrls;

import c.l.a.a.a.e_2;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import com.box.imtv.App;
import com.box.imtv.base.BaseActivity;
import com.box.imtv.bean.Account;
import com.box.imtv.bean.Feedback;
import com.box.imtv.bean.Header;
import com.box.imtv.cover.PlaybackSettingCover;
import com.google.gson.GsonBuilder;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.tv.playback.R;
import com.tv.playback.bean.Epg;
import com.tv.playback.bean.PlaybackCategory;
import com.tv.playback.bean.PlaybackChannel;
import com.tv.playback.bean.PlayerOption;
import com.tv.playback.bean.Week;
import com.tv.playback.cover.ControllerCover;
import com.tv.playback.cover.GestureCover;
import com.tv.playback.presenter.CategoryItemPresenter;
import com.tv.playback.presenter.EpgItemPresenter;
import com.tv.playback.presenter.PlaybackItemPresenter;
import com.tv.playback.presenter.WeekItemPresenter;
import com.tv.playback.view.BaseVerticalGridView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Catch-up playback, this app id's launcher: four lists (categories, channels, archive days,
 * programmes) over a player window. The first load fetches the account, then the categories and
 * channels from player_api.php, restores the selection the intent asks for ("categoryId" and the
 * stream id under suggest_intent_data_id) and plays the newest day's first programme.
 */
public class TVPlayBackActivity extends BaseActivity {
    public static String TAG = "TVPlayBackActivity";

    /** Hides the lists; sent delayed on every list interaction and at once after a programme is chosen. */
    public static final int MSG_HIDE_LIST = 1118;
    /** Counts the remote-control tips down once a second. */
    public static final int MSG_COUNT_DOWN = 1119;
    /**
     * Eight seconds of no list interaction before the lists hide; each scheduleHideList call
     * restarts this wait.
     */
    public static final long HIDE_LIST_DELAY = 8000;
    /**
     * Length of the tips countdown: updateCountDown shows 10 down to 1, then hides the tips.
     */
    public static final int TIPS_SECONDS = 10;
    /**
     * Milliseconds per left/right press, so 10000 is a ten-second seek, clamped to the stream's
     * bounds in dispatchKeyEvent.
     */
    public static final int SEEK_STEP = 10000;

    public BaseVideoView mPlayer;
    public BaseVerticalGridView mListCategoryList;
    public BaseVerticalGridView mListPlaybackList;
    public BaseVerticalGridView mListWeek;
    public BaseVerticalGridView mListEpgs;
    public ConstraintLayout mClListRoot;
    public View mViewFrame;
    public ProgressBar mProgressBarChannel;
    public ProgressBar mProgressBarLoading;
    public TextView mTvDescription;
    public ConstraintLayout mClStartFrame;
    public ConstraintLayout mClRemoteControlTips;
    public TextView mTvCountDown;
    public View mIvGuide;
    public TextView mTvGuideTip;

    public ArrayObjectAdapter categoryAdapter;
    public ArrayObjectAdapter channelAdapter;
    public ArrayObjectAdapter weekAdapter;
    public ArrayObjectAdapter epgAdapter;

    /**
     * Focused indexes track the row under the cursor in each list, and selected indexes track the
     * row marked as playing; -1 means none yet.
     */
    public int focusedCategoryIndex = -1;
    public int focusedChannelIndex = -1;
    public int focusedWeekIndex = -1;
    public int lastIndex = -1;
    public int selectedCategoryIndex = -1;
    public int selectedChannelIndex = -1;
    public int selectedWeekIndex = -1;
    public int selectedEpgIndex = -1;
    public int playingEpgIndex = -1;
    /**
     * Seconds left on the tips; zero or below makes the next tick restart from TIPS_SECONDS.
     */
    public int countDown;

    public View focusedView;
    /** True during the first load: focus changes are ignored and back leaves the screen. */
    public boolean exitOnBack = true;
    public boolean showDescription;

    /**
     * The items currently flagged as playing; the select methods clear the old item's flag through
     * these before flagging the new one.
     */
    public PlaybackChannel currentChannel;
    public Week currentWeek;
    public Epg currentEpg;

    /**
     * Kept as fields because the key and back handlers query and toggle these covers directly.
     */
    public ControllerCover controllerCover;
    public PlaybackSettingCover playbackSettingCover;

    /** Shadows BaseActivity's palette handler: this screen's own messages. */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // The handler is bound to the main looper, so both messages run on the UI thread and
            // may touch views; onDestroy drops any still pending.
            switch (msg.what) {
                case MSG_HIDE_LIST:
                    hideListNow(TVPlayBackActivity.this);
                    break;
                case MSG_COUNT_DOWN:
                    updateCountDown();
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.playback_layout;
    }

    @Override
    public void initData() {
        // Each cover is registered under its own key in one group, and they receive player events
        // once setReceiverGroup below attaches the group to the view.
        ReceiverGroup receiverGroup = new ReceiverGroup(null);
        receiverGroup.addReceiver("loading_cover", new LoadingCover(this));
        receiverGroup.addReceiver("controller_cover", controllerCover = new ControllerCover(this));
        GestureCover gestureCover = new GestureCover(this);
        gestureCover.setOnTouchGestureListener(new GestureListener(this));
        receiverGroup.addReceiver("gesture_cover", gestureCover);
        SubtitleCover subtitleCover = new SubtitleCover(this);
        receiverGroup.addReceiver("subtitle_cover", subtitleCover);
        receiverGroup.addReceiver("playback_setting_cover", playbackSettingCover = new PlaybackSettingCover(this));
        controllerCover.setOnControllerListener(new ControllerListener(this));
        // The subtitle cover also takes timed text straight from the view, not through the group.
        mPlayer.setOnTimedTextListener(subtitleCover);
        mPlayer.setReceiverGroup(receiverGroup);
        // the settings panel's choices (-200) and reset (-111) are carried out by PlayerManager on
        // this screen's player
        PlayerManager.getInstance().player = new e_2(mPlayer.getPlayer());
        mPlayer.setEventHandler(new OnVideoViewEventHandler() {
            @Override
            public void onAssistHandle(BaseVideoView sender, int eventCode, Bundle bundle) {
                // super runs first so the default assist handling still happens before the
                // forwarding below.
                super.onAssistHandle(sender, eventCode, bundle);
                if (eventCode == -200 || eventCode == -111) {
                    PlayerManager.getInstance().eventListener.a((Object) PlayerManager.getInstance().player, eventCode, bundle);
                }
                // the feedback row is the screen's own: PlayerManager has no case for it
                if (eventCode == -200 && bundle != null && bundle.getSerializable("option") instanceof PlayerOption.Option
                        && TextUtils.equals(((PlayerOption.Option) bundle.getSerializable("option")).getType(), "feedback")) {
                    sendFeedback((PlayerOption.Option) bundle.getSerializable("option"));
                }
            }
        });

        // One ArrayObjectAdapter per list, each with its own presenter; the bridge adapters take
        // the activity so item events can call back into it.
        categoryAdapter = new ArrayObjectAdapter(new CategoryItemPresenter());
        channelAdapter = new ArrayObjectAdapter(new PlaybackItemPresenter());
        weekAdapter = new ArrayObjectAdapter(new WeekItemPresenter());
        epgAdapter = new ArrayObjectAdapter(new EpgItemPresenter());
        mListCategoryList.setAdapter(new CategoryBridgeAdapter(this, categoryAdapter));
        mListPlaybackList.setAdapter(new ChannelBridgeAdapter2(this, channelAdapter));
        mListWeek.setAdapter(new EpgBridgeAdapter(this, weekAdapter));
        mListEpgs.setAdapter(new EpgBridgeAdapter2(this, epgAdapter));
        // A single ScrollListener instance serves all four lists.
        ScrollListener scrollListener = new ScrollListener(this);
        mListCategoryList.addOnScrollListener(scrollListener);
        mListPlaybackList.addOnScrollListener(scrollListener);
        mListWeek.addOnScrollListener(scrollListener);
        mListEpgs.addOnScrollListener(scrollListener);

        // The start frame covers the screen during the first load; restoreSelection hides it when
        // the chosen category has no channels.
        mClStartFrame.setVisibility(View.VISIBLE);
        mTvGuideTip.setText(R.string.loading);
        loadAccount(ApiUrls.getLoginUrl(), false);
    }

    /** The account is known: the categories are fetched, then every channel at once. */
    @Override
    public void onAccountLoaded(Account account) {
        // The spinner stays up across both requests; the empty and error branches below hide it
        // again.
        mProgressBarLoading.setVisibility(View.VISIBLE);
        new PostRequest<List<PlaybackCategory>>("http://playback.example/player_api.php")
                .tag("category")
                .params("username", App.account)
                .params("password", getPassword())
                .params("action", "get_live_categories")
                .execute(new app.http.callback.PlainJsonCallback<List<PlaybackCategory>>() {
                    @Override
                    public void onSuccess(Response<List<PlaybackCategory>> response) {
                        List<PlaybackCategory> categories = response.body();
                        // An empty or missing category list stops here with no-data text, so the
                        // channel request is never sent.
                        if (categories == null || categories.isEmpty()) {
                            mProgressBarLoading.setVisibility(View.INVISIBLE);
                            mTvGuideTip.setText(R.string.no_data);
                            return;
                        }
                        // Channels are requested only after categories arrive, and
                        // ChannelsCallback is handed the category list along with the reply.
                        new PostRequest<List<PlaybackChannel>>("http://playback.example/player_api.php")
                                .tag("channel")
                                .params("username", App.account)
                                .params("password", getPassword())
                                .params("action", "get_live_streams")
                                .execute(new ChannelsCallback(TVPlayBackActivity.this, categories));
                    }

                    @Override
                    public void onError(Response<List<PlaybackCategory>> response) {
                        // A failed category request leaves the start frame up showing the
                        // network-error tip.
                        super.onError(response);
                        mProgressBarLoading.setVisibility(View.INVISIBLE);
                        mTvGuideTip.setText(R.string.network_error);
                    }
                });
    }

    @Override
    public void showMessage(Header header) {
        // A null header is shown as a network error; otherwise the server's own message is shown.
        mTvGuideTip.setText(header != null ? header.msg : getString(R.string.network_error));
        handleHeaderResponse(header);
    }

    /**
     * The password sent to player_api.php; playTimeshift puts App.playPassword into its stream URL
     * instead.
     */
    public static String getPassword() {
        return App.password;
    }

    /**
     * Fills the category list and selects the category with the given id (the first when none
     * matches) and in it the channel with the given stream id, then loads that channel's days; the
     * first-load restore in WeekRefreshRunnable plays from there.
     */
    public void restoreSelection(String categoryId, int streamId, int weekIndex, int epgIndex, List categories) {
        // categories must hold at least one item: the lookup falls back to index 0, and get(0) on
        // an empty list throws. Example: with ids "1", "5", "9", categoryId "5" picks index 1 and
        // "7" picks index 0.
        categoryAdapter.clear();
        categoryAdapter.addAll(0, categories);
        int categoryIndex = 0;
        for (int i = 0; i < categories.size(); i++) {
            if (TextUtils.equals(((PlaybackCategory) categories.get(i)).getCategory_id(), categoryId)) {
                categoryIndex = i;
                break;
            }
        }
        PlaybackCategory category = (PlaybackCategory) categories.get(categoryIndex);
        List<PlaybackChannel> channels = category.getChannels();
        // A category without channels ends the first load without playing: exitOnBack turns false
        // so keys work, the start frame hides and focus goes to the categories.
        if (channels == null || channels.isEmpty()) {
            mProgressBarLoading.setVisibility(View.INVISIBLE);
            mTvGuideTip.setText(R.string.no_data);
            exitOnBack = false;
            mClStartFrame.setVisibility(View.GONE);
            mListCategoryList.requestFocus();
            return;
        }
        // The stream id uses the same fallback: no match keeps the first channel.
        int channelIndex = 0;
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).getStream_id() == streamId) {
                channelIndex = i;
                break;
            }
        }
        // Only the focused indexes and the day and programme to restore are set here; the selected
        // category and channel indexes are left to selectCategory and selectChannel.
        focusedCategoryIndex = categoryIndex;
        focusedChannelIndex = channelIndex;
        selectedWeekIndex = weekIndex;
        selectedEpgIndex = epgIndex;
        channelAdapter.clear();
        channelAdapter.addAll(0, channels);
        mListCategoryList.setSelectedPosition(categoryIndex);
        mListPlaybackList.setSelectedPosition(channelIndex);
        // Fetching the programme table is the last step, so nothing plays until its reply arrives.
        loadEpgs(channels.get(channelIndex), channelIndex, categoryIndex);
    }

    /** Asks for a channel's programme table; EpgLoadCallback sorts it into days. */
    public void loadEpgs(PlaybackChannel channel, int channelIndex, int categoryIndex) {
        // The stream id is sent as a string parameter, and EpgLoadCallback receives the channel
        // and both row indexes with the reply.
        mProgressBarLoading.setVisibility(View.VISIBLE);
        new PostRequest<com.tv.playback.bean.EpgBean>("http://playback.example/player_api.php")
                .tag("epg")
                .params("username", App.account)
                .params("password", getPassword())
                .params("action", "get_simple_data_table")
                .params("stream_id", String.valueOf(channel.getStream_id()))
                .execute(new EpgLoadCallback(this, channel, channelIndex, categoryIndex));
    }

    public boolean isOnSelectCategory() {
        // While both indexes are still -1 this returns true.
        return focusedCategoryIndex == selectedCategoryIndex;
    }

    public static boolean isOnSelectChannel(TVPlayBackActivity activity) {
        return activity.focusedChannelIndex == activity.selectedChannelIndex;
    }

    public boolean isListVisible() {
        return mClListRoot.getVisibility() == View.VISIBLE;
    }

    /**
     * Removing first keeps at most one hide pending, so each call restarts the full eight-second
     * wait.
     */
    public static void scheduleHideList(TVPlayBackActivity activity) {
        activity.handler.removeMessages(MSG_HIDE_LIST);
        activity.handler.sendEmptyMessageDelayed(MSG_HIDE_LIST, HIDE_LIST_DELAY);
    }

    /** Hides the lists while something plays; with nothing playing they stay. */
    public static void hideListNow(TVPlayBackActivity activity) {
        // The pending hide is dropped even when the lists stay, so the message that was queued
        // cannot hide them later.
        activity.handler.removeMessages(MSG_HIDE_LIST);
        // With nothing playing, or during the first load, the lists are all there is to show, so
        // they stay.
        if (activity.currentEpg == null || activity.exitOnBack) {
            return;
        }
        activity.mClListRoot.setVisibility(View.GONE);
        activity.mTvDescription.setVisibility(View.INVISIBLE);
        activity.mViewFrame.setVisibility(View.GONE);
    }

    public void showList() {
        mClListRoot.setVisibility(View.VISIBLE);
        mViewFrame.setVisibility(View.VISIBLE);
        // RestorePositionTask is posted rather than run, so it runs on a later main-loop turn
        // after the lists become visible.
        handler.post(new RestorePositionTask(this));
        scheduleHideList(this);
    }

    public void selectCategory(int index) {
        // The old row's flag is cleared only when it is in range and differs from the new one;
        // each change redraws just that single row.
        if (selectedCategoryIndex >= 0 && selectedCategoryIndex < categoryAdapter.size() && selectedCategoryIndex != index) {
            ((PlaybackCategory) categoryAdapter.get(selectedCategoryIndex)).setPlaying(false);
            categoryAdapter.notifyItemRangeChanged(selectedCategoryIndex, 1);
        }
        selectedCategoryIndex = index;
        if (index >= 0 && index < categoryAdapter.size()) {
            ((PlaybackCategory) categoryAdapter.get(index)).setPlaying(true);
            categoryAdapter.notifyItemRangeChanged(index, 1);
        }
    }

    public void selectChannel(int index) {
        // Unlike selectCategory, the whole list is redrawn. An out-of-range index still records
        // selectedChannelIndex but leaves currentChannel pointing at the old, now unflagged,
        // channel.
        if (currentChannel != null) {
            currentChannel.setPlaying(false);
        }
        selectedChannelIndex = index;
        if (index >= 0 && index < channelAdapter.size()) {
            currentChannel = (PlaybackChannel) channelAdapter.get(index);
            currentChannel.setPlaying(true);
        }
        channelAdapter.notifyItemRangeChanged(0, channelAdapter.size());
    }

    public void selectWeek(int index) {
        // Same pattern as selectChannel, applied to the day list.
        if (currentWeek != null) {
            currentWeek.setPlaying(false);
        }
        selectedWeekIndex = index;
        if (index >= 0 && index < weekAdapter.size()) {
            currentWeek = (Week) weekAdapter.get(index);
            currentWeek.setPlaying(true);
        }
        weekAdapter.notifyItemRangeChanged(0, weekAdapter.size());
    }

    public void selectEpg(Epg epg) {
        // epg must not be null, because setPlaying is called on it directly.
        if (currentEpg != null) {
            currentEpg.setPlaying(false);
        }
        currentEpg = epg;
        epg.setPlaying(true);
        epgAdapter.notifyItemRangeChanged(0, epgAdapter.size());
    }

    /** Shows the programme's description. */
    public void bindEpg(Epg epg) {
        // The programme is flagged as playing without clearing the previous one; only selectEpg
        // clears the old flag.
        epg.setPlaying(true);
        mTvDescription.setText(epg.getDescription());
    }

    public void playEpg(Epg epg, int offset) {
        playTimeshift(epg, offset);
    }

    /**
     * Plays an archived programme from its start (plus offset ms): the archive stream of the
     * programme's channel from the start time for the programme's length in minutes.
     */
    public void playTimeshift(Epg epg, int offset) {
        // Timestamps are epoch seconds held as strings; a missing or non-numeric one throws
        // NumberFormatException.
        long start = Long.parseLong(epg.getStart_timestamp());
        long stop = Long.parseLong(epg.getStop_timestamp());
        // Formatted in the device's default time zone, and Locale.US keeps the digits ASCII; a
        // start at 20:30 local time ends in ":20-30".
        String startTime = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US).format(new Date(start * 1000));
        // Length in whole minutes, rounded down but at least 1: 3600 s gives 60, while a 30-second
        // programme gives 1 instead of 0.
        String url = "http://playback.example/timeshift/" + App.account + "/" + App.playPassword + "/"
                + Math.max(1, (stop - start) / 60) + "/" + startTime + "/" + epg.getChannel_id() + ".ts";
        DataSource dataSource = new DataSource(url);
        dataSource.setTitle(epg.getTitle());
        // The duration in milliseconds comes from the same seconds, so 3600 s becomes 3600000.
        dataSource.setDuration((stop - start) * 1000);
        // offset is in milliseconds and goes both to the source's start position and to start().
        dataSource.setStartPos(offset);
        // controllerCover is created in initData, so this must not run before it.
        controllerCover.video_title.setText(epg.getTitle());
        mPlayer.setDataSource(dataSource);
        mPlayer.start(offset);
    }

    /**
     * The settings panel's feedback row, as the video screens send it: customer service opens its
     * dialog; any other entry reports the playing programme (its channel's stream id, the channel and
     * programme with the chosen problem) to /feedBack as the Feedback bean, and the reply's message
     * is toasted (HeaderToastCallback). Catch-up streams are the live channels' archives, so the
     * report carries the live type of FeedbackActivity.ERROR_TYPES.
     */
    public void sendFeedback(PlayerOption.Option option) {
        // Customer service is matched by its displayed name against the string resource and only
        // opens a dialog; nothing is posted.
        if (TextUtils.equals(option.getName(), getString(R.string.customer_service))) {
            new KefuDialog(this).show();
            return;
        }
        // Without a current channel and programme there is nothing to report, so the choice is
        // dropped silently.
        if (currentChannel == null || currentEpg == null) {
            return;
        }
        Feedback feedback = new Feedback();
        feedback.setVideo_id(currentChannel.getStream_id());
        // Example: channel "News", programme "Evening" and option "No sound" give "News Evening(No
        // sound)".
        feedback.setError_content(currentChannel.getName() + " " + currentEpg.getTitle() + "(" + option.getName() + ")");
        feedback.setError_type("直播");
        feedback.setClient_language(Locale.getDefault().toString());
        // The bean is sent as one JSON string in the data field, and tag(this) ties the request to
        // this activity.
        new PostRequest<Header<String>>(ApiUrls.getFeedbackUrl())
                .tag(this)
                .params("data", new GsonBuilder().create().toJson(feedback))
                .execute(new HeaderToastCallback(this));
    }

    /** Counts the remote-control tips down and hides them at zero. */
    public void updateCountDown() {
        // Example: a first call with 0 resets to 10 and shows 10, the next nine ticks show 9 down
        // to 1, and the tick that reaches 0 hides the tips and schedules nothing more, giving ten
        // seconds in all.
        if (countDown <= 0) {
            countDown = TIPS_SECONDS;
        } else {
            countDown--;
        }
        if (countDown == 0) {
            mClRemoteControlTips.setVisibility(View.GONE);
            return;
        }
        mTvCountDown.setText(String.valueOf(countDown));
        handler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled here; key-up events, and every key during the first
        // load, go to the default dispatch.
        if (event.getAction() != KeyEvent.ACTION_DOWN || exitOnBack) {
            return super.dispatchKeyEvent(event);
        }
        int keyCode = event.getKeyCode();
        // While the tips show, any key except back only dismisses them and is consumed; back
        // passes through to the checks below and so reaches onBackPressed.
        if (mClRemoteControlTips.getVisibility() == View.VISIBLE && keyCode != KeyEvent.KEYCODE_BACK) {
            handler.removeMessages(MSG_COUNT_DOWN);
            mClRemoteControlTips.setVisibility(View.GONE);
            return true;
        }
        // While the settings panel is open, every key goes to the default dispatch untouched.
        if (playbackSettingCover.isVisible()) {
            return super.dispatchKeyEvent(event);
        }
        // While the lists are open, keys move through them as usual and each press restarts the
        // hide timer.
        if (isListVisible()) {
            scheduleHideList(this);
            return super.dispatchKeyEvent(event);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Center, enter, up and down open the lists instead of acting on the player.
                showList();
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // The seek happens only in a playback state, but the key is consumed either way.
                if (mPlayer.isInPlaybackState()) {
                    int step = keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -SEEK_STEP : SEEK_STEP;
                    // Clamped to the range 0 to duration: at 5000 ms a left press gives -5000,
                    // which becomes 0, and near the end a right press stops at the duration.
                    int position = Math.max(0, Math.min(mPlayer.getDuration(), mPlayer.getCurrentPosition() + step));
                    // The control bar is shown so the seek is visible.
                    controllerCover.setControllerState(true);
                    mPlayer.seekTo(position);
                }
                return true;
            case KeyEvent.KEYCODE_MENU:
                // A new ControllerListener is built on each press, given only this activity.
                new ControllerListener(this).onSettingClick();
                return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back closes one layer per press in this order: tips, settings panel, lists, control bar.
        // Only when none of these applies does the screen close.
        if (mClRemoteControlTips.getVisibility() == View.VISIBLE) {
            handler.removeMessages(MSG_COUNT_DOWN);
            mClRemoteControlTips.setVisibility(View.GONE);
        } else if (playbackSettingCover.isVisible()) {
            playbackSettingCover.setCoverVisible(false);
        } else if (!exitOnBack && isListVisible() && currentEpg != null) {
            hideListNow(this);
        } else if (!exitOnBack && controllerCover.isControllerShow()) {
            controllerCover.setControllerState(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause also runs when another activity only partly covers this one, so playback stops
        // then as well.
        mPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPlayer.getState() == 4) {
            mPlayer.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Pending hide and countdown messages are dropped first so none of them touches the
        // torn-down views, and the player is stopped before the base teardown.
        handler.removeCallbacksAndMessages(null);
        mPlayer.stopPlayback();
        super.onDestroy();
    }
}
