/*
 * Builds a screen of Leanback rows inside a vertical grid, where ContentPresenterSelector picks
 * the presenter for each row by its item class. onAttach binds the host activity and creates the
 * handler. onCreate reads the VideoBean and registers on EventBus. onCreateView builds the grid
 * and rowAdapter once. loadData then picks a source by the bean's id: -1 adds only ad rows; -2
 * fetches live channel groups, shows them as rows and mirrors them into the greenDAO database; -3
 * requests categories through CategoryLoadCallback; any other nonzero id requests widgets through
 * WidgetsLoadCallback. showContent turns widget lists into rows, and the lifecycle and visibility
 * callbacks pause or resume the preview player, the ad presenter and the scrolling text.
 */
package com.ixnolin.video.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.hawk.Hawk;

import com.box.imtv.App;
import com.box.imtv.base.BaseLazyLoadFragment;
import com.box.imtv.bean.Header;
import com.box.imtv.content.ContentPresenterSelector;
import com.box.imtv.data.greendao.LiveChannelItemDao;
import com.box.imtv.header.MyHeaderItem;
import com.box.imtv.widgets.LoadingView;
import com.google.gson.GsonBuilder;
import com.weldano.xo.view.TvVerticalGridView;
import com.ixnolin.video.bean.Footer;
import com.ixnolin.video.bean.TypeScrollText;
import com.ixnolin.video.bean.TypeSeven;
import com.ixnolin.video.bean.VideoBean;
import com.ixnolin.video.bean.Vod;
import com.ixnolin.video.bean.WidgetsBean;
import com.ixnolin.video.presenter.TypeAdPresenter;
import com.ixnolin.video.presenter.TypeScrollTextPresenter;
import com.ixnolin.video.presenter.ViewEightContentPresenter;
import com.ixnolin.video.presenter.ViewFiveContentPresenter;
import com.ixnolin.video.presenter.ViewFourContentPresenter;
import com.ixnolin.video.presenter.ViewNineContentPresenter;
import com.ixnolin.video.presenter.ViewOneContentPresenter;
import com.ixnolin.video.presenter.ViewSixContentPresenter;
import com.ixnolin.video.presenter.ViewThreeContentPresenter;
import com.ixnolin.video.presenter.ViewTwoContentPresenter;
import com.ixnolin.video.presenter.ViewZeroContentPresenter;
import com.ixnolin.video.ui.IMActivity;
import com.garrarel.imlive.bean.LiveChannelGroup;
import com.garrarel.imlive.bean.LiveChannelItem;
import com.garrarel.imlive.bean.LiveFavorite;
import com.garrarel.imlive.presenter.ViewLiveContentPresenter;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.tv.playback.R;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.storage.DatabaseManager;
import app.box.core.event.AdEvent;
import app.params.LocaleParams;
import app.params.BooleanParams;
import app.http.callback.JsonCallback;
import app.ui.util.ApiUrls;
import app.ui.util.PrefUtils;
import app.ui.util.ScreenUtil;
import app.ad.AdBundle;
import app.ui.listener.CategoryLoadCallback;
import app.ui.listener.HomeItemDecoration;
import app.ui.listener.WidgetsLoadCallback;

/**
 * The host context must implement OnFragmentInteractionListener and must also be an IMActivity,
 * because onAttach casts it to both.
 */
public class HomeFragment extends BaseLazyLoadFragment {
    public static final String TAG = HomeFragment.class.getSimpleName();

    /**
     * A UiHandler created in onAttach. loadData posts showContentTask on it with a 200 ms delay.
     * Pending work is removed when the fragment is hidden and when it is destroyed.
     */
    public Handler handler;
    public LoadingView loadingView;
    public View rootView;
    public TextView hintView;
    public TvVerticalGridView contentGrid;
    /**
     * The attached context. selectionListener sends it title show or hide requests, and onDetach
     * sets it to null.
     */
    public OnFragmentInteractionListener listener;
    /**
     * Read from the "bundleKeyData" argument. Its id selects the data source in loadData, and
     * isHome decides whether ad rows are added and which row positions trigger title changes.
     */
    public VideoBean videoBean;
    public IMActivity activity;
    /**
     * Never created here. selectionListener takes it from the first row's view (id preview) when
     * position 0 is selected. It is only started for category id -2.
     */
    public BaseVideoView previewPlayer;
    /**
     * One adapter holds every row in grid order. addRow, addAdRows and addLiveGroup append to it,
     * and the find methods scan it for ad and scroll-text rows.
     */
    public ArrayObjectAdapter rowAdapter;
    /**
     * The widget list that showContentTask renders when loadData replays a pending load instead of
     * requesting again.
     */
    public List<WidgetsBean> widgets;


