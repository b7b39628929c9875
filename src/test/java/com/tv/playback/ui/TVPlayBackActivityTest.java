/*
 * Robolectric tests that drive TVPlayBackActivity against the AppHost server: each signs in or
 * clears the account, builds the activity through a resumed state and waits on AppHost.await
 * before asserting on its adapters, player, covers and toasts. Small helpers send key presses,
 * focus grid rows, pick settings options and swipe the player, and each idles the main looper so
 * work the activity posts has run before the next assertion. Tests that sign in wait for
 * exitOnBack to turn false before acting, while the unbound case expects it to stay true. The last
 * test feeds EpgLoadCallback hand-made listings to check how days are grouped.
 */
package com.tv.playback.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppHost.await;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;

import api.RequestParams;

import app.ui.util.PrefUtils;

import com.box.imtv.App;
import com.kk.taurus.playerbase.player.ImTrackInfo;
import com.lzy.okgo.model.Response;
import com.orhanobut.hawk.Hawk;
import com.tv.playback.R;
import com.tv.playback.bean.Epg;
import com.tv.playback.bean.EpgBean;
import com.tv.playback.bean.PlaybackCategory;
import com.tv.playback.bean.PlaybackChannel;
import com.tv.playback.bean.PlayerOption;
import com.tv.playback.bean.Week;
import com.tv.playback.view.BaseVerticalGridView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testing.AppHost;

