/*
 * Plays live TV channels full screen and lets a remote control switch channels, open a sliding
 * channel list on the left and slide a settings panel in from the right. Channel groups come from
 * a POST request whose callback is given this activity; currentGroupIndex and currentItemIndex
 * point into channelGroups, and switchChannel moves them, marks the playing row, saves the channel
 * name and starts playback. dispatchKeyEvent sends digits to a typed-number buffer, up/down to
 * next or previous channel through findAdjacentChannel, and center, left, enter and menu to
 * opening or closing the panels. The panels and the number overlay are shown and hidden by
 * Runnables and messages posted on one handler, and each re-post first removes the pending one so
 * the 5-second auto-hide restarts. The listener classes built in initData are handed this activity
 * and work through its public fields and methods.
 */
package com.garrarel.imlive.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import app.media.CoverManager;
import app.ui.util.ApiUrls;
import app.ui.util.MarginHolder;
import app.ui.util.PrefUtils;
import api.RequestParams;
import app.live.ui.ChannelClickListener;
import app.live.ui.ChannelGroupCallback;
import app.live.ui.ChannelGroupListener;
import app.live.ui.LivePlayBridgeAdapter;
import app.live.ui.LivePlayScrollListener;
import app.live.ui.LivePlayScrollTimerListener;
import app.live.ui.LiveSettingListener;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.hawk.Hawk;

import com.box.imtv.App;
import com.box.imtv.base.BaseActivity;
import com.box.imtv.bean.Header;
import com.box.imtv.cover.ControllerCover;
import com.box.imtv.cover.LiveInfoCover;
import com.weldano.xo.view.TvVerticalGridView;
import com.box.imtv.widgets.owen.widget.TvRecyclerView;
import com.box.imtv.widgets.owen.widget.V7LinearLayoutManager;
import com.garrarel.imlive.adapter.LiveChannelGroupAdapter;
import com.garrarel.imlive.adapter.LiveSettingGroupAdapter;
import com.garrarel.imlive.adapter.LiveSettingItemAdapter;
import com.garrarel.imlive.bean.LiveChannelGroup;
import com.garrarel.imlive.bean.LiveChannelItem;
import com.garrarel.imlive.bean.LiveSettingGroup;
import com.garrarel.imlive.bean.LiveSettingItem;
import com.garrarel.imlive.presenter.ChannelItemPresenter;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.tv.playback.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Activity that owns the video view, both side panels and all channel and setting state; the
 * helper listeners read and change that state directly.
 */
public class LivePlayActivity extends BaseActivity implements OnPlayerEventListener {

    @BindView(R.id.video_view)
    public BaseVideoView mVideoView;

    @BindView(R.id.tv_channel_group)
    public TvVerticalGridView mChannelGroupView;
    @BindView(R.id.tv_channel_item)
    public TvVerticalGridView mLiveChannelView;
    @BindView(R.id.mSettingGroupView)
    public TvRecyclerView mSettingGroupView;
    @BindView(R.id.mSettingItemView)
    public TvRecyclerView mSettingItemView;
    @BindView(R.id.group_info)
    public TextView group_info;
    @BindView(R.id.number_id)
    public TextView number;
    @BindView(R.id.tvLeftChannelLayout)
    public View tvLeftChannelListLayout;
    @BindView(R.id.tvRightSettingLayout)
    public LinearLayout tvRightSettingLayout;
    @BindView(R.id.tvTime)
    public TextClock tvTime;

    public LiveChannelGroupAdapter channelGroupAdapter;
    /**
     * Holds only the channels of the group shown in the list, which can differ from the group that
     * is playing.
     */
    public ArrayObjectAdapter channelItemAdapter;
    public LiveSettingGroupAdapter settingGroupAdapter;
    public LiveSettingItemAdapter settingItemAdapter;
    public List<LiveChannelGroup> channelGroups = new ArrayList<>();
    /**
     * Stays -1 until the first switchChannel, which turns -1 into 0 before indexing channelGroups.
     */
    public int currentGroupIndex = -1;
    public int currentItemIndex = 0;
    public List<LiveSettingGroup> settingGroups = new ArrayList<>();
    public LiveInfoCover liveInfoCover;
    /**
     * Null until the first switchChannel, so playCurrentChannel does nothing before then.
     */
    public LiveChannelItem currentChannel = null;
    /**
     * Number typed so far on the remote; 0 means no entry is in progress.
     */
    public int pendingChannelNumber;

