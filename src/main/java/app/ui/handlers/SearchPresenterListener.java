/*
 * Implements the search video presenter's item click listener and keeps the search screen for it;
 * this class body declares no handling.
 */
package app.ui.handlers;

import com.box.imtv.ui.SearchActivity;
import com.ixnolin.video.presenter.ViewSearchVideoPresenter;

public class SearchPresenterListener implements ViewSearchVideoPresenter.ItemClickListener {
    public final SearchActivity activity;

    public SearchPresenterListener(SearchActivity activity) {
        this.activity = activity;
    }
}
