/*
 * Checks the older live screen, LivePlayActivity, and MainActivity's forwarding of a search
 * suggestion to TvLiveActivity. Every test runs with a signed-in AppHost and with LiveProvider
 * registered under the com.tv.playback authority, so channel suggestions can be queried through
 * the ContentResolver. Groups load after setup returns, so tests await currentChannel before
 * inspecting groups or pressing keys. press idles the looper after each key so delayed panel
 * changes have run before the checks.
 */
package com.garrarel.imlive.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppHost.await;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import com.box.imtv.data.LiveProvider;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.AppHost;

/** The older live screen against the stand-in's /l1, and MainActivity's hand-over. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class LivePlayActivityTest {
    @Rule
    public final AppHost host = new AppHost().signedIn();

    /**
     * Registers the provider before any test queries it; the authority must equal the one in the
     * content URI used by the search test.
     */
    @Before
    public void startServer() throws Exception {
        Robolectric.setupContentProvider(LiveProvider.class, "com.tv.playback");
    }

    @Test
    public void mainActivityHandsOverToTheLiveScreenWithTheSuggestion() {
        // The suggestion id arrives as the SearchManager extra; MainActivity copies it under the
        // same key into the TvLiveActivity intent and finishes.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID, 2001)).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TvLiveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2001, next.getIntExtra(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID, -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void groupsComeFromL1AndTheSuggestedChannelPlaysAndIsSearchable() throws InterruptedException {
        // The literal key equals SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID, so this is the extra
        // MainActivity forwards; channel 2002 must become current among three loaded groups.
        LivePlayActivity activity = Robolectric.buildActivity(LivePlayActivity.class,
                new Intent().putExtra("suggest_intent_data_id", 2002)).setup().get();
        await(() -> activity.currentChannel != null);
        assertEquals(3, activity.channelGroups.size());
        assertEquals(2002, activity.currentChannel.getTid());

        // The path ends in SUGGEST_URI_PATH_QUERY as search suggestions are requested, and the
        // query text goes in selectionArgs. The single match for tennis reports its channel id as
        // a string in the intent data id column.
        Uri search = Uri.parse("content://com.tv.playback/search/" + SearchManager.SUGGEST_URI_PATH_QUERY);
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(search, null, null, new String[]{"tennis"}, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("2003", cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID)));
        }
    }

    /** The panels start invisible, not gone (tv_live_player_layout), as the keys' checks expect. */
    @Test
    public void okOpensTheChannelListAndMenuTheSettings() throws InterruptedException {
        // With no extras the screen picks its default channel; the wait makes sure groups are
        // loaded before any key is handled.
        LivePlayActivity activity = Robolectric.buildActivity(LivePlayActivity.class, new Intent()).setup().get();
        await(() -> activity.currentChannel != null);
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(View.VISIBLE, activity.tvLeftChannelListLayout.getVisibility());
        // MENU first closes the list, then opens the settings
        press(activity, KeyEvent.KEYCODE_MENU);
        assertEquals(View.INVISIBLE, activity.tvLeftChannelListLayout.getVisibility());
        press(activity, KeyEvent.KEYCODE_MENU);
        assertEquals(View.VISIBLE, activity.tvRightSettingLayout.getVisibility());
    }

    @Test
    public void channelKeysWithNoGroupLoadedPlayNothing() {
        // the stand-in refuses /l1 to a device bound to no account, so no group ever loads
        AppHost.signIn("", "");
        // Built after signing in with empty credentials, so the group load fails; UP and DOWN must
        // then leave currentChannel null instead of indexing an empty group list.
        LivePlayActivity activity = Robolectric.buildActivity(LivePlayActivity.class, new Intent()).setup().get();
        press(activity, KeyEvent.KEYCODE_DPAD_UP);
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(activity.channelGroups.isEmpty());
        assertNull(activity.currentChannel);
    }

    /**
     * Sends a full down-up pair, then advances the main looper half a second so posted visibility
     * changes are applied before the caller checks them.
     */
    private static void press(LivePlayActivity activity, int key) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
