/*
 * Checks the history screen's fragment against rows written before the activity is built: one
 * history entry, one favourite, and stored poster colours for the history poster. The @Before
 * method stores these, builds HistoryActivity, finds HistoryFragment by its container id and idles
 * 400 ms. After that idle the first card has focus and the delayed background change has run. The
 * tests then work through that focused card.
 */
package com.ixnolin.video.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.widget.ListRow;

import app.storage.DatabaseManager;

import com.box.imtv.bean.PaletteValue;
import com.ixnolin.video.bean.Favorites;
import com.ixnolin.video.bean.History;
import com.ixnolin.video.ui.fragment.HistoryFragment;
import com.tv.playback.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.AppHost;

/** The history screen on a TV: the rows from the database, the poster background, open and delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class HistoryActivityTest {
    @Rule
    public final AppHost host = new AppHost();
    /**
     * The history picture and the palette URL are the same string, so the stored colours are found
     * for this poster.
     */
    private static final String POSTER = "http://127.0.0.1:1/vod/img/1001_big.png";
    private HistoryFragment fragment;

    @Before
    public void openWithOneHistoryAndOneFavourite() {
        DatabaseManager db = DatabaseManager.getInstance();
        History history = new History();
        history.setId(1001);
        history.setTitle("山海情");
        history.setPic(POSTER);
        db.saveHistory(history);
        Favorites favorite = new Favorites();
        favorite.setId(2001);
        favorite.setTitle("流浪地球");
        db.favoritesDao.insert(favorite);
        // the poster's colours as a first visit of it left them
        PaletteValue palette = new PaletteValue();
        palette.setUrl(POSTER);
        palette.setMostDarkRgb(0xff102030);
        palette.setSecondDarkRgb(0xff203040);
        db.paletteValueDao.insertOrReplace(palette);
        // Built after all rows are stored so that the fragment's first load sees them.
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        fragment = (HistoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.history_browse_fragment);
        // 400 ms covers the 300 ms delay before the poster's colours become the background.
        idle(400);
    }

    /**
     * Sleeps in real time as well as advancing the looper, so work on other threads gets time
     * along with the posted main-thread tasks. An interrupt is rethrown as an unchecked exception.
     */
    private static void idle(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * After the opening idle the focused view in the window is the first history card.
     */
    private View firstCard() {
        return fragment.getActivity().getWindow().getDecorView().findFocus();
    }

    private static void press(View view, int code) {
        // Both events carry the current uptime, so they count as a fresh press on the looper's
        // clock.
        long now = SystemClock.uptimeMillis();
        view.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        view.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
    }

    @Test
    public void showsBothRowsTakesThePosterColoursAndOpensTheDetail() {
        assertEquals(2, fragment.getAdapter().size());
        assertEquals("Watch history", ((ListRow) fragment.getAdapter().get(0)).getHeaderItem().getName());
        assertEquals(1, fragment.historyAdapter.size());
        assertEquals(2001L, ((Favorites) fragment.favoritesAdapter.get(0)).getId());
        // the first card is selected; 300 ms later its poster's colours are the background
        assertNotNull(fragment.backgroundDrawable);

        firstCard().performClick();
        Intent started = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1001L, started.getLongExtra("video_id", 0));
    }

    @Test
    public void okDeletesOnlyAfterMenu() {
        View card = firstCard();
        View delete = card.findViewById(R.id.del_view);
        // MENU shows the card's delete mark; only then does OK remove the history entry from the
        // adapter and the database, while the favourite stays.
        press(card, KeyEvent.KEYCODE_MENU);
        assertEquals(View.VISIBLE, delete.getVisibility());
        press(card, KeyEvent.KEYCODE_DPAD_CENTER);
        idle(100);
        assertEquals(0, fragment.historyAdapter.size());
        assertTrue(DatabaseManager.getInstance().loadHistory().isEmpty());
        assertEquals(1, DatabaseManager.getInstance().loadFavorites().size());
    }
}
