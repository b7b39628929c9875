/*
 * Starts the two other detail screens with the extras their callers pass. Each test checks that
 * the screen loads its video, fills its adapters and points the player at the first episode's
 * m3u8. BakVideoDetailActivity takes a numeric video_id. MovieDetailActivity takes a full
 * groupLinks URL whose vod_id parameter names the video. Both waits cover the video and the
 * recommendations, which arrive asynchronously after setup.
 */
package com.ixnolin.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.AppHost.await;

import android.content.Intent;

import app.storage.DatabaseManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.AppHost;

/** The alternate detail screens as their callers start them: BakVideoDetailActivity and MovieDetailActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class OtherDetailActivitiesTest {
    @Rule
    public final AppHost host = new AppHost().signedIn();

    @Test
    public void bakDetailShowsTheVideoAndPlaysItsFirstEpisode() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BakVideoDetailActivity.class)
                .putExtra("video_id", 1001L);
        BakVideoDetailActivity activity = Robolectric.buildActivity(BakVideoDetailActivity.class, intent).setup().get();
        await(() -> activity.video != null && activity.recommendAdapter.size() > 0);
        // Video 1001 splits into three episode groups, the same grouping the main detail test
        // checks label by label.
        assertEquals(3, activity.episodeGroupAdapter.size());
        assertTrue(activity.mVideo.getDataSource().getData().endsWith("/vod/1001/1.m3u8"));
        // Starting playback at episode index 0 records that episode in the history row for 1001.
        assertEquals(0, DatabaseManager.getInstance().getHistory(1001).getEpisode());
    }

    @Test
    public void movieDetailLoadsItsGroupLinkAndPlays() throws Exception {
        // the style-105 row hands on the item's URL
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailActivity.class)
                .putExtra("groupLinks", "http://portal.example/getVodInfoById?vod_id=1005");
        MovieDetailActivity activity = Robolectric.buildActivity(MovieDetailActivity.class, intent).setup().get();
        await(() -> activity.video != null && activity.recommendAdapter.size() > 0);
        // Video 1005 is expected to show four groups on this screen, and playback starts from its
        // first file.
        assertEquals(4, activity.groupAdapter.size());
        assertTrue(activity.mVideo.getDataSource().getData().endsWith("/vod/1005/1.m3u8"));
    }
}