    /**
     * Built without a Looper, so it runs on the thread that creates the activity; the panel
     * Runnables and the 1008 and 1009 messages therefore run one at a time alongside key handling.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1008: // channel number input finished
                    number.setVisibility(View.GONE);
                    // Nothing is searched when no digit was typed.
                    if (pendingChannelNumber > 0) {
                        int startIndex = -1;
                        int endIndex = -1;
                        // The labelled break leaves both loops at the first match, so if two
                        // channels share a number the one in the earlier group wins.
                        search:
                        for (LiveChannelGroup lcg : channelGroups) {
                            for (LiveChannelItem fch : lcg.getLiveChannels())
                                if(fch.getChannelNum()==pendingChannelNumber) {
                                    // The stored group and channel indexes are used instead of
                                    // loop positions, so loadChannelGroup only lands on the right
                                    // rows if those stored indexes match list positions.
                                    startIndex = (int) lcg.getGroupIndex();
                                    endIndex = fch.getChannelIndex();
                                    break search;
                                } 
                        }
                        // Both panels are hidden whether or not a channel matched; with no match
                        // the current channel keeps playing.
                        tvLeftChannelListLayout.setVisibility(View.INVISIBLE);
                        tvRightSettingLayout.setVisibility(View.INVISIBLE);
                        if (startIndex > -1) loadChannelGroup(startIndex, endIndex);
                    }
                    // Cleared even after a failed search so the next digit starts a new number.
                    pendingChannelNumber = 0;
                    break;
                case 1009: // exit hint expired
                    exitHintShown = false;
                    break;
            }
        }
    };

    /**
     * Selects the playing group, focuses the playing row and slides the list in by animating its
     * left margin from minus its width to 0 over 200 ms.
     */
    public Runnable showChannelListRunnable = new Runnable() {
        @Override
        public void run() {
            mChannelGroupView.setSelectedPosition(currentGroupIndex);
            channelGroupAdapter.setSelectedIndex(currentGroupIndex);
            if (!mLiveChannelView.isFocused()) mLiveChannelView.requestFocus();
            // Returns null when the row is not laid out yet; then only the list itself gets focus.
            RecyclerView.ViewHolder currentViewHolder = mLiveChannelView.findViewHolderForAdapterPosition(currentItemIndex);
            if (currentViewHolder != null) {
                View itemView = currentViewHolder.itemView;
                itemView.requestFocus();
            }
            tvLeftChannelListLayout.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
                    tvLeftChannelListLayout.getLayoutParams();
            // ObjectAnimator finds the setter for the property name "marginLeft" on MarginHolder
            // and calls it each frame with the IntEvaluator's value.
            ObjectAnimator animator = ObjectAnimator.ofObject(
                    new MarginHolder(tvLeftChannelListLayout, layoutParams),
                    "marginLeft",
                    new IntEvaluator(),
                    -tvLeftChannelListLayout.getLayoutParams().width,
                    0);
            animator.setDuration(200);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The 5-second hide timer starts only once the slide-in ends, so the list
                    // stays for 5 seconds after it is fully visible.
                    scheduleHideChannelList();
                }
            });
            animator.start();
        }
    };

    /**
     * Slides the channel list out to a left margin of minus its width; INVISIBLE is set only when
     * the 200 ms animation ends, so visibility checks elsewhere still see VISIBLE during the
     * slide.
     */
    public Runnable hideChannelListRunnable = new Runnable() {
        @Override
        public void run() {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
                    tvLeftChannelListLayout.getLayoutParams();
            if (tvLeftChannelListLayout.getVisibility() == View.VISIBLE) {
                ObjectAnimator animator = ObjectAnimator.ofObject(
                        new MarginHolder(tvLeftChannelListLayout, layoutParams),
                        "marginLeft",
                        new IntEvaluator(),
                        0,
                        -tvLeftChannelListLayout.getLayoutParams().width
                );
                animator.setDuration(200);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        tvLeftChannelListLayout.setVisibility(View.INVISIBLE);
                    }
                });
                animator.start();
            }
        }
    };

    /**
     * Index of the settings group that the menu key opens first.
     */
    public static final int defaultValue = 0;

    /**
     * Slides the settings panel out to the right and, when done, sets the group selection to -1 so
     * the next selectSettingGroup(0) counts as a change and reloads the items.
     */
    public Runnable hideSettingsRunnable = new Runnable() {
        @Override
        public void run() {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
                    tvRightSettingLayout.getLayoutParams();
            if (tvRightSettingLayout.getVisibility() == View.VISIBLE) {
                ObjectAnimator animator = ObjectAnimator.ofObject(
                        new MarginHolder(tvRightSettingLayout, layoutParams),
                        "marginRight", new IntEvaluator(),
                        0,
                        -tvRightSettingLayout.getLayoutParams().width
                );
                animator.setDuration(200);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        tvRightSettingLayout.setVisibility(View.INVISIBLE);
                        settingGroupAdapter.setSelectedIndex(-1);
                    }
                });
                animator.start();
            }
        }
    };

    /**
     * Opens the settings panel only when both lists are idle and not computing layout, re-posting
     * itself every 100 ms until then, so focus goes to a settled first row.
     */
    public Runnable showSettingsRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mSettingGroupView.isScrolling() &&
                    !mSettingItemView.isScrolling() &&
                    !mSettingGroupView.isComputingLayout() &&
                    !mSettingItemView.isComputingLayout() ) {
                RecyclerView.ViewHolder currentViewHolder = mSettingGroupView.findViewHolderForAdapterPosition(0);
                if (currentViewHolder != null) {
                    View itemView = currentViewHolder.itemView;
                    itemView.requestFocus();
                }
                tvRightSettingLayout.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams layoutParams =
                        (ViewGroup.MarginLayoutParams) tvRightSettingLayout.getLayoutParams();
                if (tvRightSettingLayout.getVisibility() == View.VISIBLE) {
                    ObjectAnimator animator = ObjectAnimator.ofObject(
                            new MarginHolder(tvRightSettingLayout, layoutParams),
                            "marginRight",
                            new IntEvaluator(),
                            -tvRightSettingLayout.getLayoutParams().width,
                            0);
                    animator.setDuration(200);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Once the panel is fully in, it closes by itself after 5 seconds
                            // unless selectSettingGroup restarts the timer.
                            handler.postDelayed(hideSettingsRunnable, 5000);
                        }
                    });
                    animator.start();
                }
            } else handler.postDelayed(this, 100);
    }};

    @Override
    public int getLayoutId() {
        return R.layout.tv_live_player_layout;
    }

    /**
     * Removing before posting keeps a single pending hide, so each call gives a fresh 5 seconds;
     * nothing happens while the list is hidden.
     */
    public final void scheduleHideChannelList() {
        if (tvLeftChannelListLayout.getVisibility() == View.VISIBLE) {
            handler.removeCallbacks(hideChannelListRunnable);
            handler.postDelayed(hideChannelListRunnable, 5000);
        }
    }

    /**
     * Returns {group, item} for the next (direction > 0) or previous channel without changing any
     * state. Example with four groups and three channels in group 1, at (1,2) going next: item 3
     * is past the end, so with cross-group on the result is (2,0) and with it off (1,0). Going
     * previous from (0,0) with cross-group on wraps to group 3's last item.
     */
    public final Integer[] findAdjacentChannel(int direction) {
        int newGroupIndex = currentGroupIndex;
        int newItemIndex = currentItemIndex;
        int groupSize = channelGroups.size();
 
        // With no groups it returns {0,0}; switchChannel then returns at once because the list is
        // empty.
        if (groupSize == 0) {
            return new Integer[] { 0, 0 };
        }

        if (direction > 0) { // Next Channel
            newItemIndex++;
            if (newItemIndex >= channelGroups.get(newGroupIndex).getLiveChannels().size()) {
                boolean crossGroup = PrefUtils.isLiveCrossGroup(false);
                // Hanya pindah ke grup baru if crossGroup is aktif
                if (crossGroup && groupSize > 1) {
                    // With more than one group a single step with wrap-around already reaches a
                    // different group, so the body runs once.
                    do { // Loop sampai groupIndex baru != currentGroupIndex
                        newGroupIndex++;
                        if (newGroupIndex >= channelGroups.size()) {
                            newGroupIndex = 0;
                        }
                    } while (newGroupIndex == currentGroupIndex);
                } 
                // Jika crossGroup = false, group tetap, item mulai dari 0 (loop channel di group sama)
                newItemIndex = 0;
            }
        } else { // Previous Channel
            newItemIndex--;
            if (newItemIndex < 0) {
                boolean crossGroup = PrefUtils.isLiveCrossGroup(false);
                // Hanya pindah ke grup baru if crossGroup is aktif
                if (crossGroup && groupSize > 1) {
                    do { // Loop sampai groupIndex baru != currentGroupIndex
                        newGroupIndex--;
                        if (newGroupIndex < 0) {
                            newGroupIndex = channelGroups.size() - 1;
                        }
                    } while (newGroupIndex == currentGroupIndex);
                } 
                // Jika crossGroup = false, group tetap, item ke item terakhir (loop channel di group sama) 
                newItemIndex = channelGroups.get(newGroupIndex).getLiveChannels().size() - 1;
            }
        }

        return new Integer[] { newGroupIndex, newItemIndex };
    }

    /**
     * A blank URL leaves the video view as it was; otherwise the new source replaces the current
     * one and playback starts.
     */
    public final void playCurrentChannel() {
        if (currentChannel == null) return;
        if (!TextUtils.isEmpty(currentChannel.getUrl())) {
            mVideoView.setDataSource(new DataSource(currentChannel.getUrl()));
            mVideoView.start();
        }
    }

    /**
     * Moves the current indexes to (groupIndex, itemIndex), moves the playing flag from the old
     * channel to the new one, saves the name, shows the info cover and plays. Example from (0,2)
     * to (1,0): group 0 item 2 loses the flag, group 1 item 0 gets it, and the indexes become 1
     * and 0.
     */
    public final void switchChannel(int groupIndex, int itemIndex) {
        if (channelGroups.isEmpty()) return;
        if (groupIndex == currentGroupIndex && itemIndex == currentItemIndex) {
            // Same channel already active: only show its info again
            liveInfoCover.showChannelInfo(currentChannel);
            return;
        }

        // The first call has no current group, so the index is set to 0 to keep the lookups below
        // in range.
        if (currentGroupIndex == -1) {
            currentGroupIndex = 0;
        }

        if(groupIndex != currentGroupIndex || itemIndex != currentItemIndex) {
            // The old row is refreshed in the adapter only when staying in the same group and the
            // adapter holds that group's channels.
            if(groupIndex != currentGroupIndex) {
                channelGroups.get(currentGroupIndex).getLiveChannels().get(currentItemIndex).setPlaying(false);
            } else {
                channelGroups.get(groupIndex).getLiveChannels().get(currentItemIndex).setPlaying(false);
                // Replacing the row with the same object makes the adapter rebind it, so the
                // cleared playing mark is redrawn.
                if (channelGroupAdapter.selectedIndex == groupIndex)
                    channelItemAdapter.replace(currentItemIndex, channelGroups.get(groupIndex).getLiveChannels().get(currentItemIndex));
            }
            channelGroups.get(groupIndex).getLiveChannels().get(itemIndex).setPlaying(true);
            // The new row is redrawn only while the list is on screen; otherwise it is rebound
            // when the list is filled again.
            if (tvLeftChannelListLayout.getVisibility() == View.VISIBLE) channelItemAdapter.replace(itemIndex, channelGroups.get(groupIndex).getLiveChannels().get(itemIndex));

            currentItemIndex = itemIndex;
        }
        if (groupIndex != currentGroupIndex) currentGroupIndex = groupIndex;

        // Read after both indexes are updated, so it always names the channel being started.
        currentChannel = channelGroups.get(currentGroupIndex).getLiveChannels().get(currentItemIndex);
        // Stored in Hawk so the channel name survives restarts.
        Hawk.put("last_live_channel_name", currentChannel.getName());
        liveInfoCover.showChannelInfo(currentChannel);
        playCurrentChannel();
    }

    /**
     * Next and previous only compute a target and hand it to switchChannel, so wrap and
     * cross-group rules live in findAdjacentChannel.
     */
    public final void playNextChannel() {
        Integer[] next = findAdjacentChannel(1);
        switchChannel(next[0], next[1]);
    }

    public final void playPreviousChannel() {
        Integer[] prev = findAdjacentChannel(-1);
        switchChannel(prev[0], prev[1]);
    }

    /**
     * Fills the channel list with one group and positions it; an itemIndex of -1 only browses the
     * group, while any other value also plays that channel.
     */
    public final void loadChannelGroup(int groupIndex, int itemIndex) { 
        if (groupIndex > -1 && groupIndex != channelGroupAdapter.selectedIndex)
            channelGroupAdapter.setSelectedIndex(groupIndex);
        LiveChannelGroup lcg = channelGroups.get(groupIndex);

        channelItemAdapter.clear();
        channelItemAdapter.addAll(0, lcg.getLiveChannels());

        // Inside the playing group the list lands on the playing row; any other group opens at the
        // top.
        if(groupIndex == currentGroupIndex) {
            if(currentItemIndex > -1) {
                mLiveChannelView.scrollToPosition(currentItemIndex);
                mLiveChannelView.setSelectedPosition(currentItemIndex);
            }
        } else mLiveChannelView.scrollToPosition(0);

        if(itemIndex > -1) {
            mChannelGroupView.scrollToPosition(groupIndex);
            mLiveChannelView.scrollToPosition(itemIndex);
            // Uses the adapter's selected group, which equals groupIndex whenever groupIndex is
            // above -1 because of the first lines.
            switchChannel(channelGroupAdapter.selectedIndex, itemIndex);
        }

        // Any browse or jump keeps the list open for another 5 seconds.
        scheduleHideChannelList();
    }

    /**
     * Shows the items of one settings group and marks the option now in use; requestFocus also
     * sets the group as default and clears the item adapter's selection first.
     */
    public final void selectSettingGroup(int groupIndex, boolean requestFocus) {
        if(requestFocus) {
            settingGroupAdapter.setDefaultIndex(groupIndex);
            settingItemAdapter.setSelectedGroupIndex(-1);
        }

        // Reloads only when the group really changes, so calling it again for the shown group
        // keeps the list as it is.
        if (groupIndex != settingGroupAdapter.selectedIndex && groupIndex >= -1) {
            settingGroupAdapter.setSelectedIndex(groupIndex);
            settingItemAdapter.setItems(settingGroups.get(groupIndex).getLiveSettingItems());
            // Only aspect ratio (group 0) and play type (group 1) are read from live state here;
            // the timeout and UI groups rely on the flags set in initData.
            if(groupIndex == 0) settingItemAdapter.setSelectedItem(mVideoView.getAspectRatio(), true, true);
            else if(groupIndex == 1) settingItemAdapter.setSelectedItem(PrefUtils.getPlayType(), true, true);
            int pos = settingItemAdapter.getSelectedGroupIndex();
            // Scrolls to the marked option, or to the top when none is marked.
            if(pos < 0) pos = 0;
            mSettingItemView.scrollToPosition(pos);

            // Any group change keeps the panel open for another 5 seconds.
            handler.removeCallbacks(hideSettingsRunnable);
            handler.postDelayed(hideSettingsRunnable, 5000);
        }
    }

    /**
     * Appends the digit while the buffer holds fewer than 4 digits, otherwise starts over with
     * this digit. Example: 1,2,3,4 gives 1234 and a fifth key 5 gives 5. A leading 0 is dropped,
     * since 0 then 7 gives 7.
     */
    public final void handleNumberKey(KeyEvent event, int number) {
        if (event.getAction() == KeyEvent.ACTION_UP) return;
        if (pendingChannelNumber > 0 && String.valueOf(pendingChannelNumber).length() < 4){
            pendingChannelNumber = (pendingChannelNumber * 10) + number; 
        } else pendingChannelNumber = number;

        if(this.number.getVisibility() != View.VISIBLE) {
            this.number.setVisibility(View.VISIBLE);
            // The typeface is set only when the overlay appears, not on every digit.
            this.number.setTypeface(App.iconTypeface);
        }
        this.number.setText(String.valueOf(pendingChannelNumber));
        // Each digit restarts the 3-second wait, so the search in message 1008 runs 3 seconds
        // after the last key.
        if (handler.hasMessages(1008)) handler.removeMessages(1008);
        handler.sendEmptyMessageDelayed(1008, 3000);
    }

    /**
     * Acts only on key-down and still passes every event to super, so focused lists and panels
     * also get the keys.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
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

                case KeyEvent.KEYCODE_DPAD_UP:
                    // While either panel is open, up and down stay with the lists for navigation
                    // instead of changing channel.
                    if (tvRightSettingLayout.getVisibility() == View.VISIBLE ||
                        tvLeftChannelListLayout.getVisibility() == View.VISIBLE) {
                        break;
                    }
                    // The reverse setting swaps which direction up and down move through the
                    // channels.
                    if(PrefUtils.isLiveChannelReverse()) playPreviousChannel();
                    else playNextChannel();
                    break;

                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (tvRightSettingLayout.getVisibility() == View.VISIBLE ||
                        tvLeftChannelListLayout.getVisibility() == View.VISIBLE) {
                        break;
                    }
                    if(PrefUtils.isLiveChannelReverse()) playNextChannel();
                    else playPreviousChannel();
                    break;

                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    // Left, enter and center open the channel list only when both panels are
                    // hidden.
                    if (tvRightSettingLayout.getVisibility() == View.VISIBLE ||
                        tvLeftChannelListLayout.getVisibility() == View.VISIBLE) {
                        break;
                    }

                    if (tvLeftChannelListLayout.getVisibility() == View.INVISIBLE) {
                        // With no groups loaded there is no list to show, so the key goes straight
                        // to super.
                        if (channelGroups.size() == 0) return super.dispatchKeyEvent(event);
                        // Header shows the group name on one line and its channel count on the
                        // next.
                        group_info.setText(channelGroups.get(currentGroupIndex).getGroupName() +"\n"+channelGroups.get(currentGroupIndex).getLiveChannels().size()+"");
                        
                        // If the list holds a group being browsed, it is refilled with the playing
                        // group before opening.
                        if (currentGroupIndex != channelGroupAdapter.selectedIndex) {
                            channelItemAdapter.clear();
                            channelItemAdapter.addAll(0, channelGroups.get(currentGroupIndex).getLiveChannels());
                        } else {
                            mLiveChannelView.setSelectedPosition(currentItemIndex);
                        }
                        handler.post(showChannelListRunnable);
                        // Runs before the posted show Runnable, so the playing row is rebound
                        // before the list slides in.
                        channelItemAdapter.replace(currentItemIndex, channelGroups.get(currentGroupIndex).getLiveChannels().get(currentItemIndex));
                    } else {
                        handler.removeCallbacks(hideChannelListRunnable);
                        handler.post(hideChannelListRunnable);
                    }
                    break;
                // Menu first closes the channel list and the info cover; if the list was open it
                // stops there, otherwise it toggles the settings panel.
                case KeyEvent.KEYCODE_MENU:
                    if (tvLeftChannelListLayout.getVisibility() == View.VISIBLE) {
                        handler.removeCallbacks(hideChannelListRunnable);
                        handler.post(hideChannelListRunnable);
                    }
                    if (liveInfoCover.isShowing()) liveInfoCover.autoHide();

                    if (tvLeftChannelListLayout.getVisibility() == View.VISIBLE) {
                        handler.removeCallbacks(hideChannelListRunnable);
                        handler.post(hideChannelListRunnable);
                        break;
                    }
                    if (tvRightSettingLayout.getVisibility() == View.INVISIBLE  ){
                        // Each opening reloads the groups, selects group 0 and waits 200 ms before
                        // showing the panel.
                        settingGroupAdapter.setItems(settingGroups);
                        selectSettingGroup(defaultValue, false);
                        mSettingGroupView.scrollToPosition(defaultValue);
                        handler.postDelayed(showSettingsRunnable, 200);
                    } else {
                        handler.removeCallbacks(hideSettingsRunnable);
                        handler.post(hideSettingsRunnable);
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }
 
    @Override
    public void initData() {
        // The receiver group must be set on the video view before the info cover is read back from
        // it, because switchChannel uses liveInfoCover on every change.
        ReceiverGroup coverGroup = CoverManager.getInstance().buildCoverGroup(this);
        ControllerCover controllerCover = new ControllerCover(this);
        coverGroup.addReceiver("controller_cover", controllerCover);
        // Mended: buildCoverGroup has no "live_info_cover", so the lookup below gave null and the
        // first channel shown threw; the info cover is added here as TvLiveActivity adds it.
        coverGroup.addReceiver("live_info_cover", new LiveInfoCover(this));
        mVideoView.setReceiverGroup(coverGroup);
        liveInfoCover = (LiveInfoCover) coverGroup.getReceiver("live_info_cover");

        mVideoView.setEventHandler(playerEventHandler);
        mVideoView.setOnPlayerEventListener(this);

        mChannelGroupView.setNumColumns(1);
        channelGroupAdapter = new LiveChannelGroupAdapter(this, channelGroups);
        mChannelGroupView.setAdapter(channelGroupAdapter);
        channelGroupAdapter.setOnItemFocusListener(new ChannelGroupListener(this));

        mLiveChannelView.setColumnNumbers(1);
        channelItemAdapter = new ArrayObjectAdapter(new ChannelItemPresenter());
        LivePlayBridgeAdapter livePlayBridgeAdapter = new LivePlayBridgeAdapter(this, channelItemAdapter);
        mLiveChannelView.setAdapter(livePlayBridgeAdapter);

        String l1 = ApiUrls.getL1Url();
        // Tagging with this activity lets OkGo find this request by tag; the callback receives the
        // activity to fill the channel data.
        new PostRequest<Header<List<LiveChannelGroup>>>(l1)
                .tag(this)
                .params(RequestParams.create())
                .execute(new ChannelGroupCallback(this));

        mSettingGroupView.setHasFixedSize(true);
        mSettingGroupView.setLayoutManager(new V7LinearLayoutManager(context, V7LinearLayoutManager.VERTICAL, false));
        settingGroupAdapter = new LiveSettingGroupAdapter();
        mSettingGroupView.setAdapter(settingGroupAdapter);
        mSettingGroupView.addOnScrollListener(new LivePlayScrollListener(this));
        mSettingGroupView.setOnItemListener(new ChannelClickListener(this));

        mSettingItemView.setHasFixedSize(true);
        mSettingItemView.setLayoutManager(new V7LinearLayoutManager(context, V7LinearLayoutManager.VERTICAL, false));
        settingItemAdapter = new LiveSettingItemAdapter();
        mSettingItemView.setAdapter(settingItemAdapter);
        mSettingItemView.addOnScrollListener(new LivePlayScrollTimerListener(this));
        mSettingItemView.setOnItemListener(new LiveSettingListener(this));

        // Setting groups are built from string arrays in a fixed order: 0 aspect ratio, 1 decoder,
        // 2 timeout, 3 UI options; selectSettingGroup and the lines below rely on those positions.
        List<String> settingGroupNames = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.player_setting_menu)));
        List<List<String>> childNames = new ArrayList<>();
        List<String> aspectRatioList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.player_aspect_ratio)));
        List<String> decoderList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.player_decoder)));
        List<String> timeoutList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.player_timeout)));
        List<String> uiList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.player_setting_ui)));

        childNames.add(aspectRatioList);
        childNames.add(decoderList);
        childNames.add(timeoutList);
        childNames.add(uiList);

        settingGroups.clear();
        // Mended: player_setting_menu (shared with TvLiveActivity) has five names but four child
        // lists are built here, so the fifth threw IndexOutOfBounds; one group per child list.
        for (int i = 0; i < childNames.size(); i++) {
            LiveSettingGroup liveSettingGroup = new LiveSettingGroup();
            ArrayList<LiveSettingItem> liveSettingItems = new ArrayList<>();
            liveSettingGroup.setGroupIndex(i);
            liveSettingGroup.setGroupName(settingGroupNames.get(i));

            for (int j = 0; j < childNames.get(i).size(); j++) {
                LiveSettingItem liveSettingItem = new LiveSettingItem();
                // Each item stores its position within its own group in its group index.
                liveSettingItem.setGroupIndex(j);
                liveSettingItem.setItemName(childNames.get(i).get(j));
                liveSettingItems.add(liveSettingItem);
            }
            liveSettingGroup.setLiveSettingItems(liveSettingItems);
            settingGroups.add(liveSettingGroup);
        }

        if (PrefUtils.isLiveShowTime()) tvTime.setVisibility(View.VISIBLE);
        // The saved timeout, default 1, is used as a position in the timeout list, so it must be
        // below that list's length.
        settingGroups.get(2).getLiveSettingItems().get(Hawk.get("live_connect_timeout", 1)).setItemSelected(true);
        // UI items 0, 1 and 2 mirror the show-time, reverse-channel and cross-group settings.
        settingGroups.get(3).getLiveSettingItems().get(0).setItemSelected(PrefUtils.isLiveShowTime());
        settingGroups.get(3).getLiveSettingItems().get(1).setItemSelected(PrefUtils.isLiveChannelReverse());
        settingGroups.get(3).getLiveSettingItems().get(2).setItemSelected(PrefUtils.isLiveCrossGroup(false));

        checkUpgrade(false);
    }

    /**
     * Back closes the channel list and stops there; otherwise it starts closing settings and
     * closes the info cover if shown; only with nothing open does the two-press exit apply.
     */
    @Override
    public void onBackPressed() {
        if (tvLeftChannelListLayout.getVisibility() == View.VISIBLE) {
            handler.removeCallbacks(hideChannelListRunnable);
            handler.post(hideChannelListRunnable);
            return;
        }

        if (tvRightSettingLayout.getVisibility() == View.VISIBLE) {
            handler.removeCallbacks(hideSettingsRunnable);
            handler.post(hideSettingsRunnable);
        }

        if (liveInfoCover.isShowing()) {
            liveInfoCover.autoHide();
            return;
        }

        if (tvRightSettingLayout.getVisibility() == View.VISIBLE) {
            handler.post(hideSettingsRunnable);
            return;
        }

        // The first press shows a toast and sets the flag; message 1009 clears it after 2 seconds,
        // so only a second press within that time exits.
        if (!exitHintShown) {
            exitHintShown = true;
            handler.sendEmptyMessageDelayed(1009, 2000);
            Toast.makeText(context, getResources().getString(R.string.exit_hint),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        super.onBackPressed();
    }

    public boolean exitHintShown;
    /**
     * The listed assist codes stop playback, force portrait or pause; any other code gets only the
     * base handling.
     */
    public OnVideoViewEventHandler playerEventHandler = new OnVideoViewEventHandler() {
        @Override
        public void onAssistHandle(BaseVideoView dataSource, int errorCode, Bundle bundle) {
            super.onAssistHandle(dataSource, errorCode, bundle);
            switch (errorCode) {
                case -111:
                    mVideoView.stop();
                    break;
                case -104:
                case -100:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case -66001:
                    mVideoView.pause();
                    break;
            }
        }

        @Override
        public void requestRetry(BaseVideoView videoView, Bundle bundle) {
            // No retry once the activity is finishing or destroyed.
            if (!ActivityUtils.isActivityAlive(LivePlayActivity.this)) return;
            super.requestRetry(videoView, bundle);
        }
    };

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses a stream in playback so it can resume; anything else is stopped.
        if (mVideoView.isInPlaybackState()) {
            mVideoView.pause();
        } else {
            mVideoView.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When getState() reports 6, resuming leaves the player untouched.
        if (mVideoView.getState() == 6) return;
        if (mVideoView.isInPlaybackState()) {
            mVideoView.resume();
        } else {
            mVideoView.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player's playback when the activity is destroyed.
        if (mVideoView != null) mVideoView.stopPlayback();
    }
}
