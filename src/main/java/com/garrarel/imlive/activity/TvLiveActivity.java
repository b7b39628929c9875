/*
 * Runs a full-screen live TV player. It loads channel groups from a server request or the local
 * database, shows them in two side-by-side lists and hands the chosen channel's URL to the video
 * view. Channel lists are saved to the database with their positions, and a favourites group read
 * from the database is placed in front at adapter position 0. The start channel is then picked
 * from the intent or from the last played channel id. Remote keys, list adapters and EventBus
 * events lead to selectChannel, which keeps the current group and item indices, the playing flags
 * and the list rows in step before playChannel starts the stream. One Handler carries the timed
 * work (auto-hiding panels, typed channel numbers, the exit window, scheduled replays), and player
 * track events add resolution and subtitle groups to the settings panel.
 */
package com.garrarel.imlive.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import app.player.cover.LoadingCover;
import app.player.cover.SubtitleCover;
import app.dialog.FloatingTextManager;
import app.params.BooleanParams;
import app.params.ObjectHolder;
import app.flavor.Flavors;
import app.http.callback.JsonCallback;
import app.storage.ContentContract;
import app.storage.DatabaseManager;
import app.storage.SuggestionMapper;
import app.ui.util.ApiUrls;
import app.ui.util.PrefUtils;
import app.ui.util.ScreenUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.prefs.store.SpUtils;
import app.live.ui.ExitDialogClickListener;
import app.live.ui.TrackHeightComparator;
import app.live.ui.TvChannelBridgeAdapter;
import app.live.ui.TvLiveAnimationEndListener;
import app.live.ui.TvLiveGestureListener;
import app.live.ui.TvLiveGroupAdapter;
import app.live.ui.TvLiveIdleScrollListener;
import app.live.ui.TvLiveScrollListener;
import app.live.ui.TvLiveSettingGroupAdapter;
import com.tvlive.player.ui.TvLiveSettingItemAdapter;

import com.box.imtv.App;
import com.box.imtv.base.BaseActivity;
import com.box.imtv.bean.Header;
import com.box.imtv.cover.LiveGestureCover;
import com.box.imtv.cover.LiveInfoCover;
import com.box.imtv.data.greendao.LiveFavoriteDao;
import com.box.imtv.widgets.AnimLogoView;
import com.box.imtv.widgets.LiveVerticalGridView;
import com.garrarel.imlive.bean.LiveChannelGroup;
import com.garrarel.imlive.bean.LiveChannelItem;
import com.garrarel.imlive.bean.LiveFavorite;
import com.garrarel.imlive.bean.LiveSettingGroup;
import com.garrarel.imlive.bean.LiveSettingItem;
import com.garrarel.imlive.presenter.ChannelGroupPresenter;
import com.garrarel.imlive.presenter.ChannelItemPresenter;
import com.garrarel.imlive.presenter.SettingItemPresenter;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.ImTrackInfo;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tv.playback.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Registered as the video view's player event listener in initData, so onPlayerEvent receives the
 * player's event codes.
 */
public class TvLiveActivity extends BaseActivity implements OnPlayerEventListener {

    /**
     * Shared zero used for the favourites group position, the first list position, the resting
     * translation of both panels and the exit status.
     */
    public static final int defaultZero = 0;

    @BindView(R.id.channelLiveView)
    public View channelLiveView;

    @BindView(R.id.channel_group)
    public LiveVerticalGridView channelGroupView;

    @BindView(R.id.channel_item)
    public LiveVerticalGridView channelItemView;

    @BindView(R.id.player_view)
    public BaseVideoView mVideoView;

    @BindView(R.id.channel_group_info)
    public TextView group_info;

    @BindView(R.id.operating_tips)
    public View operating_tips;

    @BindView(R.id.data_load_view)
    public ConstraintLayout data_load_view;

    @BindView(R.id.anim_logo)
    public AnimLogoView animLogoView;

    @BindView(R.id.setting_player_view)
    public View setting_player_view;

    @BindView(R.id.setting_item_view)
    public LiveVerticalGridView settingItemView;

    @BindView(R.id.setting_group_view)
    public LiveVerticalGridView settingGroupView;

    @BindView(R.id.channel_number)
    public TextView channel_number;

    @BindView(R.id.tv_time)
    public TextClock tvTime;

    @BindView(R.id.btn_exit)
    public Button mBtnExit;

    @BindView(R.id.time_hint)
    public TextView time_hint;
    /**
     * The covers are created in initData inside the player's receiver group and read back by key;
     * they are null before that, which onBackPressed checks for infoCover.
     */
    public LiveInfoCover infoCover;
    public SubtitleCover subtitleCover;
    /**
     * Holds the favourites group at position 0 followed by the stored groups; its positions are
     * the group indices kept in currentGroupIndex.
     */
    public ArrayObjectAdapter channelGroupAdapter;
    /**
     * Holds the channels of one group at a time, as last loaded by showGroupItems or
     * playFromIntent.
     */
    public ArrayObjectAdapter channelItemAdapter;
    public ArrayObjectAdapter settingItemAdapter;
    public ArrayObjectAdapter settingGroupAdapter;
    public LiveGestureCover gestureCover;
    /**
     * Last item passed to playChannel; message 1080 and onResume play it again.
     */
    public LiveChannelItem currentChannelItem;
    /**
     * Adapter position of the playing group; 1 is the first group after the favourites group at 0.
     */
    public int currentGroupIndex = 1;
    public int currentItemIndex = 0;
    /**
     * Group whose channels channelItemAdapter shows; -1 until showGroupItems first runs, and that
     * first run is the only one that flags a group selected.
     */
    public int lastShownGroupIndex = -1;
    /**
     * Set by the first back press on a TV device; message 1009 clears it two seconds later.
     */
    public boolean exitPending;
    /**
     * Same groups as channelGroupAdapter in the same order; playFromIntent scans this list while
     * most other code reads the adapter.
     */
    public List<LiveChannelGroup> channelGroups = new ArrayList();
    /**
     * Settings menu groups built in initData plus the per-stream resolution and subtitle groups; a
     * group's position here is the groupIndex its items carry, which updateSettingSelection relies
     * on.
     */
    public List<LiveSettingGroup> settingGroups = new ArrayList();
    /**
     * Digits typed so far; 0 means nothing is typed.
     */
    public int inputChannelNumber;
    /**
     * Kept so that starting a new slide can cancel the one still running.
     */
    public ObjectAnimator settingAnimator;
    public ObjectAnimator channelAnimator;
    /**
     * Seconds shown on the operating tips before they hide.
     */
    public int hintCountdown = 20;
    /**
     * Track groups added by onPlayerEvent for the current stream; non-null means the group is
     * already in the menu, and removeSettingGroups sets them back to null.
     */
    public LiveSettingGroup resolutionGroup;
    public LiveSettingGroup subtitleGroup;

