/*
 * Drives the voice search screen under Robolectric. Each test builds a SearchActivity and feeds it
 * one recognized phrase through the latest shadow speech recognizer. It then checks the result
 * rows, the live-channel list, the activity that gets started and whether the screen finishes. A
 * signed-in AppHost rule supplies the account and the server the searches reach, and results are
 * waited for with await because they arrive after setup returns.
 */
package com.box.imtv.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppHost.await;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.SpeechRecognizer;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRow;

import app.storage.DatabaseManager;

import com.garrarel.imlive.activity.TvLiveActivity;
import com.garrarel.imlive.bean.LiveChannelItem;
import com.ixnolin.video.bean.Vod;
import com.ixnolin.video.ui.VideoDetailActivity;
import com.weldano.xo.ui.CRActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import testing.AppHost;

/**
 * The voice search screen against the API server stand-in; Robolectric's speech recognizer shadow
 * stands in for the device's recognizer service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class VoiceSearchTest {
    @Rule
    public final AppHost host = new AppHost().signedIn();

    /**
     * Runs before every test so that, once a SearchActivity is built, getLatestSpeechRecognizer in
     * heard finds a recognizer to deliver results to.
     */
    @Before
    public void installRecognizer() {
        AppHost.installSpeechRecognizer();
    }

    /**
     * Sends text as the only recognition result to the most recently created recognizer, so call
     * it right after building the activity it is meant for and before building another. It returns
     * the same activity so a build and a hearing fit in one expression.
     */
    private static SearchActivity heard(SearchActivity activity, String text) {
        Bundle results = new Bundle();
        // RESULTS_RECOGNITION carries an ArrayList of candidate strings; only one candidate is
        // given, so the screen has no alternative to pick.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(text)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        return activity;
    }

    @Test
    public void theSearchKeyOpensTheVoiceScreenWhoseResultListsTheMatchingVideos() throws Exception {
        CRActivity screen = Robolectric.buildActivity(CRActivity.class).setup().get();
        // the window calls this for the remote's search key
        screen.onSearchRequested();
        // onSearchRequested starts the search screen as a new activity; the captured intent is
        // reused to build SearchActivity with the same extras.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), opened.getComponent().getClassName());

        SearchActivity activity = heard(Robolectric.buildActivity(SearchActivity.class, opened).setup().get(), "中国");
        assertEquals("中国", activity.resultText.getText().toString());
        // The row is read only after await sees it; its header counts the two matching videos and
        // quotes the heard phrase.
        await(() -> activity.rowAdapter.size() > 0);
        ListRow row = (ListRow) activity.rowAdapter.get(0);
        assertEquals(2, row.getAdapter().size());
        assertEquals("2 results for “中国”", row.getHeaderItem().getName());
        assertEquals(View.VISIBLE, activity.liveResultGrid.getVisibility());

        // Idling lets the grid lay out its cards, since findViewByPosition returns null for a
        // position that has not been laid out yet.
        shadowOf(getMainLooper()).idle();
        // the focused card (inside the row's shadow wrapper) opens on OK
        ((ViewGroup) cards(activity.liveResultGrid).getLayoutManager().findViewByPosition(0)).getChildAt(0).requestFocus();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        // OK on the first card starts the detail screen with that video's vod id as the video_id
        // extra, and the search screen finishes itself.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(((Vod) row.getAdapter().get(0)).getVod_id(), detail.getLongExtra("video_id", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSpokenRequestIsSearchedWithoutItsLeadingPhrase() throws Exception {
        // The assertions pin the result to exactly one video, id 1003, for the word left after the
        // leading phrase.
        SearchActivity activity = heard(Robolectric.buildActivity(SearchActivity.class).setup().get(), "search for fanhua");
        await(() -> activity.rowAdapter.size() > 0);
        ListRow row = (ListRow) activity.rowAdapter.get(0);
        assertEquals(1, row.getAdapter().size());
        assertEquals(1003, ((Vod) row.getAdapter().get(0)).getVod_id());
    }

    /** The first row of cards in the result list. */
    private static HorizontalGridView cards(View view) {
        // Depth-first: returns the view itself if it is a HorizontalGridView, otherwise the first
        // match among its children in order. It returns null when the subtree has none; a view
        // that is not a ViewGroup ends the loop at once.
        if (view instanceof HorizontalGridView) {
            return (HorizontalGridView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            HorizontalGridView found = cards(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Builds an unsaved channel whose tid also fills two int arguments and ends its stream path.
     * Per the test below, a non-null password keeps it out of the results; the small tids used
     * here fit the int casts.
     */
    private static LiveChannelItem channel(long tid, String name, String password) {
        return new LiveChannelItem(null, tid, name, name, "", "http://live.example/" + tid, "", "",
                0, (int) tid, 1, 0, (int) tid, 0, password);
    }

    @Test
    public void channelsMatchInEitherScriptAndTheFirstOpensUnlessItIsTheOnlyOne() throws Exception {
        // Tid 3 is in traditional script, tids 1 and 2 in simplified, tid 2 carries a password,
        // and tid 4 matches only its own name.
        DatabaseManager.getInstance().liveChannelItemDao.insertInTx(Arrays.asList(channel(3, "中國衛視", null),
                channel(1, "中国新闻", null), channel(2, "中国电影", "1234"), channel(4, "体育", null)));
        SearchActivity activity = heard(Robolectric.buildActivity(SearchActivity.class).setup().get(), "中国");
        // Tids 1 and 3 match, ordered with tid 1 first. The first is started through
        // suggest_intent_data_id, but the screen stays open because there was a choice.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TvLiveActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("suggest_intent_data_id", 0));
        assertEquals(2, activity.liveAdapter.size());
        assertEquals(3, ((LiveChannelItem) activity.liveAdapter.get(1)).getTid());
        assertFalse(activity.isFinishing());

        // With tid 4 as the only match, the screen starts it and finishes itself.
        SearchActivity single = heard(Robolectric.buildActivity(SearchActivity.class).setup().get(), "体育");
        assertEquals(4, shadowOf(single).getNextStartedActivity().getIntExtra("suggest_intent_data_id", 0));
        assertTrue(single.isFinishing());
    }

    @Test
    public void eightSecondsWithoutAKeyCloseTheScreen() {
        // Seven idle seconds, then a key restarts the countdown: seven seconds later the screen is
        // still open, and the eighth second closes it. The key times come from uptimeMillis, which
        // follows the looper's advanced clock.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        long now = SystemClock.uptimeMillis();
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, 0));
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertFalse(activity.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }
}
