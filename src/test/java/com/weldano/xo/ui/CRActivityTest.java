/*
 * Opens CRActivity in a TV-qualified landscape configuration with a signed-in AppHost and checks
 * its tags and paging. The first page has 25 videos and the label 1/2. A second page adds 3 more,
 * a third request is refused at the last page, and a tag click reloads page one of that tag. The
 * test waits on adapter sizes because each load completes asynchronously.
 */
package com.weldano.xo.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppHost.await;

import com.ixnolin.video.bean.Category;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.AppHost;

/** The CR section against the server stand-in (its ":9966" URLs reach it through the host setting). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class CRActivityTest {
    @Rule
    public final AppHost host = new AppHost().signedIn();

    @Test
    public void tagsThenPagedVideosOfTheChosenTag() throws InterruptedException {
        CRActivity activity = Robolectric.buildActivity(CRActivity.class).setup().get();
        await(() -> activity.videoAdapter.size() == 25);
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < activity.tagAdapter.size(); i++) {
            tags.add(((Category) activity.tagAdapter.get(i)).getType_name_en());
        }
        assertEquals(List.of("All", "Classics", "Factual", "Animation"), tags);
        assertEquals("1/2", activity.page_info.getText().toString());

        activity.loadNextPage();
        await(() -> activity.videoAdapter.size() == 28);
        assertEquals("2/2", activity.page_info.getText().toString());
        // On the last page, loadNextPage starts nothing: loadingMore stays false and currentPage
        // stays at 2.
        activity.loadNextPage();
        assertFalse(activity.loadingMore);
        assertEquals(2, activity.currentPage);

        // A short idle lays out the tag list so that the view at position 3 exists to click.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        activity.tag_list.getLayoutManager().findViewByPosition(3).performClick();
        await(() -> activity.videoAdapter.size() == 3);
        assertEquals("1/1", activity.page_info.getText().toString());
    }
}