    /**
     * Runs timed UI work on the main thread by message id: 1008 resolves a typed number, 1009
     * closes the exit window, 1070 and 1071 hide the settings panel and the channel list, 1078
     * shows the group in arg1, 1079 ticks the tips countdown and 1080 replays the current channel.
     * Before 1008, 1070, 1071 or 1080 is posted here, any pending copy is removed, so one timer of
     * each runs.
     */
    public final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1008:
                    // jump to the channel whose number was typed in
                    channel_number.setVisibility(View.GONE);
                    // The search starts at adapter position 0, so a number that is also in the
                    // favourites group resolves to that copy first; the first match wins and input
                    // resets. With no match, or input 0, only the reset below runs. Example:
                    // typing 1, 2, 3 and waiting three seconds selects the first channel numbered
                    // 123.
                    if (TvLiveActivity.this.inputChannelNumber > 0) {
                        for (int i = 0; i < TvLiveActivity.this.channelGroupAdapter.size(); i++) {
                            LiveChannelGroup channelGroup = TvLiveActivity.this.getChannelGroup(i);
                            for (int j = 0; j < channelGroup.getLiveChannels().size(); j++) {
                                LiveChannelItem channelItem = channelGroup.getLiveChannels().get(j);
                                if (channelItem.getChannelNum() == TvLiveActivity.this.inputChannelNumber) {
                                    TvLiveActivity.this.selectChannel(channelItem, i, j);
                                    TvLiveActivity.this.inputChannelNumber = 0;
                                    return;
                                }
                            }
                        }
                    }
                    TvLiveActivity.this.inputChannelNumber = 0;
                    break;
                default:
                    switch (msg.what) {
                        case 1009:
                            TvLiveActivity.this.exitPending = false;
                            break;
                        case 1070:
                            TvLiveActivity.this.animateSettingPanel(false);
                            break;
                        case 1071:
                            TvLiveActivity.this.animateChannelList(false);
                            break;
                        case 1078:
                            TvLiveActivity.this.showGroupItems(msg.arg1);
                            break;
                        case 1079:
                            // Counts down by one per tick without going below zero. Started at 20
                            // by onFinish, the tips show 19 down to 1 and hide on the twentieth
                            // tick, about 19 seconds after the first tick, which runs at once.
                            TvLiveActivity.this.hintCountdown = TvLiveActivity.this.hintCountdown > 0 ? TvLiveActivity.this.hintCountdown - 1 : TvLiveActivity.this.hintCountdown;
                            if (TvLiveActivity.this.hintCountdown == 0) {
                                TvLiveActivity.this.operating_tips.setVisibility(View.GONE);
                                return;
                            }
                            TvLiveActivity.this.time_hint.setText(String.valueOf(TvLiveActivity.this.hintCountdown));
                            TvLiveActivity.this.messageHandler.sendEmptyMessageDelayed(1079, 1000L);
                            return;
                        case 1080:
                            // Replays the last channel handed to playChannel; nothing happens
                            // before any channel has been played.
                            if (TvLiveActivity.this.currentChannelItem != null) {
                                TvLiveActivity activity = TvLiveActivity.this;
                                activity.playChannel(activity.currentChannelItem);
                                return;
                            }
                            return;
                        default:
                            return;
                    }
            }
        }
    };
    public OnVideoViewEventHandler playerEventHandler = new OnVideoViewEventHandler() {
        @Override
        public void onAssistHandle(BaseVideoView sender, int eventCode, Bundle bundle) {
            super.onAssistHandle(sender, eventCode, bundle);
            // Event -66001 pauses, -111 stops, and -104 and -100 request portrait orientation
            // (value 1); other codes only reach the base handler.
            if (eventCode != -66001) {
                if (eventCode == -111) {
                    TvLiveActivity.this.mVideoView.stop();
                } else if (eventCode == -104) {
                    TvLiveActivity.this.setRequestedOrientation(1);
                } else if (eventCode == -100) {
                    TvLiveActivity.this.setRequestedOrientation(1);
                }
            } else {
                TvLiveActivity.this.mVideoView.pause();
            }
        }

        @Override
        public void requestRetry(BaseVideoView baseVideoView, Bundle bundle) {
            // A retry is passed to the base handler only while the activity is alive, so no retry
            // restarts playback after it is finishing or destroyed.
            if (ActivityUtils.isActivityAlive(TvLiveActivity.this)) {
                super.requestRetry(baseVideoView, bundle);
            }
        }
    };

    // Restarts a delayed message on the given activity's handler.
    public static void postDelayedMessage(TvLiveActivity activity, int what, long delay) {
        // Static twin of sendDelayedMessage for callers holding the activity; removing first makes
        // a repeated call push the deadline back rather than queue a second message.
        activity.messageHandler.removeMessages(what);
        activity.messageHandler.sendEmptyMessageDelayed(what, delay);
    }

    /**
     * Moves the selection mark in a settings group to selectedIndex, finding the group by the
     * item's group index. Only the new choice and rows already marked are rewritten, and
     * settingItemAdapter positions are taken to equal list positions, so that group must be the
     * one shown. Example: four items with 1 selected and selectedIndex 3 clears 1, marks 3 and
     * leaves 0 and 2 as they are.
     */
    public static void updateSettingSelection(TvLiveActivity tvLiveActivity, LiveSettingItem liveSettingItem, int selectedIndex) {
        for (int i = 0; i < tvLiveActivity.settingGroups.get(liveSettingItem.getGroupIndex()).getLiveSettingItems().size(); i++) {
            LiveSettingItem item = tvLiveActivity.settingGroups.get(liveSettingItem.getGroupIndex()).getLiveSettingItems().get(i);
            if (i == selectedIndex || item.isItemSelected()) {
                item.setItemSelected(i == selectedIndex);
                tvLiveActivity.settingGroups.get(liveSettingItem.getGroupIndex()).getLiveSettingItems().set(i, item);
                tvLiveActivity.settingItemAdapter.replace(i, item);
            }
        }
    }

    /**
     * Builds the favourites group from the database rows whose IsFav is 1, each turned into a
     * channel item by DatabaseManager; with no favourites the group exists with an empty list. It
     * takes group index 0, and saveChannelGroups places it in front only after the group table is
     * written.
     */
    public final LiveChannelGroup createFavoriteGroup() {
        LiveChannelGroup liveChannelGroup = new LiveChannelGroup();
        liveChannelGroup.setGroupIndex(0);
        liveChannelGroup.setGroupName("收藏");
        liveChannelGroup.setGroupNameEn("Collect");

        DatabaseManager databaseManager = DatabaseManager.getInstance();
        // 1. 获取查询构造器
        QueryBuilder<LiveFavorite> builder = databaseManager.liveFavoriteDao.queryBuilder();
        // 2. 构造查询条件：isFav = 1
        builder.where(LiveFavoriteDao.Properties.IsFav.eq(1));
        // 3. 执行查询
        List<LiveFavorite> result = builder.list();
        ArrayList<LiveChannelItem> items = new ArrayList<>();
        if (result.size() > 0)
            for (int i = 0; i < result.size(); i++) {
                items.add(databaseManager.toLiveChannelItem(result.get(i)));
            }

        liveChannelGroup.setLiveChannels(items);
        return liveChannelGroup;
    }

    public final LiveChannelGroup getChannelGroup(int groupIndex) {
        // Null only when groupIndex is at or past the adapter size; callers that dereference the
        // result need an index below size.
        return groupIndex < channelGroupAdapter.size() ? (LiveChannelGroup) channelGroupAdapter.get(groupIndex) : null;
    }

    /**
     * Returns null rather than an empty list when the group table is empty, and callers test for
     * that. Each stored group gets its channels loaded by its stored group index and its selected
     * flag cleared, so no group shows as selected until selectChannel marks one.
     */
    public final List<LiveChannelGroup> loadChannelGroupsFromDb() {
        DatabaseManager databaseManager = DatabaseManager.getInstance();
        List<LiveChannelGroup> groups = databaseManager.loadLiveChannelGroups();
        if (groups.size() == 0) {
            return null;
        }
        for (int i = 0; i < groups.size(); i++) {
            final LiveChannelGroup direct = groups.get(i);
            direct.setSelected(false);
            direct.setLiveChannels(DatabaseManager.getInstance().loadLiveChannels(direct.getGroupIndex()));
        }
        return groups;
    }

    /**
     * Steps one channel forward or back from the playing one. The old stream's track groups are
     * dropped and subtitles cleared first, since onPlayerEvent rebuilds a track group only while
     * its field is null. With cross-group off the step wraps inside the group; with it on the
     * search moves through the adapter in that direction, wrapping around and skipping the current
     * group, password groups and empty groups. Example: item 4 of a five-channel group 2, stepping
     * forward, gives item 0 of group 2 with cross-group off, or item 0 of group 3 with it on when
     * group 3 is open.
     */
    public final void switchChannel(boolean isNext) {
        removeSettingGroups();
        resetSubtitle();
        int pos = currentGroupIndex;
        int itemIndex = currentItemIndex;
        int newItemIndex = 0;
        if (isNext) {
            itemIndex++;
            if (itemIndex >= getChannelGroup(pos).getLiveChannels().size()) {
                // past the last channel: move on to the next open group if allowed
                if (PrefUtils.isLiveCrossGroup(false)) {
                    do {
                        pos++;
                        if (pos >= channelGroupAdapter.size()) {
                            pos = 0;
                        }
                    } while (pos == currentGroupIndex || !TextUtils.isEmpty(getChannelGroup(pos).getPassword()) || getChannelGroup(pos).getLiveChannels() == null || getChannelGroup(pos).getLiveChannels().isEmpty());
                }
            } else {
                newItemIndex = itemIndex;
            }
        } else if (--itemIndex < 0) {
            // before the first channel: move back to the previous open group if allowed
            if (PrefUtils.isLiveCrossGroup(false)) {
                do {
                    if (--pos < 0) {
                        pos = channelGroupAdapter.size() - 1;
                    }
                } while (pos == currentGroupIndex || !TextUtils.isEmpty(getChannelGroup(pos).getPassword()) || getChannelGroup(pos).getLiveChannels() == null || getChannelGroup(pos).getLiveChannels().isEmpty());
            }
            // Stepping back lands on the last item of the group reached, which is the current
            // group when cross-group is off.
            newItemIndex = getChannelGroup(pos).getLiveChannels().size() - 1;
        } else {
            newItemIndex = itemIndex;
        }
        selectChannel(getChannelGroup(pos).getLiveChannels().get(newItemIndex), pos, newItemIndex);
    }

    /**
     * Picks the channel to start from the intent's suggestion id, falling back to the last played
     * tid. If the match is in a password-protected group, it falls back to group 0, item 0 when
     * favourites are not empty, and otherwise keeps the current position.
     */
    public final void playFromIntent(Intent intent) {
        // The suggestion id from the intent wins; without it the tid saved by selectChannel is
        // used, and a value of 0 or less skips the search.
        int tid = intent.getIntExtra("suggest_intent_data_id", SpUtils.get("last_channel_tid", -1).intValue());
        if (tid > 0) {
            search:
            for (int i = 1; i < channelGroups.size(); i++) {
                channelGroups.get(i).setSelected(false);
                for (int j = 0; j < channelGroups.get(i).getLiveChannels().size(); j++) {
                    channelGroups.get(i).getLiveChannels().get(j).setPlaying(false);
                    if (channelGroups.get(i).getLiveChannels().get(j).getTid() == tid) {
                        if (currentChannelItem != null) {
                            currentChannelItem.setPlaying(false);
                        }
                        String password = getChannelGroup(i).getPassword();
                        if (TextUtils.isEmpty(password)) {
                            currentGroupIndex = i;
                            currentItemIndex = j;
                            break search;
                        } else {
                            if (!getChannelGroup(defaultZero).getLiveChannels().isEmpty()) {
                                currentGroupIndex = defaultZero;
                                currentItemIndex = defaultZero;
                            }
                            break search;
                        }
                    }
                }
            }
        }
        // The list is hidden without animation so playback shows through. The group's channels are
        // loaded into the item list here because showGroupItems returns early when that group is
        // already shown and selected.
        channelLiveView.setVisibility(View.INVISIBLE);
        LiveChannelGroup group = getChannelGroup(currentGroupIndex);
        if (group == null) {
            return;
        }
        channelGroupView.setSelectedPosition(currentGroupIndex);
        channelItemAdapter.clear();
        channelItemAdapter.addAll(0, group.getLiveChannels());
        showGroupItems(currentGroupIndex);
        // Throws if currentItemIndex is past the end of the chosen group.
        selectChannel(group.getLiveChannels().get(currentItemIndex), currentGroupIndex, currentItemIndex);
    }

    public final boolean isChannelListShowing() {
        // Visibility turns on at the start of the show slide and off only at the end of the hide
        // slide, so this stays true while the list slides out.
        return channelLiveView != null && channelLiveView.getVisibility() == View.VISIBLE;
    }

    public final boolean isSettingPanelShowing() {
        // Like the channel list, the panel counts as showing until its hide slide has ended.
        return setting_player_view.getVisibility() == View.VISIBLE;
    }

    /**
     * Replaces the stored channel data with groups and shows them; null or empty input changes
     * nothing, so the loading view stays up. The live TV flavour also wipes the search suggestion
     * rows first and refills them only from groups without a password.
     */
    public final void saveChannelGroups(List<LiveChannelGroup> groups) {
        if (groups == null) {
            return;
        }
        if (groups.size() == 0) {
            return;
        }
        if (Flavors.getInstance().isLiveTv()) {
            getContentResolver().delete(ContentContract.LiveSuggestions.liveContentUri, "_id!=-1", null);
        }

        DatabaseManager dm = DatabaseManager.getInstance();

        dm.liveChannelGroupDao.deleteAll();
        dm.liveChannelItemDao.deleteAll();

        long ts = System.currentTimeMillis();
        PrefUtils.logChunked("TvLiveActivity", "[Wren_Debug] onSuccess start: " + ts, false);
        // The stored group index is the list position before favourites are prepended, so adapter
        // position is stored index plus one: the third group in the response is stored as 2 and
        // shown at 3. Items get their group and position, and noFav is 1 in password groups and 0
        // elsewhere.
        for (int groupIndex = 0; groupIndex < groups.size(); groupIndex++) {
            LiveChannelGroup direct = groups.get(groupIndex);
            List<LiveChannelItem> channelItems = direct.getLiveChannels();
            direct.setGroupIndex(groupIndex);
            for (int i = 0; i < channelItems.size(); i++) {
                channelItems.get(i).setGroupIndex(groupIndex);
                channelItems.get(i).setChannelIndex(i);
                if (TextUtils.isEmpty(direct.getPassword())) {
                    channelItems.get(i).setNoFav(0);
                } else {
                    channelItems.get(i).setNoFav(1);
                }
            }
            if (TextUtils.isEmpty(direct.getPassword())) {
                if (Flavors.getInstance().isLiveTv()) {
                    getContentResolver().bulkInsert(ContentContract.LiveSuggestions.liveContentUri, new SuggestionMapper().toContentValues(groups.get(groupIndex).getLiveChannels()));
                }
            } else {
                // Items of a locked group carry the group's password, so the item rows hold it as
                // well.
                for (int i = 0; i < direct.getLiveChannels().size(); i++) {
                    direct.getLiveChannels().get(i).setPassword(direct.getPassword());
                }
            }
            System.currentTimeMillis();
            // Each group's items are written in their own transaction, and the groups follow in
            // one transaction after the loop.
            dm.liveChannelItemDao.insertOrReplaceInTx(direct.getLiveChannels());
        }
        dm.liveChannelGroupDao.insertOrReplaceInTx(groups);
        // Favourites are prepended to the caller's list after storing, so they reach the adapter
        // and channelGroups but not the group table.
        groups.add(0, createFavoriteGroup());
        PrefUtils.logChunked("TvLiveActivity", "[Wren_Debug] onSuccess 花费时间: " + (System.currentTimeMillis() - ts), false);
        channelGroupAdapter.clear();
        channelGroupAdapter.addAll(0, groups);
        channelGroups.addAll(groups);
        // Playback starts before the loading view is hidden and the logo animation stopped.
        playFromIntent(getIntent());
        data_load_view.setVisibility(View.GONE);
        animLogoView.stop();
    }

    /**
     * Posts the stored version hash as etag, tagged with this activity, and acts on the reply's
     * code. Code 0 stores the new hash and saves the groups sent. Code 2 reuses the database copy.
     * Any other code shows the ad dialog for that code and a toast with the server message.
     */
    public final void fetchChannelGroups() {
        final String etag = SpUtils.get("live_channel_version_hash", "");
        String url = ApiUrls.getL1Url();
        new PostRequest<Header<List<LiveChannelGroup>>>(url).tag(this).params("etag", etag)
                .execute(new JsonCallback<Header<List<LiveChannelGroup>>>() {
                    @Override
                    public void onError(Response<Header<List<LiveChannelGroup>>> response) {
                        if (etag != null) {
                            // On a failed request the database copy is shown; with an empty
                            // database loadChannelGroupsFromDb gives null and saveChannelGroups
                            // returns, leaving the loading view up.
                            TvLiveActivity.this.saveChannelGroups(TvLiveActivity.this.loadChannelGroupsFromDb());
                        }
                    }

                    @Override
                    public void onFinish() {
                        TvLiveActivity tvLiveActivity = TvLiveActivity.this;
                        // The operating tips are shown once: the flag is cleared here, and the
                        // countdown begins with an immediate first tick.
                        if (((Boolean) SpUtils.get("operating_tips_show", true)).booleanValue()) {
                            tvLiveActivity.operating_tips.setVisibility(View.VISIBLE);
                            SpUtils.put("operating_tips_show", false);
                            tvLiveActivity.messageHandler.sendEmptyMessage(1079);
                        }
                    }

                    @Override
                    public void onSuccess(Response<Header<List<LiveChannelGroup>>> response) {
                        final TvLiveActivity tvLiveActivity = TvLiveActivity.this;
                        String etag = response.body().etag;
                        Object responseBody = response.body();
                        if (responseBody != null) {
                            Header header = (Header) responseBody;
                            if (header.code == 0) {
                                // A non-empty hash that differs from the stored one replaces it,
                                // so the next request sends it.
                                if (!TextUtils.isEmpty(etag) && !etag.equals(SpUtils.get("live_channel_version_hash", ""))) {
                                    SpUtils.put("live_channel_version_hash", etag);
                                }
                                tvLiveActivity.saveChannelGroups((List) header.data);
                            } else if (header.code == 2) {
                                // unchanged on the server: use the stored copy, or refetch without the etag
                                List<LiveChannelGroup> filteredGroups = tvLiveActivity.loadChannelGroupsFromDb();
                                if (filteredGroups != null) {
                                    tvLiveActivity.saveChannelGroups(filteredGroups);
                                } else {
                                    // With nothing stored to reuse, the hash and the cached reply
                                    // for this URL are dropped, so the repeat request sends an
                                    // empty etag.
                                    SpUtils.store.delete("live_channel_version_hash");
                                    CacheManager.getInstance().remove(ApiUrls.getL1Url());
                                    tvLiveActivity.fetchChannelGroups();
                                }
                            } else {
                                tvLiveActivity.showAdDialog(header.code);
                                Toast.makeText(tvLiveActivity.context, response.body().msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    public final void loadLocalChannelGroups() {
        // Shows the stored groups with favourites in front without any request; initData uses it
        // when the flavour is not live TV, and each database update event calls it again.
        List<LiveChannelGroup> groups = loadChannelGroupsFromDb();
        // Mended: an empty database gave null here and an NPE below; like saveChannelGroups it now
        // leaves the loading view up until the live row fills the tables.
        if (groups == null) {
            return;
        }
        groups.add(0, createFavoriteGroup());
        channelGroupAdapter.clear();
        channelGroupAdapter.addAll(0, groups);
        // Mended: a reload (LiveDbUpdateEvent) appended the groups again; the list now holds one set.
        channelGroups.clear();
        channelGroups.addAll(groups);
        playFromIntent(getIntent());
        data_load_view.setVisibility(View.GONE);
        animLogoView.stop();
    }

    public final void playChannel(LiveChannelItem video) {
        // Cancels any scheduled replay, records the item and shows its info, then starts a live
        // data source. The URL is read from the current group's item at currentItemIndex, not from
        // video, so both indices must point at that channel first, as selectChannel ensures. An
        // empty URL stops before the player is touched.
        this.messageHandler.removeMessages(1080);
        if (video == null) {
            return;
        }
        this.currentChannelItem = video;
        infoCover.showChannelInfo(video);
        if (TextUtils.isEmpty(getChannelItem(this.currentItemIndex).getUrl())) return;
        String str = getChannelItem(this.currentItemIndex).getUrl();
        PrefUtils.logChunked("TvLiveActivity", "[Wren_Debug] play origin: " + str, false);
        DataSource mediaSource = new DataSource();
        // Play type other than 2 on a TV device passes the URL as raw data; play type 2, or any
        // non-TV device, passes a parsed Uri with a User-Agent header whose value depends on the
        // play type.
        if ((PrefUtils.getPlayType() != 2) && ScreenUtil.isTvDevice(this)) {
            mediaSource.setData(str);
        } else {
            mediaSource.setUri(Uri.parse(str));
            HashMap<String, String> headers = new HashMap<>();
            if (PrefUtils.getPlayType() == 2) {
                headers.put("User-Agent", "8899");
            } else {
                headers.put("User-Agent", "com.tv.playback/8899");
            }
            mediaSource.setExtra(headers);
        }
        mediaSource.setLive(true);
        mVideoView.setDataSource(mediaSource);
        mVideoView.start();
    }

    public final LiveChannelItem getChannelItem(int itemIndex) {
        // Indexes into the group at currentGroupIndex, not into channelItemAdapter, so it stays
        // correct while the list shows another group.
        return getChannelGroup(currentGroupIndex).getLiveChannels().get(itemIndex);
    }

    /**
     * Every channel change passes through here. A null item or one already flagged playing is
     * ignored, so picking the playing channel again does not restart it. A group change clears the
     * flags on the old group and item and sets them on the new one; inside one group only the old
     * item is cleared. The item's row is then marked, its tid saved for the next start, and the
     * channel played.
     */
    public final void selectChannel(LiveChannelItem channelItem, int groupIndex, int itemIndex) {
        if (channelItem == null) {
            return;
        }
        if (channelItem.isPlaying()) {
            return;
        }
        if (groupIndex != currentGroupIndex) {
            setChannelGroupPlaying(false, currentGroupIndex, currentItemIndex);
            currentGroupIndex = groupIndex;
            if (currentItemIndex != itemIndex) {
                currentItemIndex = itemIndex;
            }
            setChannelGroupPlaying(true, groupIndex, itemIndex);
        } else {
            setChannelItemPlaying(false, currentItemIndex);
            currentItemIndex = itemIndex;
        }
        setChannelItemPlaying(true, currentItemIndex);
        // playFromIntent reads this back when no suggestion id arrives; the tid is narrowed to
        // int.
        SpUtils.put("last_channel_tid", Integer.valueOf((int) getChannelItem(currentItemIndex).getTid()));
        playChannel(getChannelGroup(currentGroupIndex).getLiveChannels().get(currentItemIndex));
    }

    public final void showGroupItems(int groupIndex) {
        // Loads one group's channels into the item list and shows its name by locale over its
        // channel count, e.g. the name and then 48 for a group of 48 channels. It returns at once
        // when that group is already shown and flagged selected. The playing row is selected only
        // when the group list sits on the playing group, and each call restarts the 10-second
        // auto-hide.
        LiveChannelGroup group = getChannelGroup(groupIndex);
        if (this.lastShownGroupIndex == groupIndex && group.isSelected()) {
            return;
        }
        group_info.setText((PrefUtils.isChineseLocale() ? group.getGroupName() : group.getGroupNameEn()) + "\n" + group.getLiveChannels().size());
        channelItemAdapter.clear();
        channelItemAdapter.addAll(0, group.getLiveChannels());
        if (this.lastShownGroupIndex < 0) {
            group.setSelected(true);
            channelGroupAdapter.replace(this.currentGroupIndex, group);
        }
        this.lastShownGroupIndex = groupIndex;
        if (this.channelGroupView.getSelectedPosition() == this.currentGroupIndex) {
            this.channelItemView.setSelectedPosition(this.currentItemIndex);
        }
        sendDelayedMessage(1071, 10000L);
    }

    /**
     * Called by PasswordDialog once a locked group's password matched and its channels were
     * unlocked in storage: shows that group's channels, which also restarts the list's auto-hide
     * that was stopped while the dialog was open.
     */
    public final void onGroupUnlocked(int groupIndex) {
        showGroupItems(groupIndex);
    }

    public final void removeSettingGroups() {
        // Drops the resolution and subtitle groups from both the list and the menu adapter and
        // nulls them, so onPlayerEvent builds fresh ones for the next stream.
        if (this.subtitleGroup != null) {
            this.settingGroups.remove(this.subtitleGroup);
            this.settingGroupAdapter.remove(this.subtitleGroup);
            this.subtitleGroup = null;
        }
        if (this.resolutionGroup != null) {
            this.settingGroups.remove(this.resolutionGroup);
            this.settingGroupAdapter.remove(this.resolutionGroup);
            this.resolutionGroup = null;
        }
    }

    public final void resetSubtitle() {
        // Points the player's timed text back at the subtitle cover and clears the shown text, so
        // lines from the old stream do not stay on screen.
        if (this.subtitleCover != null) {
            this.mVideoView.setOnTimedTextListener(this.subtitleCover);
            this.subtitleCover.clearSubtitle();
        }
    }

    public final void sendDelayedMessage(int msgId, long delay) {
        // Removing first keeps one pending message per id, so each call pushes the deadline back:
        // two 10-second calls made 3 seconds apart give one message 13 seconds after the first.
        this.messageHandler.removeMessages(msgId);
        this.messageHandler.sendEmptyMessageDelayed(msgId, delay);
    }

    /**
     * Appends a digit while fewer than four are typed; a press after four digits, or any press
     * while the value is still 0, starts again. Example: 1, 2, 3, 4 shows 1234 and a following 5
     * shows 5, while 0 then 7 shows 7. Each digit restarts the 3-second timer, after which message
     * 1008 looks the number up.
     */
    public final void handleNumberKey(KeyEvent token, int digit) {
        // Only key-down adds a digit, so each press counts once.
        if (token.getAction() == KeyEvent.ACTION_UP) {
            return;
        }
        if (inputChannelNumber > 0 && String.valueOf(inputChannelNumber).length() < 4) {
            inputChannelNumber = (inputChannelNumber * 10) + digit;
        } else {
            inputChannelNumber = digit;
        }
        if (channel_number.getVisibility() != View.VISIBLE) {
            channel_number.setVisibility(View.VISIBLE);
            // The icon typeface is set only when the number view first appears.
            channel_number.setTypeface(App.iconTypeface);
        }

        channel_number.setText(String.valueOf(inputChannelNumber));
        if (messageHandler.hasMessages(1008)) {
            messageHandler.removeMessages(1008);
        }
        messageHandler.sendEmptyMessageDelayed(1008, 3000L);
    }

    /**
     * Slides the channel list in from, or out to, the left over 400 ms. Showing arms the 10-second
     * auto-hide and hiding cancels it. Any running slide is cancelled and its listeners removed
     * first, so a stale end callback cannot hide a list that is opening.
     */
    public final void animateChannelList(final boolean show) {
        if (show) {
            sendDelayedMessage(1071, 10000L);
        } else {
            messageHandler.removeMessages(1071);
        }
        channelLiveView.clearAnimation();
        if (channelAnimator != null) {
            channelAnimator.cancel();
            channelAnimator.removeAllListeners();
            channelAnimator.removeAllUpdateListeners();
            channelAnimator = null;
        }
        // The width is read when the animator is built: for a 400-pixel list, showing runs
        // translationX from -400 to 0 and hiding from 0 to -400.
        channelAnimator = ObjectAnimator.ofFloat(this.channelLiveView, "translationX", show ? -channelLiveView.getWidth() : defaultZero, show ? defaultZero : -channelLiveView.getWidth());
        channelAnimator.setDuration(400L);
        channelAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // At the start of showing, the list becomes visible with both lists moved to the
                // playing group and item, and focus goes to the items.
                if (show) {
                    channelLiveView.setVisibility(View.VISIBLE);
                    channelGroupView.setSelectedPosition(currentGroupIndex);
                    channelItemView.setSelectedPosition(currentItemIndex);
                    if (!channelItemView.isFocused()) {
                        channelItemView.requestFocus();
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After hiding with cross-group off, the item list is reset to the playing group,
                // so browsing another group is undone.
                if (!show) {
                    channelLiveView.setVisibility(View.GONE);
                    if (!PrefUtils.isLiveCrossGroup(false)) {
                        showGroupItems(currentGroupIndex);
                    }
                }
            }
        });
        channelAnimator.start();
    }

    /**
     * Follows the channel list's scheme from the right edge with an 8-second auto-hide; showing
     * focuses the first menu group.
     */
    public final void animateSettingPanel(final boolean show) {
        if (show) {
            sendDelayedMessage(1070, 8000L);
        } else {
            messageHandler.removeMessages(1070);
        }
        setting_player_view.clearAnimation();
        if (settingAnimator != null) {
            settingAnimator.cancel();
            settingAnimator.removeAllListeners();
            settingAnimator.removeAllUpdateListeners();
            settingAnimator = null;
        }
        settingAnimator = ObjectAnimator.ofFloat(this.setting_player_view, "translationX", show ? this.setting_player_view.getWidth() : defaultZero, show ? defaultZero : this.setting_player_view.getWidth());
        settingAnimator.setDuration(400L);
        settingAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (show) {
                    setting_player_view.setVisibility(View.VISIBLE);
                    settingGroupView.setSelectedPosition(defaultZero);
                    settingGroupView.requestFocus();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!show) {
                    setting_player_view.setVisibility(View.GONE);
                }
            }
        });
        settingAnimator.start();
    }

    /**
     * With cross-group off the item list is first switched to the playing group, so adapter
     * position itemIndex holds that group's item. The flag is set on the group's own item object
     * and the row replaced so it redraws.
     */
    public final void setChannelItemPlaying(boolean playing, int itemIndex) {
        if (lastShownGroupIndex != currentGroupIndex && !PrefUtils.isLiveCrossGroup(false)) {
            showGroupItems(currentGroupIndex);
        }
        LiveChannelItem item = getChannelItem(itemIndex);
        item.setPlaying(playing);
        channelItemAdapter.replace(itemIndex, item);
    }

    /**
     * Sets the group's selected flag and, when itemIndex exists in it, that item's playing flag,
     * then redraws the group row. Turning a group on with cross-group off also loads its channels
     * into the item list.
     */
    public final void setChannelGroupPlaying(boolean playing, int groupIndex, int itemIndex) {
        LiveChannelGroup group = getChannelGroup(groupIndex);
        if (playing != group.isSelected()) {
            group.setSelected(playing);
        }
        List<LiveChannelItem> channels = group.getLiveChannels();
        if (itemIndex < channels.size()) {
            LiveChannelItem item = channels.get(itemIndex);
            item.setPlaying(playing);
            channels.set(itemIndex, item);
            group.setLiveChannels(channels);
        }
        if (playing && !PrefUtils.isLiveCrossGroup(false)) {
            showGroupItems(groupIndex);
        }
        channelGroupAdapter.replace(groupIndex, group);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // -99019 is left out of the log and handled below as a no-op.
        if (eventCode != -99019) {
            PrefUtils.logChunked("TvLiveActivity", "onPlayerEvent() called with: eventCode = [" + eventCode + "], bundle = [" + bundle + "]", true);
        }
        switch (eventCode) {
            case -99011:
                this.messageHandler.removeMessages(1080);
                break;
            case -99004:
                if (this.subtitleCover != null) {
                    BaseVideoView baseVideoView = this.mVideoView;
                    baseVideoView.setOnTimedTextListener(this.subtitleCover);
                }
                break;
            case -99010:
                this.messageHandler.removeMessages(1080);
                this.messageHandler.sendEmptyMessageDelayed(1080, 20000L);
                break;
            case -99019:
                break;
            case -99031:
                // schedule a replay depending on the state reported in int_data
                if (bundle != null) {
                    int state = bundle.getInt("int_data");
                    if (state == -1) {
                        this.resetSubtitle();
                        this.messageHandler.removeMessages(1080);
                        this.messageHandler.sendEmptyMessageDelayed(1080, 5000L);
                        break;
                    } else if (state == 6) {
                        this.messageHandler.removeMessages(1080);
                        this.messageHandler.sendEmptyMessageDelayed(1080, 2000L);
                    }
                }
                break;
            case -99032:
                // add resolution and subtitle choices when the stream offers more than one track
                List<ImTrackInfo> video = bundle.getParcelableArrayList("video_data");
                List<ImTrackInfo> subtitle = bundle.getParcelableArrayList("subtitle_data");
                // A group is built only for two or more tracks and only once per stream, since its
                // field stays set until removeSettingGroups.
                if (video != null && video.size() > 1 && this.resolutionGroup == null) {
                    this.resolutionGroup = new LiveSettingGroup();
                    List<LiveSettingItem> settingItems = new ArrayList<>();
                    // The group index is the next free list position: with five menu groups,
                    // resolution gets 5 and subtitle 6, or subtitle 5 when no resolution group was
                    // added.
                    int groupIndex = this.settingGroups.size();
                    this.resolutionGroup.setGroupIndex(this.settingGroups.size());
                    this.resolutionGroup.setGroupName(getString(R.string.resolution));
                    int i = 0;
                    while (i < video.size()) {
                        LiveSettingItem settingItem = new LiveSettingItem();
                        // The item at the player's current video index starts selected.
                        settingItem.setItemSelected(this.mVideoView.getPlayer().getVideoIndex() == i);
                        settingItem.setGroupIndex(groupIndex);
                        settingItem.setItemIndex(i);
                        settingItem.setItemName(video.get(i).getName());
                        settingItem.setImTrackInfo(video.get(i));
                        settingItems.add(settingItem);
                        i++;
                    }
                    // List.sort needs API 24, so older devices keep the player's track order;
                    // itemIndex keeps each track's original position even when sorting reorders
                    // the list.
                    if (Build.VERSION.SDK_INT >= 24) {
                        settingItems.sort(new TrackHeightComparator(this));
                    }
                    this.resolutionGroup.setLiveSettingItems(settingItems);
                    this.settingGroups.add(this.resolutionGroup);
                    this.settingGroupAdapter.add(this.resolutionGroup);
                }
                if (subtitle != null && subtitle.size() > 1 && this.subtitleGroup == null) {
                    this.subtitleGroup = new LiveSettingGroup();
                    List<LiveSettingItem> subtitleItems = new ArrayList<>();
                    int subtitleGroupIndex = this.settingGroups.size();
                    this.subtitleGroup.setGroupIndex(this.settingGroups.size());
                    this.subtitleGroup.setGroupName(getString(R.string.subtitle));
                    int i = 0;
                    while (i < subtitle.size()) {
                        LiveSettingItem liveSettingItem = new LiveSettingItem();
                        liveSettingItem.setItemSelected(this.mVideoView.getPlayer().getSubtitleIndex() == i);
                        liveSettingItem.setGroupIndex(subtitleGroupIndex);
                        liveSettingItem.setItemIndex(i);
                        liveSettingItem.setItemName(subtitle.get(i).getName());
                        liveSettingItem.setImTrackInfo(subtitle.get(i));
                        subtitleItems.add(liveSettingItem);
                        i++;
                    }
                    this.subtitleGroup.setLiveSettingItems(subtitleItems);
                    this.settingGroups.add(this.subtitleGroup);
                    this.settingGroupAdapter.add(this.subtitleGroup);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultClickedInteraction(ObjectHolder event) {
        LiveChannelItem item = (LiveChannelItem) event.object;
        if (item == null) {
            return;
        }
        int tid = (int) item.getTid();
        for (int i = 0; i < this.channelGroupAdapter.size(); i++) {
            LiveChannelGroup channelGroup = getChannelGroup(i);
            for (int j = 0; j < channelGroup.getLiveChannels().size(); j++) {
                LiveChannelItem channelItem = channelGroup.getLiveChannels().get(j);
                if (channelItem.getTid() == tid) {
                    selectChannel(channelItem, i, j);
                    return;
                }
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every event is still passed on to super so views keep their normal focus handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up and down change channel only while neither settings nor the channel list
                    // is showing and groups are loaded; the reverse setting swaps them, so with it
                    // on Up moves forward.
                    if (!isSettingPanelShowing() && channelGroupAdapter.size() > 0) {
                        if (!isChannelListShowing()) {
                            if (PrefUtils.isLiveChannelReverse()) {
                                switchChannel(true);
                            } else {
                                switchChannel(false);
                            }
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    // Left, right, enter and center open the channel list from plain playback.
                    if (!isSettingPanelShowing() && !isChannelListShowing() && channelGroupAdapter.size() != 0) {
                        animateChannelList(true);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (!isSettingPanelShowing() && channelGroupAdapter.size() > 0) {
                        if (!isChannelListShowing()) {
                            if (PrefUtils.isLiveChannelReverse()) {
                                switchChannel(false);
                            } else {
                                switchChannel(true);
                            }
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_MENU:
                    // Menu closes the list and the info cover, then opens settings unless they are
                    // already visible.
                    if (isChannelListShowing()) {
                        animateChannelList(false);
                    }
                    if (infoCover.isShowing()) {
                        infoCover.autoHide();
                    }
                    if (setting_player_view.getVisibility() != View.VISIBLE) {
                        animateSettingPanel(true);
                    }
                    break;
                // Only key-down events reach the digit handling from here.
                case KeyEvent.KEYCODE_0:
                    handleNumberKey(event, 0);
                    break;
                case KeyEvent.KEYCODE_1:
                    handleNumberKey(event, 1);
                    break;
                case KeyEvent.KEYCODE_2:
                    handleNumberKey(event, 2);
                    break;
                case KeyEvent.KEYCODE_3:
                    handleNumberKey(event, 3);
                    break;
                case KeyEvent.KEYCODE_4:
                    handleNumberKey(event, 4);
                    break;
                case KeyEvent.KEYCODE_5:
                    handleNumberKey(event, 5);
                    break;
                case KeyEvent.KEYCODE_6:
                    handleNumberKey(event, 6);
                    break;
                case KeyEvent.KEYCODE_7:
                    handleNumberKey(event, 7);
                    break;
                case KeyEvent.KEYCODE_8:
                    handleNumberKey(event, 8);
                    break;
                case KeyEvent.KEYCODE_9:
                    handleNumberKey(event, 9);
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        // Adds nothing to the base behaviour.
        super.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.tv_live_layout;
    }

    @Override
    public void onUpgradeChecked() {
    }

    @Override
    public void initData() {
        // Unregistered in onDestroy; both subscriber methods below depend on this registration.
        EventBus.getDefault().register(this);
        Flavors.getInstance();
        ReceiverGroup receiverGroup = new ReceiverGroup(null);
        receiverGroup.addReceiver("loading_cover", new LoadingCover(this));
        receiverGroup.addReceiver("live_info_cover", new LiveInfoCover(this));
        receiverGroup.addReceiver("live_gesture_cover", new LiveGestureCover(this));
        receiverGroup.addReceiver("subtitle_cover", new SubtitleCover(this));

        // The covers are read back by the keys they were added under, so the keys and casts must
        // match.
        infoCover = (LiveInfoCover) receiverGroup.getReceiver("live_info_cover");
        subtitleCover = (SubtitleCover) receiverGroup.getReceiver("subtitle_cover");
        gestureCover = (LiveGestureCover) receiverGroup.getReceiver("live_gesture_cover");
        gestureCover.setOnTouchGestureListener(new TvLiveGestureListener(this));

        mVideoView.setOnTimedTextListener(this.subtitleCover);
        mVideoView.setMediacodec(true);
        mVideoView.setReceiverGroup(receiverGroup);
        mVideoView.setEventHandler(this.playerEventHandler);
        mVideoView.setOnPlayerEventListener(this);

        channelGroupView.setNumColumns(1);
        this.channelGroupAdapter = new ArrayObjectAdapter(new ChannelGroupPresenter());
        this.channelGroupView.setAdapter(new TvLiveGroupAdapter(this, this.channelGroupAdapter));

        // Non-TV devices scroll by touch, so the lists get a linear layout and scroll listeners.
        if (!ScreenUtil.isTvDevice(this)) {
            this.channelItemView.setLayoutManager(new LinearLayoutManager(this));
            TvLiveScrollListener tvLiveScrollListener = new TvLiveScrollListener(this);
            this.channelGroupView.setOnScrollListener(tvLiveScrollListener);
            this.channelItemView.setOnScrollListener(tvLiveScrollListener);
            TvLiveIdleScrollListener tvLiveIdleScrollListener = new TvLiveIdleScrollListener(this);
            this.settingGroupView.setOnScrollListener(tvLiveIdleScrollListener);
            this.settingItemView.setOnScrollListener(tvLiveIdleScrollListener);
        }

        this.channelItemView.setColumnNumbers(1);
        this.channelItemAdapter = new ArrayObjectAdapter(new ChannelItemPresenter());
        this.channelItemView.setAdapter(new TvChannelBridgeAdapter(this, this.channelItemAdapter));

        this.settingGroupView.setColumnNumbers(1);
        this.settingGroupAdapter = new ArrayObjectAdapter(new SettingItemPresenter());
        this.settingGroupView.setAdapter(new TvLiveSettingGroupAdapter(this, this.settingGroupAdapter));

        this.settingItemView.setColumnNumbers(1);
        this.settingItemAdapter = new ArrayObjectAdapter(new SettingItemPresenter());
        this.settingItemView.setAdapter(new TvLiveSettingItemAdapter(this, this.settingItemAdapter));

        // menuData names the groups and itemData holds their items at the same positions, so
        // itemData needs at least as many lists as menuData has names.
        ArrayList<String> menuData = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.player_setting_menu)));

        List<ArrayList> itemData = new ArrayList<>();

        ArrayList<String> aspectRatioData = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.player_aspect_ratio)));
        ArrayList<String> decoderData = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.player_decoder)));
        ArrayList<String> feedbackData = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.player_feedback)));
        // ArrayList.remove drops the first entry equal to the string and leaves the list unchanged
        // when none matches.
        feedbackData.remove(getResources().getString(R.string.has_ad));
        feedbackData.remove(getResources().getString(R.string.no_zh_subtitle));
        if (Flavors.getInstance().isImtvZx()) {
            feedbackData.remove(getResources().getString(R.string.customer_service));
        }
        ArrayList<String> uiData = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.player_setting_ui)));
        ArrayList<String> othersData = new ArrayList<>(Arrays.asList(this.getResources().getStringArray(R.array.others)));

        if (!ScreenUtil.isTvDevice(this)) { // mobile
            this.mBtnExit.setVisibility(View.VISIBLE);
            mBtnExit.setOnClickListener(new ExitDialogClickListener(this));

            othersData.remove(this.getResources().getString(R.string.instructions));
            othersData.remove(this.getResources().getString(R.string.device_migration));
        } else if (Flavors.getInstance().isGarraRel()) {
            othersData.remove(this.getResources().getString(R.string.device_migration));
        }

        itemData.add(aspectRatioData);
        itemData.add(decoderData);
        itemData.add(feedbackData);
        itemData.add(uiData);
        itemData.add(othersData);

        this.settingGroups.clear();

        for (int i = 0; i < menuData.size(); i++) {
            LiveSettingGroup group = new LiveSettingGroup();
            List<LiveSettingItem> settingItems = new ArrayList<>();
            group.setGroupIndex(i);
            group.setGroupName(menuData.get(i));

            for (int j = 0; j < itemData.get(i).size(); j++) {
                LiveSettingItem item = new LiveSettingItem();
                item.setGroupIndex(i);
                item.setItemIndex(j);
                item.setItemName((String) itemData.get(i).get(j));

                // Initial marks: group 0 applies the saved aspect ratio to the player and marks
                // the matching item; group 1 marks the item equal to the play type; group 3's
                // items 0, 1 and 2 mirror the show-time, reverse and cross-group settings. Groups
                // 2 and 4 start with nothing marked.
                if (i != 0) {
                    if (i != 1) {
                        if (i != 3) {
                        } else if (j != 0) {
                            if (j != 1) {
                                if (j == 2) {
                                    item.setItemSelected(PrefUtils.isLiveCrossGroup(false));
                                }
                            } else {
                                item.setItemSelected(PrefUtils.isLiveChannelReverse());
                            }
                        } else {
                            item.setItemSelected(PrefUtils.isLiveShowTime());
                        }
                    } else {
                        item.setItemSelected(j == PrefUtils.getPlayType());
                    }
                } else {
                    AspectRatio aspectRatio = PrefUtils.getPlayRatio();
                    mVideoView.setAspectRatio(aspectRatio);
                    item.setItemSelected(j == mVideoView.getAspectRatio());
                }
                settingItems.add(item);
            }
            group.setLiveSettingItems(settingItems);
            settingGroups.add(group);
        }
        if (PrefUtils.isLiveShowTime()) {
            tvTime.setVisibility(View.VISIBLE);
        }

        settingGroupAdapter.clear();
        settingGroupAdapter.addAll(0, settingGroups);
        // The live TV flavour shows the logo animation with an offset listener attached, and
        // checks for an update only while storage permission is held, otherwise asking for it.
        // Other flavours load the stored channels unless debug mode is on.
        if (Flavors.getInstance().isLiveTv()) {
            animLogoView.setVisibility(View.VISIBLE);
            findViewById(R.id.app_logo).setVisibility(View.VISIBLE);
            animLogoView.setShowGradient(true);

            animLogoView.addOffsetAnimListener(new TvLiveAnimationEndListener(this));

            if (BaseActivity.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (App.instance.updateInfo != null) {
                    handleUpdate(App.instance.updateInfo);
                } else {
                    checkUpgrade(false);
                }
            } else {
                BaseActivity.requestStoragePermission(this);
            }
        } else {
            if (!App.debugMode) {
                loadLocalChannelGroups();
            }
        }
        if (Flavors.getInstance().isLiveTv()) {
            showOverlayAd();
        }
    }

    @Override
    public void onBackPressed() {
        // Each press closes one layer, in order: tips, the channel list, then settings and the
        // info cover.
        if (operating_tips.getVisibility() == View.VISIBLE) {
            operating_tips.setVisibility(View.GONE);
            return;
        }
        if (isChannelListShowing()) {
            animateChannelList(false);
            return;
        }
        // Starting the hide slide does not return. The panel stays visible until the slide ends,
        // so unless the info cover takes this press, the check below hides it at once.
        if (isSettingPanelShowing()) {
            animateSettingPanel(false);
        }
        if (infoCover != null && infoCover.isShowing()) {
            infoCover.autoHide();
            return;
        }
        if (isSettingPanelShowing()) {
            setting_player_view.setVisibility(View.GONE);
            return;
        }
        // Only when showDialogIfEnabled returns false does the press go on to exiting.
        if (!showDialogIfEnabled()) {
            if (ScreenUtil.isTvDevice(this)) {
                // on TV a second press within two seconds is needed to exit
                if (!exitPending) {
                    exitPending = true;
                    messageHandler.sendEmptyMessageDelayed(1009, 2000L);
                    Toast.makeText(context, getResources().getString(R.string.exit_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                finishAfterTransition();
                if (Flavors.getInstance().isLiveTv()) {
                    // The live TV flavour also ends the process after finishing.
                    System.exit(defaultZero);
                }
            } else {
                finishAfterTransition();
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        if (this.messageHandler != null) {
            // Pending timers are dropped so no replay, hide or countdown runs after destroy.
            this.messageHandler.removeCallbacksAndMessages(null);
        }
        App.instance.initialized = false;

        if (Flavors.getInstance().isLiveTv() && Flavors.getInstance().flavor.supportsOverlayAd()) {
            FloatingTextManager.getInstance(getApplicationContext()).release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveDbUpdateCompelte(BooleanParams event) {
        PrefUtils.logChunked("TvLiveActivity", "[Wren_Debug] onLiveDbUpdateCompelte: true", false);
        loadLocalChannelGroups();
    }

    @Override
    public void onNewIntent(Intent intent) {
        PrefUtils.logChunked("TvLiveActivity", "[Wren_Debug] onNewIntent: ", false);
        // A new intent picks its channel at once, using this intent rather than the one from
        // getIntent.
        playFromIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The screen may sleep again; a stream in playback state is paused, and anything else is
        // stopped.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (this.mVideoView.isInPlaybackState()) {
            this.mVideoView.pause();
        } else {
            this.mVideoView.stop();
        }
    }

    @Override
    public void onRequestPermissionsResult(int permiReqCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(permiReqCode, permissions, grantResults);
        for (int i = 0; i < permissions.length; i++) {
            // Request code 1 with write permission granted (result 0) runs the update step that
            // initData defers until permission is held.
            if (permiReqCode == 1 && TextUtils.equals(permissions[i], "android.permission.WRITE_EXTERNAL_STORAGE") && grantResults[i] == 0) {
                if (App.instance.updateInfo != null) {
                    handleUpdate(App.instance.updateInfo);
                } else {
                    checkUpgrade(false);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the screen on while visible. Player state 6 returns before anything else;
        // otherwise a stream in playback state resumes, and if not, the current channel is played
        // from scratch.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mVideoView.getState() == 6) {
            return;
        }
        if (this.mVideoView.isInPlaybackState()) {
            this.mVideoView.resume();
        } else if (this.currentChannelItem != null) {
            playChannel(this.currentChannelItem);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        PrefUtils.logChunked("TvLiveActivity", "[Wren_Debug] onStop: ", false);
        if (mVideoView != null) {
            // Stops the player once the activity is no longer visible.
            mVideoView.stop();
        }
    }
}
