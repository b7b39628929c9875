/*
 * Runs the video home, IMActivity, against the server with a signed-in AppHost and checks what its
 * pages show. home builds the activity and waits for the pager adapter. page finds a tab by id,
 * turns the pager to it and waits for its fragment and rows, which are created later. clickTab
 * calls the tab grid's click listener directly and returns the activity started, or null. Loading
 * the live and catch-up pages writes database tables, which the tests check before and after.
 */
package com.ixnolin.video.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppHost.await;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;

import api.RequestParams;

import app.ad.AdBundle;
import app.detail.IMItemBridgeAdapter;
import app.dialog.KefuDialog;
import app.storage.DatabaseManager;
import app.ui.util.ApiUrls;

import com.box.imtv.App;
import com.garrarel.imlive.activity.TvLiveActivity;
import com.garrarel.imlive.bean.LiveChannelGroup;
import com.ixnolin.video.bean.Footer;
import com.ixnolin.video.bean.TypeScrollText;
import com.ixnolin.video.bean.TypeSeven;
import com.ixnolin.video.bean.VideoBean;
import com.ixnolin.video.presenter.ViewOneContentPresenter;
import com.ixnolin.video.presenter.ViewSixContentPresenter;
import com.ixnolin.video.ui.fragment.HomeFragment;
import com.orhanobut.hawk.Hawk;
import com.tv.playback.R;
import com.tv.playback.ui.TVPlayBackActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.AppHost;

