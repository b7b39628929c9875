/*
 * Shows a paged grid of videos for the VideoBean passed as the "video_more" extra, with a list of
 * filter types beside it and a dialog that holds filter rows. onCreate wires the adapters and
 * listeners, many of which receive this activity, and then requests the type list, whose result
 * FilterDataCallback handles. loadVideoList sends cateIdMap with a page number, and loadNextPage
 * moves on page by page until the server's page count is reached. This activity is registered as
 * the grid's load-more listener. Key handling covers the filter dialog, a two-press exit on TV,
 * and right presses while the grid is empty, and EventBus events can change the background.
 */
package com.ixnolin.video.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.http.callback.JsonCallback;
import app.params.StringHolder;
import app.ui.util.ApiUrls;
import app.ui.util.ScreenUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import app.dialog2.FilterDialog;
import app.detail.MoreVideoItemBridgeAdapter;
import app.detail.OpenSearchClickListener;
import app.detail.FocusHighlightListener;
import app.detail.CategoryItemBridgeAdapter;
import app.detail.FilterSelectListener;
import app.detail.FilterItemBridgeAdapter;
import app.detail.FilterDataCallback;
import app.detail.TopSpacingDecoration;
import app.detail.FilterButtonClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import com.box.imtv.App;
import com.box.imtv.base.BaseActivity;
import com.box.imtv.bean.Header;
import com.box.imtv.widgets.FilterVerticalGridView;
import com.box.imtv.widgets.MoreVerticalGridView;
import com.ixnolin.video.bean.Search;
import com.ixnolin.video.bean.TypeFilter;
import com.ixnolin.video.bean.VideoBean;
import com.ixnolin.video.presenter.FilterRowPresenter;
import com.ixnolin.video.presenter.FilterTypeItemPresenter;
import com.ixnolin.video.presenter.VideoItmePresenter;
import com.tv.playback.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 更多影视 页面
 */
public class MoreVideoActivity extends BaseActivity implements MoreVerticalGridView.OnLoadMoreListener {

    @BindView(R.id.tv_filter_tip)
    public TextView mTvFilter;

    @BindView(R.id.gridview_filter_types)
    public VerticalGridView mGridViewFilterType;

    @BindView(R.id.gridview_filter_contents)
    public MoreVerticalGridView mGridViewFilterContents;

    @BindView(R.id.cl_button_layout)
    public ConstraintLayout mBtnSearch;

    @BindView(R.id.tv_not_data)
    public TextView mTvNotData;

    @BindView(R.id.video_group)
    public Group loading_id_group;

    //过滤类型adapter
    public ArrayObjectAdapter filterTypeAdapter;
    //过滤类型内容adapter
    public ArrayObjectAdapter filterRowAdapter;
    //视频内容adapter
    public ArrayObjectAdapter videoAdapter;

    //过滤总条件
    public Map<String, Integer> filterTypeMap;
    //后台过滤的id
    public Map<String, Integer> cateIdMap;

    public VideoBean videoBean;
    /**
     * Starts at 1. loadNextPage raises it before a request, success replaces it with the server's
     * page, and failure or an empty page lowers it again, so the next call asks for the same page.
     */
    public int currentPage = 1;
    /**
     * Page count from the last successful response; it is 0 until then, so loadNextPage does
     * nothing before the first page has arrived.
     */
    public int totalPages;
    /**
     * True during the two seconds after the first back press on a TV; message 4010 clears it.
     */
    public boolean exitPending;//退出中
    public static final int DEFAULT_PAGE_FLAG = 0;
    public boolean isLoadingEnabled = true;//默认可以加载

    public FilterVerticalGridView filterGridView;
    public FilterDialog filterDialog;

