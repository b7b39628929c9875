/*
 * Exercises the more-videos screen as a home tab opens it, with the host rule in place and a
 * landscape TV configuration. open passes a VideoBean that carries the tab's select id, click
 * scrolls a list so its target row exists before clicking it, and pressBack sends a BACK key-down.
 * After every action the tests await a new adapter size or visibility, because the list contents
 * arrive asynchronously and the assertions would otherwise see the earlier state. The counts
 * asserted below (8, 25, 42, 21, 10, 0) are what the API answers for each tab and filter
 * combination.
 */
package com.ixnolin.video.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppHost.await;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolin.video.bean.Category;
import com.ixnolin.video.bean.VideoBean;
import com.tv.playback.R;

import java.time.Duration;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.AppHost;

/** More videos against the server stand-in: type column and filter rows, filtering, paging, leaving. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class MoreVideoActivityTest {
    @Rule
    public final AppHost host = new AppHost().signedIn();
    /** As a tab of the home opens it: "video_more" is the tab, its select_id the category chosen first. */
    private static MoreVideoActivity open(int selectId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreVideoActivity.class)
                .putExtra("video_more", new VideoBean(selectId, selectId, "", "", ""));
        return Robolectric.buildActivity(MoreVideoActivity.class, intent).setup().get();
    }

    private static void click(RecyclerView list, int position) {
        // Scrolling first and idling 100 ms lets the layout pass bind the row. Without this,
        // findViewByPosition can return null for an off-screen position and the click would throw.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        list.getLayoutManager().findViewByPosition(position).performClick();
    }

    private static void pressBack(MoreVideoActivity activity) {
        // Only ACTION_DOWN is sent, so the screen must react to the down event alone. The 300 ms
        // idle lets posted dismiss or finish work run.
        long now = SystemClock.uptimeMillis();
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void theMoviesTabShowsTheTypeColumnTheFilterRowsAndItsMovies() throws InterruptedException {
        MoreVideoActivity activity = open(1);
        // The assertions that follow rely on the type column and the filter rows being filled by
        // the time the first videos are there.
        await(() -> activity.videoAdapter.size() > 0);
        assertEquals(6, activity.filterTypeAdapter.size());
        // With select id 1, entry 1 of the type column starts out selected. The map carries type
        // 1, with area and year left at 0.
        assertTrue(((Category) activity.filterTypeAdapter.get(1)).isSelected());
        assertEquals(2, activity.filterRowAdapter.size());
        assertTrue(activity.filterDialog.isShowing());
        assertEquals(Map.of("type", 1, "area", 0, "year", 0), activity.cateIdMap);
        assertEquals(8, activity.videoAdapter.size());
    }

    @Test
    public void filtersNarrowTheListAndPagingEndsAtTheLastPage() throws InterruptedException {
        MoreVideoActivity activity = open(0);
        await(() -> activity.videoAdapter.size() == 25);
        // There are two pages: 25 videos on the first and 17 more on the second, which gives the
        // 42 awaited next.
        assertEquals(2, activity.totalPages);
        activity.loadNextPage();
        await(() -> activity.videoAdapter.size() == 42);
        // Asking past totalPages starts no load. isLoading stays false and currentPage stays at 2.
        activity.loadNextPage();
        assertFalse(activity.isLoading);
        assertEquals(2, activity.currentPage);

        // Choosing type 5 reloads the list from its first page, which shrinks it to 21 videos.
        click(activity.mGridViewFilterType, 5);
        await(() -> activity.videoAdapter.size() == 21);
        // Each filter row holds its own nested category_list. Row 0 is the area row and row 1 the
        // year row, as the map keys below show. Position 2 in the area list is area id 12.
        RecyclerView areas = activity.filterGridView.getLayoutManager().findViewByPosition(0).findViewById(R.id.category_list);
        click(areas, 2);
        await(() -> activity.videoAdapter.size() == 10);
        assertEquals(Map.of("type", 5, "area", 12, "year", 0), activity.cateIdMap);

        RecyclerView years = activity.filterGridView.getLayoutManager().findViewByPosition(1).findViewById(R.id.category_list);
        click(years, 4);
        // A combination with no videos shows mTvNotData and empties the adapter instead of keeping
        // the previous page.
        await(() -> activity.mTvNotData.getVisibility() == View.VISIBLE);
        assertEquals(0, activity.videoAdapter.size());
    }

    @Test
    public void backClosesTheFiltersThenExitsOnTheSecondPress() throws InterruptedException {
        MoreVideoActivity activity = open(0);
        await(() -> activity.filterDialog.isShowing());
        // The first back only closes the filter dialog. The second does not finish the screen and
        // the third does, so leaving takes a double press once the dialog is closed.
        pressBack(activity);
        assertFalse(activity.filterDialog.isShowing());
        pressBack(activity);
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());

        // opened without a tab it leaves at once
        MoreVideoActivity none = Robolectric.buildActivity(MoreVideoActivity.class).setup().get();
        assertTrue(none.isFinishing());
    }
}
