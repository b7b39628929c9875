package com.tv.playback.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.test.platform.app.InstrumentationRegistry;

import api.RequestParams;
import api.http.HostInterceptor;

import com.box.imtv.App;
import com.tv.playback.bean.PlaybackCategory;
import com.tv.playback.bean.PlaybackChannel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ApiServer;

/** The launcher against the API server stand-in: first load, another category, and the unbound device. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class TVPlayBackActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        server = new ApiServer();
        System.setProperty(HostInterceptor.HOST_PROPERTY, server.start());
    }

    @After
    public void stopServer() {
        System.clearProperty(HostInterceptor.HOST_PROPERTY);
        server.stop();
    }

    /** Lets the HTTP threads answer and the main looper run until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static List<String> names(ArrayObjectAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.size(); i++) {
            Object item = adapter.get(i);
            names.add(item instanceof PlaybackCategory ? ((PlaybackCategory) item).getCategory_name()
                    : ((PlaybackChannel) item).getName());
        }
        return names;
    }

    private static TVPlayBackActivity loggedIn() {
        // as left by a login: the account and its password are in the preference store and App
        // has read them as its onCreate does
        c.p.a.g_2.b("device_account", "10086");
        c.p.a.g_2.b("device_pwd", "246810");
        RequestParams.account = App.account = "10086";
        App.setPassword("246810");
        return Robolectric.buildActivity(TVPlayBackActivity.class).setup().get();
    }

    @Test
    public void firstLoadListsTheServedCategoriesAndChannelsAndPlays() throws InterruptedException {
        TVPlayBackActivity activity = loggedIn();
        await(() -> !activity.exitOnBack);
        assertEquals(List.of("News", "Sports", "Movies"), names(activity.categoryAdapter));
        assertEquals(List.of("News One", "World News"), names(activity.channelAdapter));
        assertEquals(3, activity.weekAdapter.size());
        assertEquals(6, activity.epgAdapter.size());
        assertEquals("Night Replay", activity.currentEpg.getTitle());
        assertTrue(activity.mPlayer.getDataSource().getData().contains("/timeshift/10086/"));
    }

    @Test
    public void focusingAnotherCategoryShowsItsChannels() throws InterruptedException {
        TVPlayBackActivity activity = loggedIn();
        await(() -> !activity.exitOnBack);
        activity.mListCategoryList.setSelectedPosition(1);
        shadowOf(getMainLooper()).idle();
        activity.mListCategoryList.getLayoutManager().findViewByPosition(1).requestFocus();
        await(() -> activity.focusedCategoryIndex == 1);
        assertEquals(List.of("Sport Live", "Football TV"), names(activity.channelAdapter));
    }

    @Test
    public void unboundDeviceShowsTheServersMessage() throws InterruptedException {
        RequestParams.account = App.account = "";
        App.setPassword("");
        TVPlayBackActivity activity = Robolectric.buildActivity(TVPlayBackActivity.class).setup().get();
        await(() -> activity.mTvGuideTip.getText().toString().contains("log in first"));
        assertEquals(0, activity.categoryAdapter.size());
        assertTrue(activity.exitOnBack);
    }
}
