/*
 * Runs a browse screen with a one-column tag list and a five-column video grid. The tag list is
 * filled by a POST to getCrTagList, whose response goes to TypeFilterCallback, and the grid is
 * filled one page at a time by POSTs to getCrByFilterId. Paging state lives in currentPage,
 * pageCount, loadingMore and filterParams. TvVerticalGridView calls loadNextPage when focus or
 * scrolling reaches the end, and the loadVideos callbacks write the server's page numbers back and
 * release loadingMore. Exiting takes two back presses within two seconds, and Glide image requests
 * are paused while the grid scrolls.
 */
package com.weldano.xo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import app.http.callback.JsonCallback;
import app.widget.focus.FocusHelper;
import app.ui.util.ApiUrls;
import app.ui.util.PrefUtils;
import app.ui.util.ScreenUtil;
import com.box.imtv.base.BaseActivity;
import com.box.imtv.bean.Header;
import com.box.imtv.widgets.DYLoadingView;
import com.google.gson.Gson;
import com.weldano.xo.presenter.TagViewPresenter;
import com.weldano.xo.view.TvVerticalGridView;
import com.ixnolin.video.bean.Category;
import com.ixnolin.video.bean.Search;
import com.ixnolin.video.bean.TypeFilter;
import com.ixnolin.video.presenter.VideoItmePresenter;
import com.ixnolin.video.ui.SearchActivity;
import app.adapter.CategoryBridgeAdapter;
import app.adapter.TypeFilterCallback;
import app.adapter.VodBridgeAdapter;
import com.tv.playback.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CRActivity extends BaseActivity implements TvVerticalGridView.LoadMoreListener {

    @BindView(R.id.cl_button_layout)
    public ConstraintLayout mBtnSearch;
    @BindView(R.id.tag_list)
    public TvVerticalGridView tag_list;
    @BindView(R.id.video_list)
    public TvVerticalGridView video_list;
    @BindView(R.id.page_info)
    public TextView page_info;
    @BindView(R.id.searching)
    public DYLoadingView searching;
    @BindView(R.id.tag_loading)
    public ConstraintLayout tag_loading;
    /**
     * Set to this in onCreate and read later by the toast and the Glide calls, so those must only
     * run after onCreate.
     */
    public Context context2;
    /**
     * True only during the two seconds after a first back press; a second press in that window
     * finishes the activity.
     */
    public boolean exitPending = false;
    public ArrayObjectAdapter tagAdapter;
    public ArrayObjectAdapter videoAdapter;
    /**
     * Both counters start at 0, so loadNextPage does nothing until a successful response has set
     * pageCount above currentPage.
     */
    public int pageCount;
    public int currentPage;
    public Category currentCategory;
    /**
     * Sent on each loadVideos as a Gson JSON object in cate_id_data; a map holding key k with
     * value 3 goes out as {"k":3}.
     */
    public Map<String, Integer> filterParams = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.cr_main_layout;
    }

    @Override
    public void initData() {

    }


    /**
     * The Handler is created on the activity's thread, so the delayed message from onBackPressed
     * is handled there and clears exitPending after 2000 ms.
     */
    public Handler handler2 = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x44b:
                    exitPending = false;
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // First press arms the exit and schedules the reset; only a press that comes before the
        // reset reaches super.onBackPressed.
        if (!exitPending) {
            exitPending = true;
            handler2.sendEmptyMessageDelayed(0x44b, 2000);
            Toast.makeText(context2, getResources().getString(R.string.exit_hint), Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before any listener below can fire, since the toast and scrollListener both
        // use context2.
        this.context2 = this;
        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent _intent = new Intent(CRActivity.this, SearchActivity.class);
                _intent.putExtra("isCR", true);
                startActivity(_intent);
            }
        });

        mBtnSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                FocusHelper.applyFocus(v, hasFocus);
            }
        });

        tag_list.setColumnNumbers(1);
        tagAdapter = new ArrayObjectAdapter(new TagViewPresenter());
        CategoryBridgeAdapter tagAdapterBridge = new CategoryBridgeAdapter(this, tagAdapter);
        tag_list.setAdapter(tagAdapterBridge);

        video_list.setColumnNumbers(5);
        // The grid casts this listener to CRActivity to call loadNextPage, so the listener must be
        // this activity.
        video_list.setOnLloadMore(this);
        video_list.setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.px30));
        this.video_list.addOnScrollListener(this.scrollListener);

        videoAdapter = new ArrayObjectAdapter(new VideoItmePresenter());
        VodBridgeAdapter videoAdapterBridge = new VodBridgeAdapter(this, videoAdapter);
        video_list.setAdapter(videoAdapterBridge);
        // Adds a zoom-on-focus effect to video items with zoom factor 2 and no dimming.
        FocusHighlightHelper.setupBrowseItemFocusHighlight(videoAdapterBridge, 2, false);

        // The grid's own scroll listener returns early on TV devices and casts the layout manager
        // to LinearLayoutManager, so off TV the leanback layout managers are swapped for
        // RecyclerView ones to make touch scrolling trigger paging.
        if (!ScreenUtil.isTvDevice(this)) {
            mBtnSearch.setFocusableInTouchMode(false);
            tag_list.setLayoutManager(new LinearLayoutManager(this, GridLayoutManager.VERTICAL, false));
            video_list.setLayoutManager(new GridLayoutManager(this, 5));
            video_list.setOnLloadMore(this);
        }

        PrefUtils.logChunked("CRActivity", "[Rowan_Debug] loadData: ", false);

        tag_loading.setVisibility(View.VISIBLE);
        String cr_tag_url = ApiUrls.baseUrl + ":9966/getCrTagList";
        // The request is tagged with the activity, so OkGo can cancel it by that tag.
        new PostRequest<Header<List<TypeFilter>>>(cr_tag_url).tag(this)
                .execute(new TypeFilterCallback(this));
    }

    /**
     * Scroll state 0 is idle and calls resumeRequests() on Glide. States 1 and 2 are dragging
     * and settling and call pauseRequests().
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        public void onScrollStateChanged(RecyclerView recyclerView, int i) {
            super.onScrollStateChanged(recyclerView, i);
            switch (i) {
                case 0:
                    Glide.with(context2).resumeRequests();
                    return;
                case 1:
                case 2:
                    Glide.with(context2).pauseRequests();
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * Example: currentPage 2 and pageCount 5 becomes page 3, shows "3/5" and requests it; at 5/5,
     * or while a request is running, nothing happens.
     */
    public void loadNextPage() {
        if (!loadingMore && currentPage < pageCount) {
            loadingMore = true;
            currentPage++;
            page_info.setText(currentPage + "/" + pageCount);
            loadVideos();
        }
    }

    /**
     * Set by loadNextPage before the request and cleared only in the callbacks, so loadNextPage
     * sends at most one page request at a time; loadVideos itself does not check it.
     */
    public boolean loadingMore = false;

    /**
     * Sends filterParams serialized with Gson, plus the page number and a page size of 25. Both
     * callbacks reset loadingMore so paging can continue.
     */
    public final void loadVideos() {
        searching.setVisibility(View.VISIBLE);
        String cr_video_url = ApiUrls.baseUrl + ":9966/getCrByFilterId";

        new PostRequest<Header<Search>>(cr_video_url).tag(this)
                .params("cate_id_data", new Gson().toJson(filterParams))
                .params("page", currentPage)
                .params("number", 25)
                .execute(new JsonCallback<Header<Search>>() {

                    @Override
                    public void onError(Response<Header<Search>> response) {
                        // Undoes the increment from loadNextPage, so the next attempt asks for the
                        // same page again.
                        currentPage--;
                        searching.setVisibility(View.GONE);
                        loadingMore = false;
                    }

                    @Override
                    public void onSuccess(Response<Header<Search>> response) {
                        // A null data body hides the spinner, leaves the list untouched and rolls
                        // back the page increment, and still releases loadingMore.
                        if (response.body().data != null) {
                            searching.setVisibility(View.GONE);
                            // The server's page numbers overwrite the local ones; a reply for page
                            // 1 means a new result set, so the grid is cleared and the counter
                            // reset, while later pages keep the text loadNextPage already set.
                            currentPage = response.body().data.getVod_page().getCurrentPage();
                            pageCount = response.body().data.getVod_page().getPageCount();
                            if (currentPage == 1) {
                                videoAdapter.clear();
                                page_info.setText(currentPage + "/" + pageCount);
                            }
                            // Each page is appended after the items already shown, so the grid
                            // grows page by page.
                            videoAdapter.addAll(videoAdapter.size(), response.body().data.getVod_data());
                        } else {
                            currentPage--;
                            searching.setVisibility(View.GONE);
                        }
                        loadingMore = false;
                    }
                });
    }
}
