/*
 * Click handler that delegates to SearchActivity.deleteLastInput, the same routine
 * SearchKeyListener runs on a DEL key press.
 */
package app.detail;

import android.view.View;

import com.ixnolin.video.ui.SearchActivity;

public class DeleteClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public DeleteClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SearchActivity.deleteLastInput(activity);
    }
}
