/*
 * Builds the video home: initData wires the tab row to its adapter and selection listener, then
 * loadHomeData asks the server for categories and HomeDataCallback fills the tabs and the pager.
 * Tab selection turns the pager through tabSelectedListener, which records the position in
 * currentTabPosition and the static savedTabIndex. Pages ask for the title bar to show or hide
 * through onUriRequested. onBackPressed handles Back in steps, with exitPending and a delayed
 * reset forming a two-second window for a second press; onDestroy removes the reset, the listener
 * and the pending request.
 */
package com.ixnolin.video.ui;

import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.detail.HomeDataCallback;
import app.detail.IMItemBridgeAdapter;
import app.detail.VideoLongClickListener;
import app.ui.util.ApiUrls;
import app.ui.util.PrefUtils;

import com.box.imtv.base.BaseActivity;
import com.box.imtv.bean.Header;
import com.ixnolin.video.adapter.HomeViewPagerAdapter;
import com.ixnolin.video.bean.VideoBean;
import com.ixnolin.video.presenter.TitlePresenter;
import com.ixnolin.video.ui.fragment.HomeFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.tv.playback.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Video home: a row of category tabs loaded from the server over a pager that holds one
 * HomeFragment per category. Selecting a tab turns the pager and turning the pager selects the
 * tab; the title bar (app name and tabs) hides while the page content scrolls down and comes back
 * at its top.
 */
public class IMActivity extends BaseActivity implements HomeFragment.OnFragmentInteractionListener {

    /** The last selected tab; kept across instances so a new home opens on the same tab. */
    public static int savedTabIndex = 0;

    /**
     * Log tag for onUriRequested.
     */
    public String logTag = IMActivity.class.getSimpleName();
    /** True until the pager reports its first page change. */
    public boolean firstLaunch = true;
    /** True once a long press has added the locked categories to the tab row. */
    public boolean channelsLoaded = false;
    /**
     * Starts at 0, so a first selection of tab 0 leaves the pager as it is.
     */
    public int currentTabPosition = 0;

    public HorizontalGridView tab_grid;
    public ArrayObjectAdapter tabAdapter;
    /** Categories that carry a pwd, by pwd; they stay out of the tab row until a long press. */
    public Map<String, VideoBean> channelMap = new LinkedHashMap<>();
    public ViewPager mViewPager;
    public HomeViewPagerAdapter homePagerAdapter;
    /** The title bar: app name and tab row. */
    public Group mGroup;

    /** Set by the first back press; a second one within two seconds leaves the home. */
    public boolean exitPending = false;
    /**
     * A main-thread handler that runs exitResetTask; onDestroy removes the task so the reset never
     * outlives the activity.
     */
    public final Handler exitHandler = new Handler(Looper.getMainLooper());
    public final Runnable exitResetTask = new Runnable() {
        @Override
        public void run() {
            exitPending = false;
        }
    };

    /**
     * The tabs that precede the server's categories on the flavors with live TV and catch-up
     * playback: the ad page (-1), live TV (-2) and playback (-3). HomeFragment and
     * IMItemBridgeAdapter tell them apart by these ids.
     */
    public static Collection<VideoBean> createDefaultTabs(IMActivity activity) {
        // Each call builds a new list with the tabs in this order: home, live, playback.
        List<VideoBean> tabs = new ArrayList<>();
        String home = activity.getString(R.string.video_home_tab_home);
        String live = activity.getString(R.string.live);
        String playback = activity.getString(R.string.video_home_tab_playback);
        tabs.add(new VideoBean(-1, 0, home, home, ""));
        tabs.add(new VideoBean(-2, 0, live, live, ""));
        tabs.add(new VideoBean(-3, 0, playback, playback, ""));
        return tabs;
    }

