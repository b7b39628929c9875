/*
 * OkGo callback for one search request. On success it passes the body's Search data and the
 * request's keyword to SearchActivity.updateSearchResult. On error it clears mTvPageInfo and shows
 * the empty state, and on finish it dismisses the loading view.
 */
package app.detail;

import app.http.callback.JsonCallback;

import com.lzy.okgo.model.Response;

import com.box.imtv.bean.Header;
import com.ixnolin.video.bean.Search;
import com.ixnolin.video.ui.SearchActivity;

public class SearchResultCallback extends JsonCallback<Header<Search>> {
    public final SearchActivity activity;
    public final String keyword;

    public SearchResultCallback(SearchActivity activity, String keyword) {
        this.activity = activity;
        // The keyword is fixed per request, so each result is reported with the text that produced
        // it.
        this.keyword = keyword;
    }

    @Override
    public void onSuccess(Response<Header<Search>> response) {
        Header<Search> headerSearch = response.body();
        Search search = headerSearch.data;
        String msg = headerSearch.msg;
        SearchActivity.updateSearchResult(activity, search, keyword);
    }

    @Override
    public void onFinish() {
        // super runs first, so the base JsonCallback finishes its own steps before the screen is
        // updated.
        super.onFinish();
        activity.dismissLoading();
    }

    @Override
    public void onError(Response<Header<Search>> response) {
        super.onError(response);
        activity.mTvPageInfo.setText("");
        SearchActivity.showNoData(activity);
    }
}