    /**
     * Each style id needs a minimum number of vods, and a widget below that minimum adds no row at
     * all. For example, style 101 with 3 vods is dropped, and with 7 vods it shows the first 4.
     * The row title is getName under a Chinese locale and getTitle otherwise. A header is attached
     * only when getShow is true and the title is non-empty, except for style 109, which ignores
     * getShow.
     */
    public static void showContent(HomeFragment homeFragment, VideoBean videoBean, List list) {
        GsonBuilder jsonBuilder = new GsonBuilder();
        jsonBuilder.setPrettyPrinting();
        PrefUtils.logChunked(TAG, "[Nova_Debug] showContent: " + jsonBuilder.create().toJson(list) , false);

        // Home ad rows go in before any widget row, so they occupy the first grid positions.
        // selectionListener's home thresholds start one row later than the non-home ones.
        if(videoBean.isHome()) {
            homeFragment.addAdRows();
        }

        for(int i=0;i<list.size();i++){
            WidgetsBean widgets = (WidgetsBean) list.get(i);
            // A null widget, a null vod list or a detached fragment (no context) skips only that
            // entry, and the loop continues with the next widget.
            if (widgets == null || widgets.getVods() == null || homeFragment.getContext() == null){
                continue;
            }
            // Each case either appends exactly one row or appends nothing. An unknown style id
            // matches no case and adds no row.
            ListRow listRow=null;
            ArrayObjectAdapter listRowAdapter;

            String showTitle;
            switch (widgets.getStyle_id()){
                // Style 100 needs at least two vods and shows exactly the first two, so a single
                // vod drops the row.
                case 100:
                    listRowAdapter=new ArrayObjectAdapter(new ViewZeroContentPresenter());
                    if(widgets.getVods().size()>=2) {
                        int count =2;
                        listRowAdapter.addAll(0,widgets.getVods().subList(0,count));
                        showTitle= PrefUtils.isChineseLocale() ? widgets.getName() : widgets.getTitle();
                        if (widgets.getShow() && !showTitle.isEmpty()) {
                            // The header keeps a reference to the whole widgets bean, not just the
                            // title text.
                            MyHeaderItem myHeaderItem = new MyHeaderItem(showTitle);
                            myHeaderItem.widgets = widgets;
                            listRow=new ListRow(myHeaderItem, listRowAdapter);
                        }else {
                            // Without a header the row still appears, just without a title.
                            listRow=new ListRow(listRowAdapter);
                        }
                        homeFragment.addRow(listRow);
                    }
                    break;
                case 101:
                    // Style 101 needs at least four vods and shows exactly the first four.
                    listRowAdapter=new ArrayObjectAdapter(new ViewOneContentPresenter());
                    if(widgets.getVods().size()>=4) {
                        int count =4;
                        listRowAdapter.addAll(0,widgets.getVods().subList(0,count));
                        showTitle= PrefUtils.isChineseLocale() ? widgets.getName() : widgets.getTitle();
                        if (widgets.getShow() && !showTitle.isEmpty()) {
                            MyHeaderItem myHeaderItem = new MyHeaderItem(showTitle);
                            myHeaderItem.widgets = widgets;
                            listRow=new ListRow(myHeaderItem, listRowAdapter);
                        }else {
                            listRow=new ListRow(listRowAdapter);
                        }
                        homeFragment.addRow(listRow);
                    }
                    break;

                case 102:
                    // Style 102 needs at least three vods and shows exactly the first three.
                    listRowAdapter=new ArrayObjectAdapter(new ViewTwoContentPresenter());
                    if(widgets.getVods().size()>=3) {
                        int count =3;
                        listRowAdapter.addAll(0,widgets.getVods().subList(0,count));
                        showTitle= PrefUtils.isChineseLocale() ? widgets.getName() : widgets.getTitle();
                        if (widgets.getShow() && !showTitle.isEmpty()) {
                            MyHeaderItem myHeaderItem = new MyHeaderItem(showTitle);
                            myHeaderItem.widgets = widgets;
                            listRow=new ListRow(myHeaderItem, listRowAdapter);
                        }else {
                            listRow=new ListRow(listRowAdapter);
                        }
                        homeFragment.addRow(listRow);
                    }
                    break;

                case 103:
                    // Style 103 needs at least six vods but adds the whole list rather than a
                    // fixed slice, so 9 vods give a 9-item row.
                    listRowAdapter=new ArrayObjectAdapter(new ViewThreeContentPresenter());
                    if(widgets.getVods().size()>=6) {
                        listRowAdapter.addAll(0,widgets.getVods());
                        showTitle= PrefUtils.isChineseLocale() ? widgets.getName() : widgets.getTitle();
                        if (widgets.getShow() && !showTitle.isEmpty()) {
                            MyHeaderItem myHeaderItem = new MyHeaderItem(showTitle);
                            myHeaderItem.widgets = widgets;
                            listRow=new ListRow(myHeaderItem, listRowAdapter);
                        }else {
                            listRow=new ListRow(listRowAdapter);
                        }
                        homeFragment.addRow(listRow);
                    }
                    break;
                case 104:
                    // Style 104 needs at least six vods and shows exactly the first six.
                    listRowAdapter=new ArrayObjectAdapter(new ViewFourContentPresenter());
                    if(widgets.getVods().size()>=6) {
                        int count =6;
                        listRowAdapter.addAll(0,widgets.getVods().subList(0,count));
                        showTitle= PrefUtils.isChineseLocale() ? widgets.getName() : widgets.getTitle();
                        if (widgets.getShow() && !showTitle.isEmpty()) {
                            MyHeaderItem myHeaderItem = new MyHeaderItem(showTitle);
                            myHeaderItem.widgets = widgets;
                            listRow=new ListRow(myHeaderItem, listRowAdapter);
                        }else {
                            listRow=new ListRow(listRowAdapter);
                        }
                        homeFragment.addRow(listRow);
                    }
                    break;

                case 105:
                    // Style 105 needs at least four vods and shows exactly the first four.
                    listRowAdapter=new ArrayObjectAdapter(new ViewFiveContentPresenter());
                    if(widgets.getVods().size()>=4) {
                        int count =4;
                        listRowAdapter.addAll(0,widgets.getVods().subList(0,count));

                        showTitle= PrefUtils.isChineseLocale() ? widgets.getName() : widgets.getTitle();
                        if (widgets.getShow() && !showTitle.isEmpty()) {
                            MyHeaderItem myHeaderItem = new MyHeaderItem(showTitle);
                            myHeaderItem.widgets = widgets;
                            listRow=new ListRow(myHeaderItem, listRowAdapter);
                        }else {
                            listRow=new ListRow(listRowAdapter);
                        }
                        homeFragment.addRow(listRow);
                    }
                    break;

                case 106:
                    // Style 106 shows six or ten items.
                    listRowAdapter=new ArrayObjectAdapter(new ViewSixContentPresenter());
                    if(widgets.getVods().size()>=6) {
                        int count =6;
                        // The count steps from 6 straight to 10. With 8 vods the row shows 6, and
                        // with 12 vods it shows 10. Counts of 7 to 9 are never used.
                        if (widgets.getVods().size() >= 10) {
                            count = 10;
                        }
                        listRowAdapter.addAll(0,widgets.getVods().subList(0,count));
                        showTitle= PrefUtils.isChineseLocale() ? widgets.getName() : widgets.getTitle();
                        if (widgets.getShow() && !showTitle.isEmpty()) {
                            MyHeaderItem myHeaderItem = new MyHeaderItem(showTitle);
                            myHeaderItem.widgets = widgets;
                            listRow=new ListRow(myHeaderItem, listRowAdapter);
                        }else {
                            listRow=new ListRow(listRowAdapter);
                        }
                        homeFragment.addRow(listRow);

                    }
                    break;
                case 107:
                    // Style 107 is not a ListRow. It is a TypeSeven wrapping the first five vods,
                    // with no header and no use of getShow.
                    if(widgets.getVods().size()>=5){
                        TypeSeven mTypeSeven = new TypeSeven();
                        mTypeSeven.setWidgetsBeanList(widgets.getVods().subList(0,5));
                        homeFragment.addRow(mTypeSeven);
                    }
                    break;
                case 108:
                    // Style 108 needs at least eight vods and shows exactly the first eight.
                    listRowAdapter=new ArrayObjectAdapter(new ViewEightContentPresenter());
                    if(widgets.getVods().size()>=8) {
                        int count =8;
                        listRowAdapter.addAll(0,widgets.getVods().subList(0,count));
                        showTitle= PrefUtils.isChineseLocale() ? widgets.getName() : widgets.getTitle();
                        if (widgets.getShow() && !showTitle.isEmpty()) {
                            MyHeaderItem myHeaderItem = new MyHeaderItem(showTitle);
                            myHeaderItem.widgets = widgets;
                            listRow=new ListRow(myHeaderItem, listRowAdapter);
                        }else {
                            listRow=new ListRow(listRowAdapter);
                        }
                        homeFragment.addRow(listRow);
                    }
                    break;
                case 109:
                    // Style 109 needs at least six vods and shows exactly the first six.
                    listRowAdapter=new ArrayObjectAdapter(new ViewNineContentPresenter());
                    if(widgets.getVods().size()>=6) {
                        int count =6;
                        listRowAdapter.addAll(0,widgets.getVods().subList(0,count));
                        showTitle= PrefUtils.isChineseLocale() ? widgets.getName() : widgets.getTitle();
                        // Unlike the other styles, the header here depends only on a non-empty
                        // title, not on getShow.
                        if (!showTitle.isEmpty()) {
                            MyHeaderItem myHeaderItem = new MyHeaderItem(showTitle);
                            myHeaderItem.widgets = widgets;
                            listRow=new ListRow(myHeaderItem, listRowAdapter);
                        }else {
                            listRow=new ListRow(listRowAdapter);
                        }
                        homeFragment.addRow(listRow);
                    }
                    break;

                case 110:
                    // Style 110 reuses the style 106 presenter but adds every vod, then a trailing
                    // More tile. With 7 vods the row holds 8 items.
                    listRowAdapter=new ArrayObjectAdapter(new ViewSixContentPresenter());
                    if(widgets.getVods().size()>=6) {
                        listRowAdapter.addAll(0,widgets.getVods().subList(0,widgets.getVods().size()));
                        // The More tile is a synthetic Vod. Its name is the localized "more"
                        // string and its title is the fixed English text, matching the
                        // locale-based name or title choice used for row titles. It carries this
                        // fragment's videoBean so the tile can refer back to the category.
                        Vod vod = new Vod();
                        vod.setName(homeFragment.getResources().getString(R.string.more));
                        vod.setTitle("More");
                        vod.setVideoBean(homeFragment.videoBean);
                        listRowAdapter.add(vod);
                        showTitle= PrefUtils.isChineseLocale() ? widgets.getName() : widgets.getTitle();

                        if (widgets.getShow() && !showTitle.isEmpty()) {
                            MyHeaderItem myHeaderItem = new MyHeaderItem(showTitle);
                            myHeaderItem.widgets = widgets;
                            listRow=new ListRow(myHeaderItem, listRowAdapter);
                        }else {
                            listRow=new ListRow(listRowAdapter);
                        }
                        homeFragment.addRow(listRow);
                    }
                    break;
            }

        }
        // The footer depends only on the list being non-empty. It is still added when every widget
        // fell below its minimum and no row was built.
        if (list.size() > 0) {
            //添加个Footer
            homeFragment.addRow(new Footer(videoBean));
        }
    }