    /**
     * Reacts only to what 4010, which dispatchKeyEvent sends 2000 ms after the first back press to
     * close the exit window.
     */
    public Handler exitHandler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 4010:
                    exitPending = false;
                    break;
            }
        }
    };
    /**
     * Lets loadNextPage run one page request at a time; both callbacks of loadVideoList clear it.
     */
    public boolean isLoading = false;

    @Override
    public int getLayoutId() {
        return R.layout.more_video_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the videoBean check; onDestroy unregisters, and it also runs when the
        // activity finishes early.
        EventBus.getDefault().register(this);
        videoBean = (VideoBean) getIntent().getSerializableExtra("video_more");
        // finish does not stop onCreate: without the return (mended) the setup went on and the
        // type list's callback failed on the null videoBean.
        if (videoBean == null) {
            finish();
            return;
        }
        filterTypeMap = new HashMap<>();
        cateIdMap = new HashMap<>();
        mGridViewFilterType.setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.px20));
        mGridViewFilterType.setNumColumns(1);
        filterTypeAdapter = new ArrayObjectAdapter(new FilterTypeItemPresenter());
        CategoryItemBridgeAdapter typeAdapter = new CategoryItemBridgeAdapter(this, filterTypeAdapter);
        mGridViewFilterType.setAdapter(typeAdapter);
        FocusHighlightHelper.setupBrowseItemFocusHighlight(typeAdapter, FocusHighlight.ZOOM_FACTOR_SMALL, false);
        if (filterDialog == null) {
            // The dialog is created once, and its gridView becomes filterGridView, which holds the
            // filter rows set up below.
            filterDialog = new FilterDialog(this);
        }
        filterGridView = filterDialog.gridView;
        this.view = findViewById(R.id.root);
        if (!ScreenUtil.isTvDevice(MoreVideoActivity.this)) {
            // On non-TV devices the type list gets a LinearLayoutManager with top spacing, and the
            // filter tip becomes a tappable button with a larger top margin and 14 sp text.
            mBtnSearch.setFocusableInTouchMode(false);
            mGridViewFilterType.setLayoutManager(new LinearLayoutManager(this));
            mGridViewFilterType.addItemDecoration(new TopSpacingDecoration(this));
            mTvFilter.setClickable(true);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTvFilter.getLayoutParams();
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.px40);
            mTvFilter.setLayoutParams(params);
            mTvFilter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mTvFilter.setOnClickListener(new FilterButtonClickListener(this));
            // Width and height are scaled by 1.3 and truncated, e.g. a 100-pixel width becomes
            // 130.
            mTvFilter.getLayoutParams().width = (int) (mTvFilter.getLayoutParams().width * 1.3);
            mTvFilter.getLayoutParams().height = (int) (mTvFilter.getLayoutParams().height * 1.3);
        }
        if (!ScreenUtil.isTvDevice(MoreVideoActivity.this)) {
            // Both branches show five columns and register this activity for load-more; only the
            // TV branch sets the item spacing.
            mGridViewFilterContents.setLayoutManager(new GridLayoutManager(this, 5));
            //监听RecyclerView
            mGridViewFilterContents.setOnLloadMore(this);
        } else {
            mGridViewFilterContents.setColumnNumbers(5);
            //监听RecyclerView
            mGridViewFilterContents.setOnLloadMore(this);
            mGridViewFilterContents.setHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.more_gridview_spacing_hori));
            mGridViewFilterContents.setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.more_gridview_spacing_vertical));
        }
        // 添加滚动监听
        mGridViewFilterContents.addOnScrollListener(scrollListener);

        videoAdapter = new ArrayObjectAdapter(new VideoItmePresenter());
        MoreVideoItemBridgeAdapter adapter = new MoreVideoItemBridgeAdapter(this, videoAdapter);
        mGridViewFilterContents.setAdapter(adapter);
        FocusHighlightHelper.setupBrowseItemFocusHighlight(adapter, FocusHighlight.ZOOM_FACTOR_MEDIUM, false);
        mBtnSearch.setOnClickListener(new OpenSearchClickListener(this));
        mBtnSearch.setOnFocusChangeListener(new FocusHighlightListener(this));
        filterGridView.setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.px20));
        filterGridView.setColumnNumbers(1);
        FilterRowPresenter presenter = new FilterRowPresenter();
        // Row selections inside the dialog go to FilterSelectListener, which receives this
        // activity.
        presenter.listener = new FilterSelectListener(this);
        filterRowAdapter = new ArrayObjectAdapter(presenter);
        FilterItemBridgeAdapter rowAdapter = new FilterItemBridgeAdapter(this, filterRowAdapter);
        filterGridView.setAdapter(rowAdapter);
        String url = ApiUrls.baseUrl + "/getTypeList";
        // Tagged with the activity, so onDestroy's cancelTag(this) cancels this request; its
        // result is handled by FilterDataCallback.
        new PostRequest<Header<List<TypeFilter>>>(url).tag(this).execute(new FilterDataCallback(this));

    }

    /**
     * 滚动监听
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Glide requests are paused while the grid is dragged or settling and resumed when it
            // goes idle, so image loading waits until scrolling stops.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    Glide.with(MoreVideoActivity.this.context).resumeRequests();
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                case RecyclerView.SCROLL_STATE_SETTLING:
                    Glide.with(MoreVideoActivity.this.context).pauseRequests();
                    break;
            }
        }

    };

    /**
     * 菜单定位监听事件
     */
    OnChildViewHolderSelectedListener onChildViewHolderSelectedListener = new OnChildViewHolderSelectedListener() {
        @Override
        public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
            super.onChildViewHolderSelected(parent, child, position, subposition);
            if (mGridViewFilterContents == null) {
                return;
            }
            if (mGridViewFilterContents.isPressUp() && position < 6) {
                filterGridView.setVisibility(View.VISIBLE);
            } else if (mGridViewFilterContents.isPressDown() && position > 5) {
                filterGridView.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Example: with currentPage 2 and totalPages 5 it sets isLoading, asks for page 3, and ignores
     * further calls until a callback clears isLoading; at page 5 of 5 it does nothing.
     */
    public void loadNextPage() {
        if (!isLoading && currentPage < totalPages) {
            isLoading = true;
            currentPage++;
            loadVideoList();
        }
    }

    public final void loadVideoList() {
        mTvNotData.setVisibility(View.GONE);
        loading_id_group.setVisibility(View.VISIBLE);
        // Any earlier request under the same URL tag is cancelled first, so a request for an older
        // filter or page is dropped in favour of this one.
        OkGo.getInstance().cancelTag(ApiUrls.getVodByFilterUrl());
        String url = ApiUrls.getVodByFilterUrl();
        // Requests 25 items of page currentPage and sends cateIdMap as JSON, e.g. a map holding
        // key a with value 3 becomes cate_id_data {"a":3}.
        new PostRequest<Header<Search>>(url).tag(ApiUrls.getVodByFilterUrl())
                .params("cate_id_data", new Gson().toJson(cateIdMap))
                .params("page",currentPage)
                .params("number",25)
                .execute(new JsonCallback<Header<Search>>() {
                    @Override
                    public void onError(Response<Header<Search>> response) {
                        // On page 1 a failure clears the grid and shows the no-data text; later
                        // pages keep their items and only toast the message. currentPage is
                        // stepped back so the next loadNextPage asks for the failed page again.
                        if (currentPage == 1) {
                            videoAdapter.clear();
                            mTvNotData.setVisibility(View.VISIBLE);
                            mTvNotData.setText(getResources().getString(R.string.no_data));
                        } else {
                            Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                        }
                        loading_id_group.setVisibility(View.GONE);
                        currentPage--;
                        isLoading = false;
                    }

                    @Override
                    public void onSuccess(Response<Header<Search>> response) {
                        loading_id_group.setVisibility(View.GONE);
                        if (response.body().data != null && response.body().data.getVod_data() != null) {
                            // The server's page numbers replace the local ones. Page 1 clears the
                            // grid first, so a fresh filter request replaces the old list, while
                            // later pages are appended at the end.
                            currentPage = response.body().data.getVod_page().getCurrentPage();
                            totalPages = response.body().data.getVod_page().getPageCount();
                            if (currentPage == 1) {
                                videoAdapter.clear();
                            }
                            mTvNotData.setVisibility(View.GONE);
                            videoAdapter.addAll(videoAdapter.size(), response.body().data.getVod_data());
                        } else {
                            // An empty result shows the no-data text only on page 1; later pages
                            // leave the grid unchanged.
                            if (currentPage == 1) {
                                videoAdapter.clear();
                                mTvNotData.setVisibility(View.VISIBLE);
                                mTvNotData.setText(getResources().getString(R.string.no_data));
                            }
                            currentPage--;
                        }
                        isLoading = false;
                    }
                });

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // Back is handled on ACTION_DOWN only. An open filter dialog is dismissed first;
                // on TV the first press shows a hint and opens a two-second window, and a second
                // press inside it finishes. On other devices back finishes at once.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (filterDialog != null && filterDialog.isShowing()) {
                        filterDialog.dismiss();
                        return true;
                    } else {
                        if (ScreenUtil.isTvDevice(MoreVideoActivity.this)) {
                            if (!exitPending) {
                                exitPending = true;
                                Toast.makeText(this, getResources().getString(R.string.exit_hint), Toast.LENGTH_SHORT).show();
                                exitHandler.sendEmptyMessageDelayed(4010, 2000);
                                return true;
                            } else {
                                finish();
                            }
                        } else {
                            this.finish();
                        }
                    }

                }

                break;
            case KeyEvent.KEYCODE_MENU:
                // Menu opens the filter dialog and moves focus to its row grid.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (filterDialog != null) {
                        filterDialog.show();
                    }
                    filterGridView.requestFocus();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Right presses are consumed while the video grid is empty, so they never
                    // reach the normal dispatch.
                    if (videoAdapter.size() == 0) {
                        return true;
                    }
                }
                break;
        }
        return super.dispatchKeyEvent(event);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels requests tagged with the activity, such as the type-list request; the scroll
        // listener is removed only when the grid was bound.
        OkGo.getInstance().cancelTag(this);
        if (mGridViewFilterContents != null) {
            mGridViewFilterContents.removeOnScrollListener(scrollListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateBackground(StringHolder event) {
        // A non-empty name is needed, and this class must be the top activity, so an instance
        // lower in the stack ignores the event; MAIN thread mode delivers it on the main thread.
        if (!TextUtils.isEmpty(event.name) && App.instance.getTopActivity() instanceof MoreVideoActivity) {
            applyPaletteBackground(event.name);
        }
    }
}
