/*
 * Shows or hides the fail, loading and end views of a load-more footer holder through the holder's
 * b method; loadMoreStatus starts at 1.
 */
package adapter.loadmore;

import com.chad.library.R;
import com.chad.library.adapter.base.BaseViewHolder;

public final class LoadMoreHelper {

    public int loadMoreStatus = 1;

    public final void showLoadFailView(BaseViewHolder holder, boolean isVisibility) {
        int loadFailView = R.id.load_more_load_fail_view;
        holder.b(loadFailView, isVisibility);
    }

    public final void showLoadingView(BaseViewHolder holder, boolean isVisibility) {
        int loadingView = R.id.load_more_loading_view;
        holder.b(loadingView, isVisibility);
    }

    public final void showLoadEndView(BaseViewHolder holder, boolean isVisibility) {
        int loadEndView = R.id.load_more_load_end_view;
        // A zero resource id names no view, so the end view is skipped in that case; the other two
        // methods make no such check.
        if(loadEndView != 0) {
            holder.b(loadEndView, isVisibility);
        }
    }
}