/** The video home against the API server stand-in: its tabs, the rows of each kind of page and the tab clicks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class IMActivityTest {
    @Rule
    public final AppHost host = new AppHost().signedIn();
    private static IMActivity home() throws InterruptedException {
        IMActivity activity = Robolectric.buildActivity(IMActivity.class).setup().get();
        await(() -> activity.homePagerAdapter != null);
        return activity;
    }

    /** Turns the pager to the tab with this id and waits for its rows. */
    private static HomeFragment page(IMActivity activity, int id) throws InterruptedException {
        // Walks videoBeans until the id matches; an id that is not present runs past the end and
        // get throws.
        int index = 0;
        while (activity.homePagerAdapter.videoBeans.get(index).getId() != id) {
            index++;
        }
        activity.mViewPager.setCurrentItem(index, false);
        // Copied into a final local because the lambdas below cannot capture the changing index.
        int position = index;
        await(() -> activity.homePagerAdapter.fragments.get(position) != null);
        HomeFragment fragment = (HomeFragment) activity.homePagerAdapter.fragments.get(position);
        await(() -> fragment.rowAdapter != null && fragment.rowAdapter.size() > 0);
        return fragment;
    }

    /**
     * Calls the listener for each tab with a matching id, passing null views. Idling lets a posted
     * start run before the next started activity is read; that read is null if nothing started.
     */
    private static Intent clickTab(IMActivity activity, int id) {
        for (int i = 0; i < activity.tabAdapter.size(); i++) {
            VideoBean tab = (VideoBean) activity.tabAdapter.get(i);
            if (tab.getId() == id) {
                ((IMItemBridgeAdapter) activity.tab_grid.getAdapter()).getItemClickListener().onItemClick(null, null, tab, i);
            }
        }
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tabsAreTheServedCategoriesWithTheLockedOneHidden() throws InterruptedException {
        IMActivity activity = home();
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < activity.tabAdapter.size(); i++) {
            tabs.add(((VideoBean) activity.tabAdapter.get(i)).getTitle());
        }
        assertEquals(List.of("Home", "Live TV", "Catch-up", "Movies", "Series"), tabs);
        // the locked category keeps its page but waits in channelMap under its pwd
        assertEquals(6, activity.homePagerAdapter.getCount());
        assertEquals("Private", activity.channelMap.get("8888").getTitle());
        // on this flavour a long press reveals nothing
        activity.tab_grid.performLongClick();
        assertEquals(5, activity.tabAdapter.size());
        // channelsLoaded stays false because the long press revealed no hidden category.
        assertFalse(activity.channelsLoaded);
        // an ordinary category tab opens its video list
        Intent more = clickTab(activity, 1);
        assertEquals(MoreVideoActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(1, ((VideoBean) more.getSerializableExtra("video_more")).getId());
    }

    @Test
    public void categoryRowsFollowTheirStyleIdsAndEndWithTheFooter() throws InterruptedException {
        HomeFragment fragment = page(home(), 1);
        // The footer is appended last, so waiting for it means every row of the page has been
        // built.
        await(() -> fragment.rowAdapter.get(fragment.rowAdapter.size() - 1) instanceof Footer);
        ArrayObjectAdapter rows = fragment.rowAdapter;
        // 101 -> ViewOne with four posters, 106 -> ViewSix with six (ten from ten videos), 107 -> TypeSeven with
        // five; 104 wants six videos and has two, so it makes no row
        assertEquals(4, rows.size());
        ArrayObjectAdapter first = (ArrayObjectAdapter) ((ListRow) rows.get(0)).getAdapter();
        assertTrue(first.getPresenter(first.get(0)) instanceof ViewOneContentPresenter);
        assertEquals(4, first.size());
        ArrayObjectAdapter second = (ArrayObjectAdapter) ((ListRow) rows.get(1)).getAdapter();
        assertTrue(second.getPresenter(second.get(0)) instanceof ViewSixContentPresenter);
        assertEquals(6, second.size());
        assertEquals(5, ((TypeSeven) rows.get(2)).getWidgetsBeanList().size());
        assertTrue(rows.get(3) instanceof Footer);
    }

    @Test
    public void liveTabWritesTheLiveTablesAndTheirVersionShowsOpenGroupsAndOpensLiveTv() throws InterruptedException {
        IMActivity activity = home();
        // nothing in the live tables yet: the tab opens nothing
        assertNull(clickTab(activity, -2));
        HomeFragment fragment = page(activity, -2);
        // Loading the page stores three groups, the locked one included. Headers add each group's
        // channel count in parentheses.
        await(() -> DatabaseManager.getInstance().loadLiveChannelGroups().size() == 3);
        // the locked group is stored but gets no row
        assertEquals("News (2)", ((ListRow) fragment.rowAdapter.get(0)).getHeaderItem().getName());
        assertEquals("Sports (3)", ((ListRow) fragment.rowAdapter.get(1)).getHeaderItem().getName());
        assertTrue(fragment.rowAdapter.get(2) instanceof Footer);
        assertEquals(3, DatabaseManager.getInstance().loadLiveChannels(1).size());
        assertEquals(TvLiveActivity.class.getName(), clickTab(activity, -2).getComponent().getClassName());
        // the server's version is kept: the next load is answered "unchanged" and lists the stored groups
        assertEquals("live-3", Hawk.get("live_channel_version_hash", ""));
        // Renaming a stored group shows where the second page's rows come from: with the version
        // unchanged, its header reads the stored name.
        LiveChannelGroup news = DatabaseManager.getInstance().loadLiveChannelGroups().get(0);
        news.setGroupNameEn("Stored news");
        DatabaseManager.getInstance().liveChannelGroupDao.update(news);
        HomeFragment again = page(home(), -2);
        assertEquals("Stored news (2)", ((ListRow) again.rowAdapter.get(0)).getHeaderItem().getName());
    }

    @Test
    public void playbackTabWritesThePlaybackTableAndOpensCatchUp() throws InterruptedException {
        IMActivity activity = home();
        // As with live, the catch-up tab starts nothing until its page has stored the three
        // playback categories.
        assertNull(clickTab(activity, -3));
        HomeFragment fragment = page(activity, -3);
        await(() -> fragment.rowAdapter.get(fragment.rowAdapter.size() - 1) instanceof Footer);
        assertEquals("News (2)", ((ListRow) fragment.rowAdapter.get(0)).getHeaderItem().getName());
        // Three category rows plus the footer.
        assertEquals(4, fragment.rowAdapter.size());
        assertEquals(3, DatabaseManager.getInstance().playbackCategoryDao.queryBuilder().list().size());
        assertEquals(TVPlayBackActivity.class.getName(), clickTab(activity, -3).getComponent().getClassName());
    }

    @Test
    public void homeIsRefusedWithoutAValidAccountWithTheServersMessageOrDialog() throws InterruptedException {
        // Clearing the account in both RequestParams and App makes the login go out with empty
        // credentials. The server's message appears as a toast and no tabs are added.
        RequestParams.account = App.account = "";
        App.setPassword("");
        IMActivity activity = Robolectric.buildActivity(IMActivity.class).setup().get();
        await(() -> "Unknown account".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, activity.tabAdapter.size());
        // an account whose end time has passed (the stand-in's second) gets the customer-service dialog
        AppHost.signIn("10010", "135790");
        // No reference is kept; only the dialog this activity shows is checked.
        Robolectric.buildActivity(IMActivity.class).setup();
        await(() -> ShadowDialog.getLatestDialog() instanceof KefuDialog);
    }

    @Test
    public void homeTabShowsTheAccountsScrollingTextAndBanner() throws InterruptedException {
        IMActivity first = home();
        // Loading the login URL fills App.instance.homeAd, and a second home built afterwards has
        // that ad to show on its home tab.
        first.loadAccount(ApiUrls.getLoginUrl(), false);
        await(() -> App.instance.homeAd != null);
        HomeFragment fragment = page(home(), -1);
        // Two rows: the scrolling text first, then the banner bundle.
        assertEquals(2, fragment.rowAdapter.size());
        assertEquals("Welcome to the video home: new films every Friday",
                ((TypeScrollText) fragment.rowAdapter.get(0)).getAD().getContent());
        AdBundle ads = (AdBundle) fragment.rowAdapter.get(1);
        assertEquals("5", ads.ad.getUrl());
        assertEquals(1, ads.ads.size());
        // the banner's picture is loaded over its placeholder
        await(() -> fragment.getView().findViewById(R.id.iv_picture_ad) != null);
        ImageView picture = fragment.getView().findViewById(R.id.iv_picture_ad);
        // The banner drawable's bitmap is compared with the placeholder's using sameAs until they
        // differ, meaning the loaded picture has replaced it.
        Bitmap placeholder = ((BitmapDrawable) picture.getContext().getDrawable(R.drawable.bg_shape_default)).getBitmap();
        await(() -> !((BitmapDrawable) picture.getDrawable()).getBitmap().sameAs(placeholder));
    }
}
