/*
 * Opens the main detail screen by video id. The tests check the detail fields, the episode
 * grouping, playback start and resume from saved history, full-screen keys, the favourite toggle,
 * update feedback and the error path for an unknown id. open waits for both the video and the
 * recommendations, so every test starts from a fully loaded screen; playing reads the player's
 * data source URL. History and favourites are read straight from DatabaseManager, so the tests see
 * what the screen stored rather than what it displays.
 */
package com.ixnolin.video.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppHost.await;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;

import androidx.leanback.widget.ArrayObjectAdapter;
import org.robolectric.RuntimeEnvironment;

import app.storage.DatabaseManager;

import com.tv.playback.R;
import com.ixnolin.video.bean.History;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.VodContentApi;

import testing.AppHost;

/** The video detail against the API server stand-in: detail, playback and history, favourite, feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class VideoDetailActivityTest {
    @Rule
    public final AppHost host = new AppHost().signedIn();
    static VideoDetailActivity open(long videoId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("video_id", videoId);
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        await(() -> activity.video != null && activity.recommendAdapter.size() > 0);
        return activity;
    }

    /**
     * Copies the items out by index, so a whole adapter can be compared with List.of in one
     * assertion.
     */
    private static List<Object> items(ArrayObjectAdapter adapter) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < adapter.size(); i++) {
            items.add(adapter.get(i));
        }
        return items;
    }

    /** A click, then the main looper runs the click debouncer's re-enable as the next frame would. */
    private static void click(VideoDetailActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String playing(VideoDetailActivity activity) {
        return activity.mVideo.getDataSource().getData();
    }

    @Test
    public void detailShowsTheVideoItsEpisodeGroupsAndRecommendsAndPlaysTheFirstEpisode() throws Exception {
        VideoDetailActivity activity = open(1001);
        assertEquals("Minning Town(2021)", activity.video_name.getText().toString());
        // 23 episodes are split into groups of ten: 1-10, 11-20 and the remainder 21-23.
        assertEquals(List.of("1-10", "11-20", "21-23"), items(activity.episodeGroupAdapter));
        assertEquals(7, activity.recommendAdapter.size());
        assertTrue(playing(activity).endsWith("/vod/1001/1.m3u8"));
        // the first play saves the history row; position ticks update it
        assertEquals(0, DatabaseManager.getInstance().getHistory(1001).getEpisode());
        // Five seconds of looper time let the position ticks run, so the saved start position
        // moves past zero.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(DatabaseManager.getInstance().getHistory(1001).getStartPos() > 0);
    }

    @Test
    public void episodeGroupsOfTenEndWithTheRemainderOrAFullGroup() throws Exception {
        // 20 episodes end on a full group. 11 episodes leave one episode on its own, labelled "11"
        // rather than a range.
        assertEquals(List.of("1-10", "11-20"), items(open(1002).episodeGroupAdapter));
        assertEquals(List.of("1-10", "11"), items(open(4001).episodeGroupAdapter));
    }

    @Test
    public void reopeningResumesTheSavedEpisodeAtItsPosition() throws Exception {
        // The first open creates the history row. It is then rewritten to episode index 2 at 42
        // 000 ms, and the screen is finished before it opens again.
        VideoDetailActivity first = open(1003);
        History history = DatabaseManager.getInstance().getHistory(1003);
        history.setEpisode(2);
        history.setStartPos(42_000);
        DatabaseManager.getInstance().historyDao.update(history);
        first.finish();
        VideoDetailActivity again = open(1003);
        assertEquals(2, again.episodeIndex);
        // Episode indexes start at 0, so index 2 plays 3.m3u8.
        assertTrue(playing(again).endsWith("/vod/1003/3.m3u8"));
        assertEquals(42_000, again.startPosition);
    }

    @Test
    public void fullScreenKeysSeekOpenTheEpisodesAndTheSettings() throws Exception {
        VideoDetailActivity activity = open(1001);
        // The key checks below are made in full screen. The 3 s idle gives playback a position to
        // seek from.
        click(activity, R.id.full_screen);
        assertTrue(activity.isFullScreen);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        int before = activity.mVideo.getCurrentPosition();
        key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        // RIGHT must move at least 10 000 ms beyond the position read before the key.
        assertTrue(activity.mVideo.getCurrentPosition() >= before + 10_000);
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(activity.episodeCover.isContainerVisible());
        // Back closes the episode cover first instead of leaving full screen. The 1 s idle lets
        // the hide complete.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.episodeCover.isContainerVisible());
        // MENU in full screen opens the settings panel.
        key(activity, KeyEvent.KEYCODE_MENU);
        assertTrue(activity.settingCover.isPanelVisible());
    }

    private static void key(VideoDetailActivity activity, int code) {
        long now = SystemClock.uptimeMillis();
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
        // The 500 ms idle runs whatever the key posted, such as a seek or a cover change, before
        // the caller checks.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void favouriteTogglesTheFavouritesRow() throws Exception {
        VideoDetailActivity activity = open(2001);
        // Each click flips the favourite for 2001: the first adds the row and the second removes
        // it. The idle inside click re-enables the button between the two.
        click(activity, R.id.favorite);
        assertNotNull(DatabaseManager.getInstance().getFavorite(2001));
        click(activity, R.id.favorite);
        assertNull(DatabaseManager.getInstance().getFavorite(2001));
    }

    @Test
    public void requestingAnUpdateSendsFeedbackAndToastsTheReply() throws Exception {
        VideoDetailActivity activity = open(1004);
        // The entry is read at the index the list had before the click, so earlier entries do not
        // change which one is checked.
        int before = VodContentApi.get().feedback.size();
        click(activity, R.id.cl_update);
        await(() -> "Feedback received".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The recorded feedback carries video_id 1004, the video the screen was opened with.
        assertEquals(1004, VodContentApi.get().feedback.get(before).get("video_id").getAsInt());
    }

    @Test
    public void anUnknownVideoToastsTheServersMessageAndCloses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("video_id", 999L);
        // Id 999 is unknown to the API. The screen toasts the server's message and finishes
        // itself, so the test awaits isFinishing.
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        await(activity::isFinishing);
        assertEquals("video not found", ShadowToast.getTextOfLatestToast());
    }
}
