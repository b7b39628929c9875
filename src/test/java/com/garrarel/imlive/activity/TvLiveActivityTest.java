/*
 * Exercises TvLiveActivity on a fixed set of groups written to the database before each test, so
 * the screen's own startup load reads them. The helpers build groups and channels, open the
 * activity, press keys and advance the paused main looper by chosen amounts. That is how the tests
 * step through the screen's timers: digit tuning, list and panel auto-hide, and exit confirmation.
 * The screen puts a favourites group in front, so adapter positions are one past the stored group
 * indices; the locked stored group 2 sits at position 3.
 */
package com.garrarel.imlive.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppHost.await;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.params.BooleanParams;
import app.storage.DatabaseManager;

import com.garrarel.imlive.bean.LiveChannelGroup;
import com.garrarel.imlive.bean.LiveChannelItem;
import com.orhanobut.hawk.Hawk;
import com.tv.playback.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.LiveApi;

import testing.AppHost;

/**
 * The live screen on channels stored as the home screen's live row stores them (group 2 locked with
 * the MD5 of 1234): groups, playing, zapping, number tuning, the list, favourites, the locked group,
 * the settings panel with its problem report, and exit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class TvLiveActivityTest {
    @Rule
    public final AppHost host = new AppHost().signedIn();
    /**
     * Stored as the password of the locked group and each of its channels. The unlock test expects
     * the group to keep exactly this value after a wrong entry.
     */
    private static final String PASSWORD_1234 = "81aaec388138a8a2b5d0e79943c660c6";
    /**
     * Kept so the empty-database test can store the same groups again after deleting them.
     */
    private List<LiveChannelGroup> groups;

    @Before
    public void setUp() throws Exception {
        DatabaseManager db = DatabaseManager.getInstance();
        // Channel numbers run 1 to 6 across the groups, which digit tuning relies on: 6 is Film
        // Two and 9 matches nothing.
        groups = Arrays.asList(
                group(0, "News", null, channel(101, "News One", 1), channel(102, "World News", 2)),
                group(1, "Sports", null, channel(201, "Sport Live", 3)),
                group(2, "Adult", PASSWORD_1234, channel(301, "Late", 4)),
                group(3, "Movies", null, channel(401, "Film One", 5), channel(402, "Film Two", 6)));
        // Channels are stored before their groups. insertOrReplace lets a row with an existing key
        // be overwritten instead of failing.
        for (LiveChannelGroup group : groups) {
            db.liveChannelItemDao.insertOrReplaceInTx(group.getLiveChannels());
        }
        db.liveChannelGroupDao.insertOrReplaceInTx(groups);
    }

    /**
     * The number parameter goes in the thirteenth constructor argument; group index, channel
     * index, favourite flag and password are filled in later by group.
     */
    private static LiveChannelItem channel(long tid, String name, int number) {
        return new LiveChannelItem(null, tid, name, name, "", "http://127.0.0.1/live/" + tid, name.toLowerCase(), "",
                0, 0, 0, 0, number, 0, null);
    }

    /**
     * Stamps each channel with its group index and its position in the group. Channels of a group
     * with a password get noFav 1 and carry that password; the others get 0 and null.
     */
    private static LiveChannelGroup group(int index, String name, String password, LiveChannelItem... items) {
        LiveChannelGroup group = new LiveChannelGroup(index, name, name, password);
        // Copied into an ArrayList because Arrays.asList returns a fixed-size list and the group
        // is handed a list it may change.
        List<LiveChannelItem> list = new ArrayList<>(Arrays.asList(items));
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setGroupIndex(index);
            list.get(i).setChannelIndex(i);
            list.get(i).setNoFav(password == null ? 0 : 1);
            list.get(i).setPassword(password);
        }
        group.setLiveChannels(list);
        return group;
    }

    /**
     * idle(0) runs what the activity posted during setup without moving the clock, so its timers
     * still count from the moment of opening.
     */
    private static TvLiveActivity open(Intent intent) {
        TvLiveActivity activity = Robolectric.buildActivity(TvLiveActivity.class, intent).setup().get();
        idle(0);
        return activity;
    }

    private static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Each key is a down-up pair followed by idle(0), so anything the key posts without delay has
     * run before the next key.
     */
    private static void press(TvLiveActivity activity, int... keys) {
        for (int key : keys) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
            idle(0);
        }
    }

    private static String playing(TvLiveActivity activity) {
        return activity.currentChannelItem.getName();
    }

    /**
     * Advances half a second so the RecyclerView has laid out its rows; the result is null if that
     * position is not laid out.
     */
    private static View row(RecyclerView list, int position) {
        idle(500);
        return list.getLayoutManager().findViewByPosition(position);
    }
    @Test
    public void opensWithTheFavouritesGroupFirstAndPlaysTheFirstChannel() {
        TvLiveActivity activity = open(new Intent());
        assertEquals(5, activity.channelGroupAdapter.size());
        // Position 0 is the favourites group in front of the four stored groups, so stored group
        // 3, Movies, lands at position 4.
        assertEquals(0, activity.getChannelGroup(0).getGroupIndex());
        assertEquals("Movies", activity.getChannelGroup(4).getGroupName());
        assertEquals("News One", playing(activity));
        assertTrue(activity.mVideoView.getDataSource().getData().endsWith("/live/101"));
        // Group name, then on a second line the group's channel count: News holds two channels.
        assertEquals("News\n2", activity.group_info.getText().toString());
        // the splash logo is the live flavour's only (tv_live_layout starts it gone)
        assertEquals(View.GONE, activity.animLogoView.getVisibility());
    }

    @Test
    public void aSearchResultOpensItsChannel() {
        TvLiveActivity activity = open(new Intent().putExtra("suggest_intent_data_id", 402));
        assertEquals("Film Two", playing(activity));
    }

    @Test
    public void emptyDatabaseWaitsForTheLiveRowsUpdate() {
        // Only groups are deleted and channels stay, yet the loading view shows, so the screen
        // waits on groups.
        DatabaseManager.getInstance().liveChannelGroupDao.deleteAll();
        TvLiveActivity activity = open(new Intent());
        assertEquals(View.VISIBLE, activity.data_load_view.getVisibility());
        assertNull(activity.currentChannelItem);

        // the home screen's live row stores the groups and announces it, here twice
        DatabaseManager.getInstance().liveChannelGroupDao.insertOrReplaceInTx(groups);
        // The update is announced twice; the group count must still be five afterwards, so a
        // repeated announcement does not duplicate groups.
        EventBus.getDefault().post(new BooleanParams(true));
        EventBus.getDefault().post(new BooleanParams(true));
        idle(0);
        assertEquals(View.GONE, activity.data_load_view.getVisibility());
        assertEquals(5, activity.channelGroups.size());
        assertEquals("News One", playing(activity));
    }

    @Test
    public void upAndDownZapWithinTheGroupOrAcrossOpenGroups() {
        TvLiveActivity activity = open(new Intent());
        // reverse is on by default: UP is the next channel
        press(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("World News", playing(activity));
        press(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("News One", playing(activity));
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("World News", playing(activity));

        // live_cross_group lets zapping leave a group at its end; with it on, the channel after
        // World News is the first of Sports.
        Hawk.put("live_cross_group", true);
        press(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("Sport Live", playing(activity));
        // the locked group is skipped
        press(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("Film One", playing(activity));
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("Sport Live", playing(activity));

        // With reverse off, DOWN moves forward: from Sport Live past the locked group to Film One.
        Hawk.put("live_channel_reverse", false);
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("Film One", playing(activity));
        // past the last group's end the empty favourites group is skipped too
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        // Film One, then Film Two, then past the end to the first open group with channels, News
        // One.
        assertEquals("News One", playing(activity));
    }

    @Test
    public void aChannelTunedAgainResumesWhereItWasLeft() {
        TvLiveActivity activity = open(new Intent());
        // Five seconds of playback on 101 before leaving it; coming back must resume at 5000 ms or
        // later, not from zero.
        idle(5000);
        press(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(activity.mVideoView.getDataSource().getData().endsWith("/live/102"));
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(activity.mVideoView.getDataSource().getData().endsWith("/live/101"));
        assertTrue(activity.mVideoView.getCurrentPosition() >= 5000);
    }

    @Test
    public void digitsTuneThreeSecondsAfterTheLastOne() {
        TvLiveActivity activity = open(new Intent());
        // The digit shows at once and tuning waits three seconds from the last digit. At 2.9 s
        // nothing has changed; at 3.1 s number 6, Film Two, plays and the number display hides.
        press(activity, KeyEvent.KEYCODE_6);
        assertEquals("6", activity.channel_number.getText().toString());
        idle(2900);
        assertEquals("News One", playing(activity));
        idle(200);
        assertEquals("Film Two", playing(activity));
        assertEquals(View.GONE, activity.channel_number.getVisibility());

        // a number no channel has changes nothing and starts the next number afresh
        press(activity, KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_9);
        assertEquals("99", activity.channel_number.getText().toString());
        // After the failed tune inputChannelNumber is 0, so the next digit starts a new number
        // instead of extending 99.
        idle(3100);
        assertEquals("Film Two", playing(activity));
        assertEquals(0, activity.inputChannelNumber);
    }

    @Test
    public void okOpensTheListWhereAClickPlaysAndWhichHidesAfterTenSeconds() {
        TvLiveActivity activity = open(new Intent());
        // The list opens on the current group; clicking row 1 plays World News, and 10.5 s later
        // the list has hidden itself.
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(activity.isChannelListShowing());
        row(activity.channelItemView, 1).performClick();
        assertEquals("World News", playing(activity));
        idle(10500);
        assertFalse(activity.isChannelListShowing());
    }

    @Test
    public void longPressTogglesAFavouriteShownInTheFirstGroup() {
        TvLiveActivity activity = open(new Intent());
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        // The first long press on row 1 stores 102 as a favourite and puts it first in the
        // favourites group. The second removes it from both, leaving the group empty.
        row(activity.channelItemView, 1).performLongClick();
        assertTrue(DatabaseManager.getInstance().isLiveFavorite(102));
        assertEquals("World News", activity.getChannelGroup(0).getLiveChannels().get(0).getName());

        row(activity.channelItemView, 1).performLongClick();
        assertFalse(DatabaseManager.getInstance().isLiveFavorite(102));
        assertEquals(0, activity.getChannelGroup(0).getLiveChannels().size());

        // a favourite stored before opening comes first, in the favourites group
        row(activity.channelItemView, 0).performLongClick();
        TvLiveActivity again = open(new Intent());
        assertEquals("News One", again.getChannelGroup(0).getLiveChannels().get(0).getName());
    }

    @Test
    public void aLockedGroupOpensWithItsPasswordOnly() {
        TvLiveActivity activity = open(new Intent());
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        // Position 3 is the locked stored group 2, one past its index because of the favourites
        // group.
        View locked = row(activity.channelGroupView, 3);

        // A wrong entry closes the dialog but leaves the group password unchanged, and the channel
        // stays out of channel search.
        locked.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password)).setText("4321");
        dialog.findViewById(R.id.submit).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertEquals(PASSWORD_1234, activity.getChannelGroup(3).getPassword());
        assertTrue(DatabaseManager.getInstance().searchLiveChannels("Late").isEmpty());

        // The right entry sets the group password to an empty string, lists its channel and makes
        // it findable by channel search.
        locked.performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password)).setText("1234");
        dialog.findViewById(R.id.submit).performClick();
        idle(0);
        assertEquals("", activity.getChannelGroup(3).getPassword());
        assertEquals("Late", ((LiveChannelItem) activity.channelItemAdapter.get(0)).getName());
        assertEquals(1, DatabaseManager.getInstance().searchLiveChannels("Late").size());
    }

    @Test
    public void menuOpensTheSettingsWhereAProblemIsReportedAndOrderToggled() throws InterruptedException {
        TvLiveActivity activity = open(new Intent());
        press(activity, KeyEvent.KEYCODE_MENU);
        assertTrue(activity.isSettingPanelShowing());
        // The test both selects and focuses a setting group so that its items are listed in
        // settingItemView. Group 2 holds the problem report and group 3 the order toggle.
        assertEquals(5, activity.settingGroupAdapter.size());

        activity.settingGroupView.setSelectedPosition(2);
        row(activity.settingGroupView, 2).requestFocus();
        row(activity.settingItemView, 0).performClick();
        // The report's confirmation toast comes after the request completes, so the test awaits
        // it. The server's last recorded report carries video_id 101, the channel playing at the
        // time.
        await(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("received"));
        List<com.google.gson.JsonObject> reports = LiveApi.get().feedback;
        assertEquals(101, reports.get(reports.size() - 1).get("video_id").getAsInt());

        activity.settingGroupView.setSelectedPosition(3);
        row(activity.settingGroupView, 3).requestFocus();
        // Item 1 of group 3 turns channel reverse off; 8.5 s later the panel has hidden itself.
        row(activity.settingItemView, 1).performClick();
        assertFalse(app.ui.util.PrefUtils.isLiveChannelReverse());
        idle(8500);
        assertFalse(activity.isSettingPanelShowing());
    }

    @Test
    public void backClosesTheListThenNeedsTwoPressesToExit() {
        TvLiveActivity activity = open(new Intent());
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        // The first back only closes the channel list.
        activity.onBackPressed();
        idle(500);
        assertFalse(activity.isChannelListShowing());
        // The tips and the info cover are hidden and five seconds pass, so the following back
        // presses meet no overlay.
        activity.operating_tips.setVisibility(View.GONE);
        activity.infoCover.autoHide();
        idle(5000);

        // The first back only shows the exit hint toast; the second, right after, finishes the
        // screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.exit_hint), ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
