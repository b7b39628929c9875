package com.ixnolin.video.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import api.http.HostInterceptor;
import app.storage.DatabaseManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.ApiServer;

/** The alternate detail screens as their callers start them: BakVideoDetailActivity and MovieDetailActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class OtherDetailActivitiesTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class,
                "com.tv.playback.com.squareup.picasso");
        server = new ApiServer();
        System.setProperty(HostInterceptor.HOST_PROPERTY, server.start());
    }

    @After
    public void stopServer() {
        System.clearProperty(HostInterceptor.HOST_PROPERTY);
        server.stop();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void bakDetailShowsTheVideoAndPlaysItsFirstEpisode() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BakVideoDetailActivity.class)
                .putExtra("video_id", 1001L);
        BakVideoDetailActivity activity = Robolectric.buildActivity(BakVideoDetailActivity.class, intent).setup().get();
        await(() -> activity.video != null && activity.recommendAdapter.size() > 0);
        assertEquals(3, activity.episodeGroupAdapter.size());
        assertTrue(activity.mVideo.getDataSource().getData().endsWith("/vod/1001/1.m3u8"));
        assertEquals(0, DatabaseManager.getInstance().getHistory(1001).getEpisode());
    }

    @Test
    public void movieDetailLoadsItsGroupLinkAndPlays() throws Exception {
        // the style-105 row hands on the item's URL
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailActivity.class)
                .putExtra("groupLinks", "http://portal.example/getVodInfoById?vod_id=1005");
        MovieDetailActivity activity = Robolectric.buildActivity(MovieDetailActivity.class, intent).setup().get();
        await(() -> activity.video != null && activity.recommendAdapter.size() > 0);
        assertEquals(4, activity.groupAdapter.size());
        assertTrue(activity.mVideo.getDataSource().getData().endsWith("/vod/1005/1.m3u8"));
    }
}