/** The launcher against the API server stand-in: first load, another category, and the unbound device. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class TVPlayBackActivityTest {
    /**
     * The rule wraps every test; the static signIn and await used below come from the same
     * AppHost.
     */
    @Rule
    public final AppHost host = new AppHost();
    /**
     * Turns an adapter's rows into display names so whole lists compare in one assertEquals. Any
     * item that is not a PlaybackCategory is cast to PlaybackChannel, so an adapter holding other
     * types throws ClassCastException here.
     */
    private static List<String> names(ArrayObjectAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.size(); i++) {
            Object item = adapter.get(i);
            names.add(item instanceof PlaybackCategory ? ((PlaybackCategory) item).getCategory_name()
                    : ((PlaybackChannel) item).getName());
        }
        return names;
    }

    /**
     * Shorthand for tests that only need the activity, not its controller.
     */
    private static TVPlayBackActivity loggedIn() {
        return loggedInScreen().get();
    }

    /**
     * signIn has to run before buildActivity, because setup() takes the activity through its
     * lifecycle to a resumed, visible state and it starts loading with whatever account is set
     * then.
     */
    private static ActivityController<TVPlayBackActivity> loggedInScreen() {
        AppHost.signIn();
        return Robolectric.buildActivity(TVPlayBackActivity.class).setup();
    }

    @Test
    public void firstLoadListsTheServedCategoriesAndChannelsAndPlays() throws InterruptedException {
        TVPlayBackActivity activity = loggedIn();
        // The load is asynchronous; until exitOnBack turns false the adapters below may still be
        // empty.
        await(() -> !activity.exitOnBack);
        assertEquals(List.of("News", "Sports", "Movies"), names(activity.categoryAdapter));
        assertEquals(List.of("News One", "World News"), names(activity.channelAdapter));
        // The first channel's archive spans three days, and the day shown holds six programmes.
        assertEquals(3, activity.weekAdapter.size());
        assertEquals(6, activity.epgAdapter.size());
        assertEquals("Night Replay", activity.currentEpg.getTitle());
        assertTrue(activity.mPlayer.getDataSource().getData().contains("/timeshift/10086/"));
    }

    @Test
    public void focusingAnotherCategoryShowsItsChannels() throws InterruptedException {
        TVPlayBackActivity activity = loggedIn();
        await(() -> !activity.exitOnBack);
        // Selecting first and idling lets the grid lay out row 1; without the idle
        // findViewByPosition can return null.
        activity.mListCategoryList.setSelectedPosition(1);
        shadowOf(getMainLooper()).idle();
        activity.mListCategoryList.getLayoutManager().findViewByPosition(1).requestFocus();
        // Focus alone triggers the channel load for that category, so the test waits for the index
        // rather than reading the adapter at once.
        await(() -> activity.focusedCategoryIndex == 1);
        assertEquals(List.of("Sport Live", "Football TV"), names(activity.channelAdapter));
    }

    @Test
    public void unboundDeviceShowsTheServersMessage() throws InterruptedException {
        // Both the request parameters and the App copy of the account are blanked, which together
        // with the empty password makes the server treat the device as unbound.
        RequestParams.account = App.account = "";
        App.setPassword("");
        // signIn is skipped on purpose here, so the blank account stays in effect when the
        // activity starts.
        TVPlayBackActivity activity = Robolectric.buildActivity(TVPlayBackActivity.class).setup().get();
        // The tip shows the server's own text, so the test waits on its content rather than on a
        // flag.
        await(() -> activity.mTvGuideTip.getText().toString().contains("log in first"));
        assertEquals(0, activity.categoryAdapter.size());
        assertTrue(activity.exitOnBack);
    }

    /**
     * Sends a full press, down then up, and idles so handlers the activity posts for the key have
     * run before the caller asserts.
     */
    private static void key(TVPlayBackActivity activity, int code) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Returns the laid-out view at a position, first scrolling the grid there; the returned view
     * is what the tests focus or click.
     */
    private static View itemAt(BaseVerticalGridView list, int position) {
        list.setSelectedPosition(position);
        shadowOf(getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void anotherChannelShowsItsDaysAndADaysProgrammes() throws InterruptedException {
        TVPlayBackActivity activity = loggedIn();
        await(() -> !activity.exitOnBack);
        // Focusing the second channel fetches its programme guide; the days are stored on that
        // channel object, which is why the wait checks getWeeks.
        itemAt(activity.mListPlaybackList, 1).requestFocus();
        await(() -> ((PlaybackChannel) activity.channelAdapter.get(1)).getWeeks() != null);
        // archive days from today back, at most tv_archive_duration of them
        List<Week> weeks = ((PlaybackChannel) activity.channelAdapter.get(1)).getWeeks();
        assertEquals(3, weeks.size());
        // Days come newest first, so day 0 has the largest time.
        assertTrue(weeks.get(0).getTime() > weeks.get(1).getTime());
        assertEquals(3, activity.weekAdapter.size());
        itemAt(activity.mListWeek, 2).requestFocus();
        // lastIndex follows the focused day, and the programme adapter is refilled with exactly
        // that day's list.
        assertEquals(2, activity.lastIndex);
        assertEquals(weeks.get(2).getEpgs(), activity.epgAdapter.unmodifiableList());
    }

    @Test
    public void focusedProgrammeShowsItsDescriptionAndTheListSlidesAside() throws InterruptedException {
        TVPlayBackActivity activity = loggedIn();
        await(() -> !activity.exitOnBack);
        // BACK closes the first-time remote tips so that focus can move to the programme list.
        key(activity, KeyEvent.KEYCODE_BACK);
        itemAt(activity.mListEpgs, 1).requestFocus();
        // The description and the slide of the list root happen after a delay, so 400 ms of looper
        // time is let pass before checking them.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("The morning's news and weather.", activity.mTvDescription.getText().toString());
        assertTrue(activity.showDescription);
        assertTrue(activity.mClListRoot.getTranslationX() < 0);
    }

    @Test
    public void clickingAProgrammePlaysItOrRefusesOneWithoutArchive() throws InterruptedException {
        TVPlayBackActivity activity = loggedIn();
        await(() -> !activity.exitOnBack);
        Epg past = (Epg) activity.epgAdapter.get(0);
        Epg future = (Epg) activity.epgAdapter.get(5);
        // today's programmes have ended only after their end time, so which can be replayed is set here
        past.setHas_archive(1);
        future.setHas_archive(0);
        // Programme 5 has no archive, so the click only raises the no_play toast and currentEpg
        // stays on the programme already playing.
        itemAt(activity.mListEpgs, 5).performClick();
        assertEquals(activity.getString(R.string.no_play), ShadowToast.getTextOfLatestToast());
        assertEquals(past, activity.currentEpg);

        itemAt(activity.mListEpgs, 0).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, activity.selectedEpgIndex);
        assertEquals(3, activity.mPlayer.getState());
        // the chosen programme hides the list; once the first-time tips are closed OK brings it back
        assertFalse(activity.isListVisible());
        // BACK closes the tips first; only then does DPAD_CENTER reopen the list.
        key(activity, KeyEvent.KEYCODE_BACK);
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(activity.isListVisible());
    }

    @Test
    public void remoteTipsCountDownOnceAndTheListHidesByItself() throws InterruptedException {
        TVPlayBackActivity activity = loggedIn();
        await(() -> !activity.exitOnBack);
        assertEquals(View.VISIBLE, activity.mClRemoteControlTips.getVisibility());
        // After TIPS_SECONDS of looper time the countdown has run out: the tips close, the list
        // hides on its own, and the flag saved in Hawk keeps the tips from showing again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(TVPlayBackActivity.TIPS_SECONDS));
        assertEquals(View.GONE, activity.mClRemoteControlTips.getVisibility());
        assertFalse(activity.isListVisible());
        // The default of true would be returned only if the key had never been written, so false
        // proves the countdown stored it.
        assertFalse(Hawk.get("need_show_remote_introduce", true));
    }

    @Test
    public void keysSeekWithTheControllerAndMenuOpensTheSettingsPanel() throws InterruptedException {
        TVPlayBackActivity activity = loggedIn();
        await(() -> !activity.exitOnBack);
        // The first BACK closes the tips and the second hides the list, leaving keys to reach the
        // player.
        key(activity, KeyEvent.KEYCODE_BACK);
        key(activity, KeyEvent.KEYCODE_BACK);
        assertFalse(activity.isListVisible());
        int before = activity.mPlayer.getCurrentPosition();
        key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(activity.controllerCover.isControllerShow());
        // A single right press moves playback forward by at least SEEK_STEP and brings up the
        // controller.
        assertTrue(activity.mPlayer.getCurrentPosition() >= before + TVPlayBackActivity.SEEK_STEP);
        // the programme's length: Night Replay runs six hours
        assertEquals(6 * 3600 * 1000, activity.mPlayer.getDuration());

        // MENU opens the settings panel and hides the controller, and BACK afterwards closes only
        // the panel.
        key(activity, KeyEvent.KEYCODE_MENU);
        assertTrue(activity.playbackSettingCover.isVisible());
        assertFalse(activity.controllerCover.isControllerShow());
        key(activity, KeyEvent.KEYCODE_BACK);
        assertFalse(activity.playbackSettingCover.isVisible());
    }

    /**
     * Picks an option the way the panel receives one: the row's Option goes into a Bundle under
     * "option" and reaches the cover as event -200, then the looper idles so the change takes
     * effect.
     */
    private static void choose(TVPlayBackActivity activity, int row, int position) {
        ListRow listRow = (ListRow) activity.playbackSettingCover.rowAdapter.get(row);
        Bundle bundle = new Bundle();
        bundle.putSerializable("option", (PlayerOption.Option) listRow.getAdapter().get(position));
        activity.playbackSettingCover.notifyReceiverEvent(-200, bundle);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void settingsPanelChoicesActOnThePlayingProgramme() throws InterruptedException {
        TVPlayBackActivity activity = loggedIn();
        await(() -> !activity.exitOnBack);
        // speed: the row's position in player_speed; 1.25x plays 5 s in 4 s
        choose(activity, 2, 3);
        int before = activity.mPlayer.getCurrentPosition();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        // 4 s of looper time at 1.25x should advance 5000 ms; the 100 ms delta allows for timer
        // rounding.
        assertEquals(5000, activity.mPlayer.getCurrentPosition() - before, 100);
        // decoder: the chosen plan (ExoPlayer) is kept as the play type
        choose(activity, 1, 2);
        assertEquals(2, PrefUtils.getPlayType());
    }

    @Test
    public void loadingCoverShowsWhileAProgrammeLoadsWithTheNetSpeed() throws InterruptedException {
        ActivityController<TVPlayBackActivity> screen = loggedInScreen();
        TVPlayBackActivity activity = screen.get();
        await(() -> !activity.exitOnBack);
        // The loading cover's text view shows both its visibility and the net speed readout.
        TextView loading = activity.findViewById(R.id.loading_text);
        assertFalse(loading.isShown());
        ((Epg) activity.epgAdapter.get(1)).setHas_archive(1);
        // data source set and buffering (-99001, -99010) show it; prepared (-99011) hides it
        itemAt(activity.mListEpgs, 1).performClick();
        assertTrue(loading.isShown());
        // Idling lets the player reach prepared, which hides the cover again.
        shadowOf(getMainLooper()).idle();
        assertFalse(loading.isShown());
        // NetSpeedMonitor's samples, every 1.8 s
        await(() -> loading.getText().toString().matches("\\d+\\.\\d+ mb/s"));
        // closing the screen stops the samples
        screen.pause().stop().destroy();
        loading.setText("");
        Thread.sleep(2000);
        shadowOf(getMainLooper()).idle();
        assertEquals("", loading.getText().toString());
    }

    /**
     * Sends a down, five moves 20 ms apart and an up at 120 ms, each move a fifth of the way; for
     * x0 = 0.2w and x1 = 0.7w the third move lands at 0.2w + 0.5w × 3/5 = 0.5w. With equal start
     * and end points it acts as a tap.
     */
    private static void swipe(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void gesturesTapForTheControllerAndScrollForVolumeBrightnessAndSeek() throws InterruptedException {
        TVPlayBackActivity activity = loggedIn();
        await(() -> !activity.exitOnBack);
        // Two seconds of idle let the screen settle so the controller starts hidden, as the next
        // assertion checks.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        int w = activity.mPlayer.getWidth();
        int h = activity.mPlayer.getHeight();
        assertFalse(activity.controllerCover.isControllerShow());
        // Same start and end point, so this is a tap, and a tap shows the controller.
        swipe(activity.mPlayer, w / 2f, h / 2f, w / 2f, h / 2f);
        assertTrue(activity.controllerCover.isControllerShow());

        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Volume starts at zero so any rise proves the swipe changed it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        // An upward swipe on the right side raises volume; the same swipe on the left quarter
        // raises window brightness instead.
        swipe(activity.mPlayer, w * 0.75f, h * 0.9f, w * 0.75f, h * 0.4f);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 0);
        swipe(activity.mPlayer, w * 0.25f, h * 0.9f, w * 0.25f, h * 0.4f);
        assertTrue(activity.getWindow().getAttributes().screenBrightness > 0.5f);
        // a half-width swipe to the right seeks 50 s on
        int before = activity.mPlayer.getCurrentPosition();
        // The swipe covers 0.5 of the width, which maps to 50 s; the 3 s delta covers playback
        // that continues during the gesture.
        swipe(activity.mPlayer, w * 0.2f, h / 2f, w * 0.7f, h / 2f);
        assertEquals(before + 50000, activity.mPlayer.getCurrentPosition(), 3000);
    }

    @Test
    public void feedbackRowReportsTheProgrammeAndTrackRowsFollowTheDecoder() throws InterruptedException {
        TVPlayBackActivity activity = loggedIn();
        await(() -> !activity.exitOnBack);
        // Row 3 is the feedback row; the name of its second option is what the report should
        // carry.
        ListRow feedback = (ListRow) activity.playbackSettingCover.rowAdapter.get(3);
        String problem = ((PlayerOption.Option) feedback.getAdapter().get(1)).getName();
        choose(activity, 3, 1);
        // The report is sent asynchronously, so the test waits for its toast before reading it.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(),
                ShadowToast.getTextOfLatestToast().endsWith("News One Night Replay(" + problem + ")"));

        // the decoder's track lists (-99032): only a list of more than one track gets a row
        ArrayList<ImTrackInfo> subtitles = new ArrayList<>(List.of(
                new ImTrackInfo("s1", "English", 3, 1), new ImTrackInfo("s2", "Deutsch", 3, 2)));
        ArrayList<ImTrackInfo> audio = new ArrayList<>(List.of(new ImTrackInfo("a1", "English", 2, 3)));
        Bundle tracks = new Bundle();
        tracks.putParcelableArrayList("subtitle_data", subtitles);
        tracks.putParcelableArrayList("audio_data", audio);
        // Two subtitle tracks earn a row while the single audio track does not, and the subtitle
        // row lands at index 5 with its tracks in the order given.
        activity.playbackSettingCover.onPlayerEvent(-99032, tracks);
        assertEquals(6, activity.playbackSettingCover.rowAdapter.size());
        ListRow subtitleRow = (ListRow) activity.playbackSettingCover.rowAdapter.get(5);
        assertEquals(activity.getString(R.string.button_subtitle), subtitleRow.getHeaderItem().getName());
        assertEquals("Deutsch", ((PlayerOption.Option) subtitleRow.getAdapter().get(1)).getName());
    }

    @Test
    public void anUncaughtExceptionIsAppendedToTheCrashLog() {
        TVPlayBackActivity activity = loggedIn();
        // The crash handler appends to BoxTV.log in the app's files directory.
        File log = new File(activity.getFilesDir(), "BoxTV.log");
        // the handler ends the process after writing; the exit is refused here
        SecurityManager noExit = new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        };
        // JVMs that no longer allow a security manager throw UnsupportedOperationException; Assume
        // then skips the test instead of failing it.
        try {
            System.setSecurityManager(noExit);
        } catch (UnsupportedOperationException e) {
            Assume.assumeNoException(e);
        }
        try {
            // The default handler is called directly, on the current thread, so the write and the
            // toast happen before the refused exit.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                    new IllegalStateException("decoder lost"));
        } catch (SecurityException expected) {
            // System.exit refused
        } finally {
            // Cleared in finally so later tests can exit normally even if the handler throws
            // something else.
            System.setSecurityManager(null);
        }
        assertEquals("decoder lost", ShadowToast.getTextOfLatestToast());
        // The message is written followed by a newline, so the check includes "\n".
        assertTrue(readString(log).contains("decoder lost\n"));
    }

    /**
     * An unreadable or missing log turns into an AssertionError, which fails the test with the
     * cause.
     */
    private static String readString(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Builds a listing that starts daysAgo days before now, in seconds; daysAgo 3 gives now −
     * 259,200.
     */
    private static Epg listing(int daysAgo) {
        Epg epg = new Epg();
        epg.setTitle("day -" + daysAgo);
        epg.setStart_timestamp(String.valueOf(System.currentTimeMillis() / 1000 - daysAgo * 86400L));
        return epg;
    }

    /**
     * Runs the callback's success path directly on a fresh channel whose archive limit is
     * archiveDays, and returns the days it stored on that channel.
     */
    private static List<Week> weeks(TVPlayBackActivity activity, int archiveDays, Epg... listings) {
        PlaybackChannel channel = new PlaybackChannel();
        channel.setTv_archive_duration(archiveDays);
        EpgBean bean = new EpgBean();
        bean.setEpg_listings(new ArrayList<>(List.of(listings)));
        // Response is subclassed anonymously so a body can be supplied without a network call.
        new EpgLoadCallback(activity, channel, -1, 0).onSuccess(new Response<EpgBean>(bean, null, null) { });
        return channel.getWeeks();
    }

    @Test
    public void archiveDaysGoBackFromTodayUpToTheChannelsLimitAndStopAtAnEmptyDay() throws InterruptedException {
        TVPlayBackActivity activity = loggedIn();
        await(() -> !activity.exitOnBack);
        // listings of one day are grouped into that day, in start order
        List<Week> weeks = weeks(activity, 5, listing(0), listing(1), listing(3), listing(1));
        assertEquals(2, weeks.size());
        assertEquals(2, weeks.get(1).getEpgs().size());
        // A limit of 1 keeps only today, even though yesterday has a listing.
        assertEquals(1, weeks(activity, 1, listing(0), listing(1)).size());
        // No listing for today means the first day is already empty, so no days are kept.
        assertEquals(0, weeks(activity, 3, listing(1)).size());
    }
}
