/*
 * Shows one category (Cid) as a six-column grid of videos and pages through it. The first bind
 * records the category id and page count and posts a page-header event. When the grid reaches its
 * bottom, the holder posts a filter request for the next page, appends the results and posts
 * updated page figures. The paging state lives on the presenter, so all holders share it.
 */
package com.box.imtv.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.leanback.widget.Presenter;

import app.core.common.push.MessageEvent;
import app.http.callback.JsonCallback;
import app.ui.util.ApiUrls;
import app.screen.DensityUtils;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.box.imtv.bean.Header;
import com.box.imtv.widgets.DYLoadingView;
import com.box.imtv.widgets.VideoVerticalGridView;
import com.box.imtv.widgets.focus.MyItemBridgeAdapter;
import com.ixnolin.video.bean.Cid;
import com.ixnolin.video.bean.Search;
import com.ixnolin.video.bean.Video;
import com.ixnolin.video.presenter.VideoItmePresenter;
import com.ixnolin.video.ui.VideoDetailActivity;
import com.tv.playback.R;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * This Presenter is used to generate Views and bind Objects to them on demand.
 * It contains a VideoVerticalGridView
 */
public class TypeVerticalGridViewPresenter extends Presenter {
    public Context context;
    /**
     * -1 means nothing has been bound yet; only the first Cid's id and page count are adopted.
     */
    public int cid = -1;
    /**
     * Total number of pages; onLoadMore stops once currentPage reaches it.
     */
    public int pageCount;
    public int currentPage;
    public boolean pageLoaded;

    public final void postPageInfo(int totalCount, int currentPage, int pageCount) {
        // Formats page_header with total count, current page and page count, in that order, and
        // posts it on the default EventBus with code 2002.
        EventBus.getDefault().post(new MessageEvent(2002
                , String.format(context.getResources().getString(R.string.page_header)
                , totalCount, currentPage, pageCount)));
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (context == null) {
            this.context = parent.getContext();
        }
        View view = LayoutInflater.from(context)
                .inflate(R.layout.type_vertical_presenter_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof Cid) {
            Cid cid = (Cid) item;
            ViewHolder vh = (ViewHolder) viewHolder;

            // Every bind shows the Cid's own page again, so paging restarts from it.
            this.currentPage = cid.get_meta().getCurrentPage();
            // Later binds keep the first id and page count and update only the current page, so
            // the header is posted just once from here.
            if (this.cid < 0) {
                //首次赋值
                this.cid = cid.getCid();
                this.pageCount = cid.get_meta().getPageCount();
                postPageInfo(cid.get_meta().getTotalCount(), this.currentPage, this.pageCount);
            }
            //保证每调用一次先清空列表
            vh.adapter.clear();
            // The Cid's own items replace the list, starting at position 0.
            vh.adapter.addAll(0, cid.getItems());
        }

    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    public class ViewHolder extends Presenter.ViewHolder implements VideoVerticalGridView.OnLoadMoreListener {
        public DYLoadingView loadingView;
        public VideoVerticalGridView gridView;
        public ArrayObjectAdapter adapter;
        /** True while a load-more request is running, so repeated triggers are dropped. */
        public boolean loadingMore;

        public ViewHolder(View view) {
            super(view);
            loadingView = view.findViewById(R.id.loading_page);
            gridView = view.findViewById(R.id.videos_grid_view);
            // Six columns, with 30 dp vertical spacing converted to pixels for this device.
            gridView.setColumnNumbers(6);
            gridView.setVerticalSpacing(DensityUtils.dpToPx(context, 30));
            // Registers the holder to receive load-more events from the grid.
            gridView.setOnLloadMore(this);

            adapter = new ArrayObjectAdapter(new VideoItmePresenter());
            MyItemBridgeAdapter bridgeAdapter = new MyItemBridgeAdapter(adapter) {
                @Override
                public ItemClickListener getItemClickListener() {
                    return new ItemClickListener() {
                        @Override
                        public void onItemClick(View itemView, Presenter.ViewHolder holder, Object item, int position) {
                            // Only Video items open VideoDetailActivity, passing their vod id;
                            // other items are ignored.
                            if (item instanceof Video) {
                                Intent intent = new Intent(context, VideoDetailActivity.class);
                                intent.putExtra("video_id", ((Video) item).getVod_id());
                                context.startActivity(intent);
                            }
                        }

                    };
                }

            };
            gridView.setAdapter(bridgeAdapter);

            // Focused items zoom by the medium factor, and unfocused ones are not dimmed.
            FocusHighlightHelper.setupBrowseItemFocusHighlight(bridgeAdapter, FocusHighlight.ZOOM_FACTOR_MEDIUM, false);

        }

        /**
         * Reached the bottom of the grid: loads the next page of this category (the Cid's paging
         * figures are those of a search result) and appends it to the grid.
         */
        @Override
        public void onLoadMore() {
            // For example, with currentPage 3 and pageCount 3 this returns; it also returns before
            // any Cid is bound and while a request is pending.
            if (cid < 0 || currentPage >= pageCount || loadingMore) {
                return;
            }
            loadingMore = true;
            // Incremented before the request, so the "page" parameter is the next page; from page
            // 1 it asks for 2.
            currentPage++;
            loadingView.setVisibility(View.VISIBLE);
            Map<String, Integer> cateIdMap = new HashMap<>();
            // Sent as JSON of the form {"type": cid} in the cate_id_data parameter.
            cateIdMap.put("type", cid);
            // Tagged with the presenter so OkGo can cancel it by that tag; 25 items are requested
            // per page.
            new PostRequest<Header<Search>>(ApiUrls.getVodByFilterUrl()).tag(TypeVerticalGridViewPresenter.this)
                    .params("cate_id_data", new Gson().toJson(cateIdMap))
                    .params("page", currentPage)
                    .params("number", 25)
                    .execute(new JsonCallback<Header<Search>>() {
                        @Override
                        public void onError(Response<Header<Search>> response) {
                            // Stepped back so the next load-more retries the same page.
                            currentPage--;
                            loadingView.setVisibility(View.GONE);
                            loadingMore = false;
                        }

                        @Override
                        public void onSuccess(Response<Header<Search>> response) {
                            loadingView.setVisibility(View.GONE);
                            // Both are cleared before the body is checked, so an empty result
                            // still ends the load.
                            loadingMore = false;
                            Search search = response.body().data;
                            if (search == null || search.getVod_data() == null || search.getVod_data().isEmpty()) {
                                // An empty or missing page steps back, so the next trigger asks
                                // for the same page again.
                                currentPage--;
                                return;
                            }
                            // The server's paging figures replace the local ones, which may differ
                            // from the local increment.
                            currentPage = search.getVod_page().getCurrentPage();
                            pageCount = search.getVod_page().getPageCount();
                            // New items are appended after the current ones, so the items already
                            // shown keep their positions.
                            adapter.addAll(adapter.size(), search.getVod_data());
                            postPageInfo(search.getVod_page().getTotalCount(), currentPage, pageCount);
                        }
                    });
        }

    }
}
