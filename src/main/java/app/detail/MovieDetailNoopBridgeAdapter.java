/*
 * Bridge adapter whose click listener does nothing, giving a list on the movie detail screen a
 * click handler that ignores every item; the activity passed in is not kept.
 */
package app.detail;

import android.view.View;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import com.box.imtv.widgets.focus.MyItemBridgeAdapter;
import com.ixnolin.video.ui.MovieDetailActivity;

public class MovieDetailNoopBridgeAdapter extends MyItemBridgeAdapter {
    public MovieDetailNoopBridgeAdapter(MovieDetailActivity context, ObjectAdapter adapter) {
        super(adapter);
    }

    @Override
    public ItemClickListener getItemClickListener() {
        return new ItemClickListener() {
            @Override
            public void onItemClick(View view, Presenter.ViewHolder itemViewHolder, Object item, int position) {
            }
        };
    }
}
