package app.detail;

import app.widget.callback.ResultCallback;

import com.ixnolin.video.ui.SearchActivity;

/**
 * Keeps the search activity for result callbacks; it adds no overrides of its own.
 */
public class SearchCallbackHolder implements ResultCallback {
    public final SearchActivity activity;

    public SearchCallbackHolder(SearchActivity activity1) {
        this.activity = activity1;
    }

}