    /** A newly selected tab turns the pager to the page at the same position. */
    public final OnChildViewHolderSelectedListener tabSelectedListener = new OnChildViewHolderSelectedListener() {
        @Override
        public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
            super.onChildViewHolderSelected(parent, child, position, subposition);
            // Positions the pager has no page for are ignored, such as -1 when nothing is selected
            // or a tab whose page does not exist yet, so the pager is never asked for a missing
            // page.
            if (position < 0 || homePagerAdapter == null || position >= homePagerAdapter.getCount()) {
                return;
            }
            // Selecting the current tab again does nothing.
            if (position != currentTabPosition) {
                currentTabPosition = position;
                savedTabIndex = position;
                // The first turn, made while the saved tab is restored, jumps without scrolling.
                mViewPager.setCurrentItem(position, !firstLaunch);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.type_home_layout;
    }

    @Override
    public void initData() {
        // Views are looked up and the tab row's adapter and listener set before loadHomeData,
        // because the callback fills that adapter when the reply arrives.
        tab_grid = (HorizontalGridView) findViewById(R.id.home_tab_grid);
        mViewPager = (ViewPager) findViewById(R.id.home_view_pager);
        mGroup = (Group) findViewById(R.id.home_title_group);

        tabAdapter = new ArrayObjectAdapter(new TitlePresenter());
        IMItemBridgeAdapter bridgeAdapter = new IMItemBridgeAdapter(this, tabAdapter);
        tab_grid.setAdapter(bridgeAdapter);
        tab_grid.setHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.px20));
        // Tabs grow slightly when focused; false leaves out dimming.
        FocusHighlightHelper.setupBrowseItemFocusHighlight(bridgeAdapter, FocusHighlight.ZOOM_FACTOR_SMALL, false);
        tab_grid.addOnChildViewHolderSelectedListener(tabSelectedListener);
        tab_grid.setOnLongClickListener(new VideoLongClickListener(this));

        loadHomeData();
    }

    /** Requests the home categories; HomeDataCallback fills the tab row and the pager. */
    public void loadHomeData() {
        showLoading();
        String url = ApiUrls.baseUrl + "/getIndexCateList";
        new GetRequest<Header<List<VideoBean>>>(url)
                .tag(this)
                .execute(new HomeDataCallback(this));
    }

    /** Reloads the categories when the network comes back after a load that brought no tabs. */
    @Override
    public void onNetworkAvailable(NetworkInfo networkInfo) {
        // E.g. a start without network leaves the tab row empty; when the network returns and no
        // load is showing, the request is made again. Once any tab exists, this does nothing.
        boolean loading = loadingDialog != null && loadingDialog.isShowing();
        if (tabAdapter != null && tabAdapter.size() == 0 && !loading) {
            loadHomeData();
        }
    }

    @Override
    public void onUriRequested(Uri uri) {
        PrefUtils.logChunked(logTag, "[Ciel_Debug] onUriRequested: " + uri, false);
        if (mGroup == null || uri == null) {
            return;
        }
        // Only the two requests below act on the title bar; any other Uri is ignored.
        String request = uri.toString();
        if ("uriShowTitle".equals(request)) {
            if (mGroup.getVisibility() != View.VISIBLE) {
                mGroup.setVisibility(View.VISIBLE);
            }
        } else if ("uriHideTitle".equals(request)) {
            if (mGroup.getVisibility() == View.VISIBLE) {
                // GONE, so the hidden bar takes no layout space; the visibility checks skip
                // changes that would do nothing.
                mGroup.setVisibility(View.GONE);
            }
        }
    }

    /** The page shown now, or null before the pager has one. */
    public HomeFragment getCurrentPage() {
        if (homePagerAdapter == null) {
            return null;
        }
        // Relies on the adapter's fragments list lining up with pager positions; a page that is
        // not a HomeFragment yields null.
        Fragment fragment = homePagerAdapter.fragments.get(mViewPager.getCurrentItem());
        return fragment instanceof HomeFragment ? (HomeFragment) fragment : null;
    }

    /**
     * Back first brings a scrolled page back to its top and the focus to the tabs; from the tabs
     * it shows the exit dialog where the flavor has one, else it asks for a second press.
     */
    @Override
    public void onBackPressed() {
        HomeFragment page = getCurrentPage();
        if (page != null && page.contentGrid != null && page.contentGrid.hasFocus()) {
            // The grid shows the title bar again and hands the focus to the tab row.
            page.contentGrid.backToTop();
            return;
        }
        // When showDialogIfEnabled reports true, it has taken the press.
        if (showDialogIfEnabled()) {
            return;
        }
        // The first press shows the hint, opens the window and schedules its close in 2000 ms; a
        // second press inside the window reaches super and leaves, and a press after it starts
        // over.
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(this, getResources().getString(R.string.exit_hint), Toast.LENGTH_SHORT).show();
            exitHandler.postDelayed(exitResetTask, 2000);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Removes the pending reset and the listener so neither runs on a destroyed activity.
        exitHandler.removeCallbacks(exitResetTask);
        if (tab_grid != null) {
            tab_grid.removeOnChildViewHolderSelectedListener(tabSelectedListener);
        }
        // The category request is tagged with this activity, so it is cancelled with it.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
