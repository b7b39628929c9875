/*
 * Clears the DatabaseManager singleton before each test so getInstance opens a new session on that
 * test's database. The tests cover history order and updates, live channels by group and by
 * search, and the palette and favourite tables through their DAOs. The sleeps keep successive
 * history writes apart in time for the newest-first order.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.box.imtv.bean.PaletteValue;
import com.garrarel.imlive.bean.LiveChannelItem;
import com.garrarel.imlive.bean.LiveFavorite;
import com.ixnolin.video.bean.History;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The queries the screens rest on, on Robolectric's SQLite through the app's greenDAO session. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {
    private DatabaseManager db;

    @Before
    public void open() {
        // Without this, getInstance would hand back the previous test's instance instead of one on
        // this test's database.
        DatabaseManager.instance = null;
        db = DatabaseManager.getInstance();
    }

    private static History history(long id, String title) {
        History history = new History();
        history.setId(id);
        history.setTitle(title);
        return history;
    }

    @Test
    public void historyIsNewestFirstAndUpdatesMoveAnEntryUp() throws InterruptedException {
        db.saveHistory(history(1, "First"));
        Thread.sleep(5);
        db.saveHistory(history(2, "Second"));
        assertEquals(Arrays.asList(2L, 1L), ids(db.loadHistory()));

        Thread.sleep(5);
        // Updating entry 1 moves it to the front, so the order follows the latest write, not the
        // id.
        db.updateHistoryStartPos(1, 42000);
        assertEquals(Arrays.asList(1L, 2L), ids(db.loadHistory()));
        assertEquals(42000, db.getHistory(1).getStartPos());

        // An unknown id changes nothing and raises nothing; the list that follows still holds id
        // 1.
        db.updateHistoryStartPos(99, 1);
        db.deleteHistory(2);
        assertEquals(Arrays.asList(1L), ids(db.loadHistory()));
        assertNull(db.getHistory(2));
    }

    private static List<Long> ids(List<History> list) {
        List<Long> ids = new ArrayList<>();
        for (History history : list) {
            ids.add(history.getId());
        }
        return ids;
    }

    private static LiveChannelItem channel(long tid, String name, int group, int index, String password) {
        return new LiveChannelItem(null, tid, name, name, "", "http://live.example/" + tid, name.toLowerCase(), "",
                0, index, group, 0, (int) tid, 0, password);
    }

    @Test
    public void channelsComeByGroupInOrderAndSearchSkipsLockedOnes() {
        // Group 1 is inserted with index 1 before index 0, so the load has to sort by index to
        // pass.
        db.liveChannelItemDao.insertInTx(Arrays.asList(
                channel(11, "News B", 1, 1, null), channel(10, "News A", 1, 0, null),
                channel(20, "Sport News", 2, 0, null), channel(21, "Late News", 2, 1, "1234")));

        List<LiveChannelItem> group = db.loadLiveChannels(1);
        assertEquals(2, group.size());
        assertEquals("News A", group.get(0).getName());
        assertEquals("News B", group.get(1).getName());

        // Four names contain News, but the password-protected Late News is left out, giving 3.
        List<LiveChannelItem> found = db.searchLiveChannels("News");
        assertEquals(3, found.size());
        for (LiveChannelItem item : found) {
            assertFalse(item.getName().equals("Late News"));
        }
    }

    @Test
    public void shortNamedDaosStoreAndFindTheirRows() {
        // Both writes use the same URL, so insertOrReplace keeps the second, and 0xff303030 is
        // read back.
        db.paletteValueDao.insertOrReplace(new PaletteValue("http://img/1.png", 0xff101010, 0xff202020));
        db.paletteValueDao.insertOrReplace(new PaletteValue("http://img/1.png", 0xff303030, 0xff404040));
        PaletteValue value = db.getPaletteValue("http://img/1.png");
        assertEquals(0xff303030, value.getMostDarkRgb());
        assertNull(db.getPaletteValue("http://img/2.png"));

        LiveFavorite favorite = new LiveFavorite();
        favorite.setTid(7);
        favorite.setName("Fav");
        favorite.setIsFav(1);
        db.liveFavoriteDao.insert(favorite);
        assertTrue(db.isLiveFavorite(7));
        // Removal goes by tid, the same key isLiveFavorite checks.
        db.removeLiveFavorite(7);
        assertFalse(db.isLiveFavorite(7));
    }
}