    /**
     * Renders the stored widgets field again instead of making a new request. It then clears
     * pendingLoad so the next loadData goes back to the network, and hides the loading view.
     */
    public Runnable showContentTask = new Runnable() {
        @Override
        public void run() {
            showContent(HomeFragment.this, videoBean, HomeFragment.this.widgets);
            pendingLoad = false;
            loadingView.setVisibility(View.GONE);
        }
    };

    @SuppressLint("HandlerLeak")
    public class UiHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 101){
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With a null videoBean nothing happens. With pendingLoad set, the stored widgets are replayed
     * after 200 ms and no request is made. Otherwise the loading view is shown and the bean's id
     * selects one of four sources. An id of 0 matches no branch and sends no request.
     */
    @Override
    public void loadData() {
        if(videoBean == null) {
            return;
        }

        if(pendingLoad){
            loadingView.setVisibility(View.VISIBLE);
            handler.postDelayed(showContentTask,200);
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        String url;
        int category_id = videoBean.getId();
        // Id -1 makes no request. Only the ad rows are added, and the loading view is hidden at
        // once.
        if(category_id == -1) {
            loadingView.setVisibility(View.GONE);
            addAdRows();
        }
        else if(category_id == -2) {

            // The last stored etag is sent as "etag". On the first run Hawk returns the empty
            // default. Any cached response stored under this URL is removed before the request.
            String versionHash = Hawk.get("live_channel_version_hash", "");
            CacheManager.getInstance().remove(ApiUrls.getL1Url());
            url=ApiUrls.getL1Url();
            new PostRequest(url)
                    .tag(this)
                    .cacheKey(ApiUrls.getL1Url())
                    .params("etag",versionHash)
                    .execute(new JsonCallback<Header<List<LiveChannelGroup>>>() {
                        @Override
                        public void onError(Response<Header<List<LiveChannelGroup>>> response) {
                            // Errors show the no_data hint. The loading view is hidden by
                            // onFinish, which runs for both success and error.
                            hintView.setText(getResources().getString(R.string.no_data));

                        }

                        @Override
                        public void onFinish() {
                            loadingView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onSuccess(final Response<Header<List<LiveChannelGroup>>> response) {
                            // A body with null data is passed to onError, so it shows the same
                            // hint as a failed request.
                            if (response.body().data != null) {
                                int code = response.body().code;
                                // Code 0 carries fresh groups, which are saved and shown. Code 2
                                // rebuilds the groups from the local database. Any other code adds
                                // no groups but can still add the footer below.
                                if (code == 0) {
                                    // The new etag is stored only when it differs from the one
                                    // sent and is non-empty. For example, if "" was sent and ""
                                    // came back, nothing is written.
                                    final boolean change = !TextUtils.equals(versionHash, response.body().etag);
                                    if (change && !TextUtils.isEmpty(response.body().etag)) {
                                        Hawk.put("live_channel_version_hash", response.body().etag);
                                    }
                                    final List<LiveChannelGroup> channelGroups = response.body().data;
                                    // The database is rewritten on a separate thread. Meanwhile
                                    // the rows below are built on this thread from the in-memory
                                    // list, so the UI does not wait for the inserts.
                                    Executors.newSingleThreadExecutor().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Both tables are emptied first, so groups and
                                            // channels the server no longer sends disappear
                                            // locally before the reinsert.
                                            DatabaseManager.getInstance().liveChannelGroupDao.deleteAll();
                                            DatabaseManager.getInstance().liveChannelItemDao.deleteAll();
                                            long time = System.currentTimeMillis();
                                            App.debugMode = true;
                                            for (int i = 0; i < channelGroups.size(); i++) {
                                                LiveChannelGroup channelGroup = channelGroups.get(i);
                                                List<LiveChannelItem> channelItems = channelGroup.getLiveChannels();
                                                // A group's index is its position in the response.
                                                // Each item gets that group index and its own
                                                // position in the group. The code 2 path later
                                                // reloads channels by this group index.
                                                channelGroup.setGroupIndex(i);
                                                for (int j = 0; j < channelItems.size(); j++) {
                                                    LiveChannelItem channelItem = channelItems.get(j);
                                                    channelItem.setGroupIndex(i);
                                                    channelItem.setChannelIndex(j);
                                                    // Channels in password-protected groups are marked
                                                    // noFav 1, and all others are marked 0.
                                                    if (TextUtils.isEmpty(channelGroup.getPassword())) {
                                                        channelItem.setNoFav(0);
                                                    } else {
                                                        channelItem.setNoFav(1);
                                                    }
                                                }
                                                DatabaseManager.getInstance().liveChannelItemDao.insertOrReplaceInTx(channelGroup.getLiveChannels());
                                            }
                                            DatabaseManager.getInstance().liveChannelGroupDao.insertOrReplaceInTx(channelGroups);

                                            //有可能有不存在的收藏
                                            DatabaseManager databaseManager = DatabaseManager.getInstance();
                                            // Favorites whose tid matches no channel item after
                                            // the rewrite are removed. For example, a favorite
                                            // pointing to a deleted channel returns an empty query
                                            // and is dropped.
                                            List<LiveFavorite> favoriteList = databaseManager.liveFavoriteDao.queryBuilder().list();
                                            for(int k=0;k<favoriteList.size();k++) {
                                                long tid = favoriteList.get(k).getTid();
                                                QueryBuilder<LiveChannelItem> itemQuery = databaseManager.liveChannelItemDao.queryBuilder();
                                                itemQuery.where(LiveChannelItemDao.Properties.Tid.eq(tid));
                                                List<LiveChannelItem> favoriteItemList = itemQuery.list();
                                                if(favoriteItemList.size() == 0) {
                                                    databaseManager.removeLiveFavorite(tid);
                                                }
                                            }

                                            PrefUtils.logChunked(TAG, "[Nova_Debug] onSuccess 直播节目列表插入数据库时间: " + (System.currentTimeMillis() - time), false);
                                            App.debugMode = false;
                                            // Posted only after the inserts and the favorite
                                            // cleanup have finished, so subscribers see a complete
                                            // table.
                                            EventBus.getDefault().post(new BooleanParams(true));
                                        }
                                    });
                                    // Only groups without a password get rows on screen. Password
                                    // groups are still saved to the database above.
                                    for (int i = 0; i < channelGroups.size(); i++) {
                                        LiveChannelGroup group = channelGroups.get(i);
                                        if (TextUtils.isEmpty(group.getPassword())) {
                                            addLiveGroup(HomeFragment.this, group);
                                        }
                                    }
                                } else if (code == 2) {
                                    // If the local database is empty, the stored etag is deleted
                                    // and loadData runs again. The next request then sends an
                                    // empty etag instead of reusing the stale one.
                                    List<LiveChannelGroup> localGroups = DatabaseManager.getInstance().loadLiveChannelGroups();
                                    if(localGroups.size() == 0) {
                                        Hawk.delete("live_channel_version_hash");
                                        loadData();
                                        return;
                                    }
                                    for (LiveChannelGroup localGroup : localGroups) {
                                        // Channels are reattached to each group using the
                                        // groupIndex stored when the data was saved.
                                        localGroup.setLiveChannels(DatabaseManager.getInstance().loadLiveChannels(localGroup.getGroupIndex()));
                                        if (TextUtils.isEmpty(localGroup.getPassword())) {
                                            addLiveGroup(HomeFragment.this, localGroup);
                                        }
                                    }
                                }
                                // The footer follows the size of the response data, not how many
                                // rows were actually added.
                                if (response.body().data.size() > 0) {
                                    //添加个Footer
                                    addRow(new Footer(videoBean, -2));
                                }
                            } else {
                                onError(response);
                            }
                        }
                    });

        }
        else if(category_id == -3) {

            // Id -3 sends the App account and password with the action get_live_categories. The
            // request is tagged "category", and CategoryLoadCallback receives this fragment.
            String account= App.account;
            String passwords = App.password;

            String action  = "get_live_categories";

            url = "http://portal.example/player_api.php";
            new PostRequest(url)
                    .tag("category")
                    .params("username", account)
                    .params("password", passwords)
                    .params("action", action)
                    .execute(new CategoryLoadCallback(this));
        }
        else if(videoBean.getId() != 0) {
            if(videoBean.getUrl().isEmpty()){
                url = ApiUrls.baseUrl + "/getIndexDataByCateId";
            }
            else{
                url = videoBean.getUrl();
            }
            new PostRequest(url)
                    .tag( this)
                    .params("category_id", category_id)
                    .execute(new WidgetsLoadCallback(this, videoBean));
        }
    }

    /**
     * Builds one row of channel tiles for a live group. The header shows the locale-chosen name
     * plus the channel count, e.g. "Sports (12)". A group whose chosen name is empty gets no row
     * at all, unlike showContent, which falls back to a headerless row.
     */
    public static void addLiveGroup(HomeFragment homeFragment, LiveChannelGroup group) {
        ArrayObjectAdapter item = new ArrayObjectAdapter(new ViewLiveContentPresenter());
        item.addAll(0, group.getLiveChannels());
        String groupName = PrefUtils.isChineseLocale() ? group.getGroupName() : group.getGroupNameEn();
        if (!groupName.isEmpty()) {
            if (group.getLiveChannels() != null)
                groupName += " (" + group.getLiveChannels().size() + ")";
            HeaderItem headerItem = new HeaderItem(groupName);
            homeFragment.addRow(new ListRow(headerItem, item));
        }
    }

    /**
     * While the grid is computing its layout, the item is dropped rather than queued. Any
     * exception from the add is printed and swallowed. addAdRows does not go through this check.
     */
    public final void addRow(Object item) {
        try {
            if (!contentGrid.isComputingLayout()) {
                rowAdapter.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches only on the home screen and returns the presenter of the first AdBundle row whose
     * presenter is a TypeAdPresenter. It returns null when none matches or when the adapter is
     * missing or empty.
     */
    public final TypeAdPresenter findAdPresenter(){


        if (videoBean != null && videoBean.isHome()) {

            if (rowAdapter != null && rowAdapter.size() > 0) {
                for(int i=0;i<rowAdapter.size();i++){
                    Object item= rowAdapter.get(i);
                    if(item instanceof AdBundle){
                        Presenter prsenter = rowAdapter.getPresenter(item);
                        if(prsenter instanceof  TypeAdPresenter)
                            return (TypeAdPresenter) prsenter;
                    }
                }
            }
        }
        return  null;
    }

    /**
     * Same scan as findAdPresenter, but for the first TypeScrollText row with a
     * TypeScrollTextPresenter. It also searches only on the home screen.
     */
    public final TypeScrollTextPresenter findScrollTextPresenter(){


        if (videoBean != null && videoBean.isHome()) {

            if (rowAdapter != null && rowAdapter.size() > 0) {
                for(int i=0;i<rowAdapter.size();i++){
                    Object item= rowAdapter.get(i);
                    if(item instanceof TypeScrollText){
                        Presenter prsenter = rowAdapter.getPresenter(item);
                        if(prsenter instanceof TypeScrollTextPresenter)
                            return (TypeScrollTextPresenter)prsenter;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Adds the scrolling text row before the ad bundle, so that is their order in the grid. The
     * bundle is added when there is a home ad or a non-empty ad list, and it carries both values.
     */
    public final void addAdRows(){
        if(App.instance.channelAd !=null){
            TypeScrollText scrollTexts = new TypeScrollText();
            scrollTexts.setAD(App.instance.channelAd);
            rowAdapter.add(scrollTexts);
        }
        if(App.instance.homeAd != null || (App.instance.adList != null && App.instance.adList.size() > 0)) {
            AdBundle ad = new AdBundle();
            ad.ad = App.instance.homeAd;
            ad.ads = App.instance.adList;
            rowAdapter.add(ad);
        }


    }

    /**
     * Views and rowAdapter are built only while rootView is null. A later call returns the same
     * view with its rows intact. The activity fields read here must already be set by onAttach.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if(rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_content, container, false);
            loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
            hintView = ((TextView) rootView.findViewById(R.id.msg_hint));
            contentGrid = (TvVerticalGridView) rootView.findViewById(R.id.hg_content);
            // On non-TV devices the grid gets a plain linear layout, an extra px30 top padding and
            // a HomeItemDecoration. TV devices keep the grid's own layout.
            if(!ScreenUtil.isTvDevice(getContext())) {
                contentGrid.setLayoutManager(new LinearLayoutManager(getContext()));
                contentGrid.setPadding(contentGrid.getPaddingLeft(), getResources().getDimensionPixelSize(R.dimen.px30), contentGrid.getPaddingRight(), contentGrid.getPaddingBottom());
                contentGrid.addItemDecoration(new HomeItemDecoration(this));
            }
            contentGrid.setTabView(activity.tab_grid);
            contentGrid.setGroup(activity.mGroup);
            contentGrid.setVerticalSpacing(c.b.a.a.b_2.a(activity, 20.0F));

            // ItemBridgeAdapter connects the Leanback rowAdapter to the RecyclerView-based grid,
            // and the presenter selector decides each row's view type.
            rowAdapter = new ArrayObjectAdapter(new ContentPresenterSelector());
            ItemBridgeAdapter bridgeAdapter = new ItemBridgeAdapter(rowAdapter);
            contentGrid.setAdapter(bridgeAdapter);
            // Focused items zoom by the small factor, and unfocused items are not dimmed.
            FocusHighlightHelper.setupBrowseItemFocusHighlight(bridgeAdapter, FocusHighlight.ZOOM_FACTOR_SMALL, false);

            // Both listeners are removed again in onDestroy.
            contentGrid.addOnScrollListener(scrollListener);
            contentGrid.addOnChildViewHolderSelectedListener(selectionListener);
        }
        return rootView;
    }


    /**
     * The preview player runs only when category -2 becomes visible and is paused in every other
     * case. When hidden, the grid scrolls to the top, the activity's group view is made visible
     * again, a pending replay is cancelled, and ads and scrolling text are paused. When visible,
     * they resume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        if(videoBean!=null&&previewPlayer!=null){

            if(videoBean.getId() == -2 &&isVisibleToUser){
                previewPlayer.start();
            }else{
                previewPlayer.pause();
            }

        }

        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser ) {
            if (contentGrid != null){
                contentGrid.scrollToPosition(0);
                if (activity.mGroup != null && activity.mGroup.getVisibility() != View.VISIBLE) {
                    activity.mGroup.setVisibility(View.VISIBLE);
                }
            }
            if (handler != null) {
                // Removing the replay leaves pendingLoad set, so the next loadData call schedules
                // it again.
                handler.removeCallbacks(showContentTask);
                loadingView.setVisibility(View.GONE);
            }

            TypeAdPresenter typeAdPresenter=findAdPresenter();
            if(typeAdPresenter!=null)
                typeAdPresenter.pauseAd();

            TypeScrollTextPresenter scrollTextPresenter = findScrollTextPresenter();
            if (scrollTextPresenter != null) {
                scrollTextPresenter.setScrollVisible(false);
            }
        }else {
            TypeAdPresenter typeAdPresenter=findAdPresenter();
            if(typeAdPresenter!=null)
                typeAdPresenter.resumeAd();

            TypeScrollTextPresenter scrollTextPresenter = findScrollTextPresenter();
            if (scrollTextPresenter != null) {
                scrollTextPresenter.setScrollVisible(true);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdEvent(AdEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLanguageChange(LocaleParams event) {
    }

    /**
     * Glide requests pause while the grid is dragged or settling and resume once it is idle, so
     * images load only after scrolling stops.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    Glide.with(activity).resumeRequests();
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                case RecyclerView.SCROLL_STATE_SETTLING:
                    Glide.with(activity).pauseRequests();
                    break;
            }
        }
    };

    /**
     * The first time row 0 is selected, the preview view is taken from it. Title requests depend
     * on the key direction and the position. On non-home screens, pressing up onto row 0 shows the
     * title, and pressing down to row 1 or later hides it when there are more than 2 rows. On the
     * home screen, both thresholds are one row later: up onto rows 0 or 1 shows the title, and
     * down to row 2 or later hides it when there are more than 3 rows.
     */
    public final OnChildViewHolderSelectedListener selectionListener = new OnChildViewHolderSelectedListener() {
        @Override
        public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
            super.onChildViewHolderSelected(parent, child, position, subposition);
            if (contentGrid == null) {
                return;
            }
            if(position == 0 && previewPlayer == null){
                View view = child.itemView;
                previewPlayer=view.findViewById(R.id.preview) ;
            }
            if (contentGrid.isPressUp() && position == 0) {
                if (videoBean != null && !videoBean.isHome()) {
                    listener.onUriRequested(Uri.parse("uriShowTitle"));
                    return;
                }
            }
            // For example, on a home screen with 5 rows, pressing up onto row 1 requests
            // uriShowTitle.
            if (contentGrid.isPressUp() && position <= 1) {
                if (videoBean != null && videoBean.isHome()) {
                    listener.onUriRequested(Uri.parse("uriShowTitle"));
                    return;
                }
            }
            if (contentGrid.getAdapter() != null && contentGrid.getAdapter().getItemCount() > 2 && contentGrid.isPressDown() && position >= 1) {
                if (videoBean != null && !videoBean.isHome()) {
                    listener.onUriRequested(Uri.parse("uriHideTitle"));
                    return;
                }
            }
            if (contentGrid.getAdapter() != null && contentGrid.getAdapter().getItemCount() > 3 && contentGrid.isPressDown() && position >= 2) {
                if (videoBean != null && videoBean.isHome()) {
                    listener.onUriRequested(Uri.parse("uriHideTitle"));
                }
            }
        }
    };

    /**
     * The category -2 preview restarts only if it is not already playing. Ads and scrolling text
     * resume before the base class's onResume runs.
     */
    @Override
    public void onResume() {

        if(videoBean != null && videoBean.getId() == -2 && previewPlayer !=null) {
            boolean playing = previewPlayer.isPlaying();
            if (!playing) {
                previewPlayer.start();
            }
        }

        TypeAdPresenter typeAdPresenter=findAdPresenter();
        if(typeAdPresenter!=null)
            typeAdPresenter.resumeAd();

        TypeScrollTextPresenter scrollTextPresenter = findScrollTextPresenter();
        if (scrollTextPresenter != null) {
            scrollTextPresenter.setScrollVisible(true);
        }

        super.onResume();
    }

    /**
     * Mirrors onResume: ads pause and the scrolling text is hidden after the base class's onPause.
     */
    @Override
    public void onPause() {
        super.onPause();
        TypeAdPresenter typeAdPresenter=findAdPresenter();
        if(typeAdPresenter!=null)
            typeAdPresenter.pauseAd();

        TypeScrollTextPresenter scrollTextPresenter = findScrollTextPresenter();
        if (scrollTextPresenter != null) {
            scrollTextPresenter.setScrollVisible(false);
        }
    }

    /**
     * A context that is not an OnFragmentInteractionListener fails at once with a
     * RuntimeException. The same context is cast to IMActivity, and the UiHandler is created here.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
            activity = (IMActivity) context;
            handler = new UiHandler();
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Without arguments, the method returns before registering on EventBus and videoBean stays
     * null, so loadData does nothing.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        videoBean = (VideoBean) getArguments().getSerializable("bundleKeyData");
        EventBus.getDefault().register(this);
    }

    /**
     * The EventBus subscription ends together with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Drops every pending handler message and callback, including a queued showContentTask. It
     * also detaches both grid listeners and stops preview playback.
     */
    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (contentGrid != null) {
            contentGrid.removeOnScrollListener(scrollListener);
            contentGrid.removeOnChildViewHolderSelectedListener(selectionListener);
        }

        if(previewPlayer!=null)
            previewPlayer.stopPlayback();
        super.onDestroy();
    }

    /**
     * Receives the "uriShowTitle" and "uriHideTitle" requests sent by selectionListener.
     */
    public interface OnFragmentInteractionListener {
        void onUriRequested(Uri uri);
    }
}
