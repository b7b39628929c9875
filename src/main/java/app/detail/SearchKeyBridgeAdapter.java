/*
 * Handles clicks on items of the search screen's key list. A CharSequence item is appended to the
 * search box text, focus returns to the keyboard container, and the pending input is cleared.
 */
package app.detail;

import android.view.View;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import com.box.imtv.widgets.focus.MyItemBridgeAdapter;
import com.ixnolin.video.ui.SearchActivity;

public class SearchKeyBridgeAdapter extends MyItemBridgeAdapter {
    public final SearchActivity activity;

    public SearchKeyBridgeAdapter(SearchActivity context, ObjectAdapter adapter) {
        super(adapter);
        this.activity = context;
    }

    @Override
    public OnItemFocusListener getItemFocusListener() {
        return new OnItemFocusListener() {
            // Focus changes on these items are ignored.
            @Override
            public void onItemFocusChange(View v, Presenter.ViewHolder holder, Object o, boolean hasFocus, int position) {
            }
        };
    }

    @Override
    public ItemClickListener getItemClickListener() {
        return new ItemClickListener() {
            @Override
            public void onItemClick(View view, Presenter.ViewHolder itemViewHolder, Object item, int position) {
                if (item instanceof CharSequence) {
                    CharSequence keyValue = (CharSequence) item;
                    // The text is rebuilt from the box's current string plus the item, so "ab" and
                    // item "c" give "abc".
                    activity.mEtSearch.setText(activity.mEtSearch.getText().toString() + keyValue);
                    // Focus returns to the keyboard container before clearInput runs.
                    activity.mSkbContainer.requestFocus();
                    activity.clearInput();
                }
            }
        };
    }
}
