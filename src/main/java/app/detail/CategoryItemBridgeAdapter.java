/*
 * Handles clicks on filter-category items in MoreVideoActivity, moving the single selection within
 * one filter group and reloading the video list. filterTypeMap, keyed by a category's params,
 * holds the selected position for that group, and cateIdMap holds the chosen type id. A click
 * clears the old item's flag and sets the new one, refreshes both adapter slots, stores the new
 * position and id, then resets paging to page 1 and calls loadVideoList.
 */
package app.detail;

import android.view.View;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import com.box.imtv.widgets.focus.MyItemBridgeAdapter;
import com.ixnolin.video.bean.Category;
import com.ixnolin.video.ui.MoreVideoActivity;

public class CategoryItemBridgeAdapter extends MyItemBridgeAdapter {
    public final MoreVideoActivity activity;

    public CategoryItemBridgeAdapter(MoreVideoActivity activity, ObjectAdapter adapter) {
        super(adapter);
        this.activity = activity;
    }

    @Override
    public ItemClickListener getItemClickListener() {
        return new ItemClickListener() {
            @Override
            public void onItemClick(View view, Presenter.ViewHolder viewHolder, Object item, int position) {
                if (item instanceof Category) {
                    Category category = (Category) item;
                    // Clicking the item already selected in its group returns early, so no reload
                    // happens. The map value is unboxed to int, so the params key must already be
                    // present.
                    if (activity.filterTypeMap.get(category.getParams()) == position) {
                        return;
                    }

                    // update last selected type item
                    Category type = (Category) activity.filterTypeAdapter.get(activity.filterTypeMap.get(category.getParams()));
                    // The previous item is found by its stored position, unflagged and written
                    // back with replace before its one-item refresh.
                    type.setSelected(false);
                    activity.filterTypeAdapter.replace(activity.filterTypeMap.get(category.getParams()), type);
                    activity.filterTypeAdapter.notifyItemRangeChanged(activity.filterTypeMap.get(category.getParams()), 1);

                    // update selected type item
                    category.setSelected(true);
                    // The clicked object is changed in place, so only a range refresh is needed
                    // for it.
                    activity.filterTypeAdapter.notifyItemRangeChanged(position, 1);

                    // Storing the new position after both refreshes keeps the lookups above
                    // pointing at the old item.
                    activity.filterTypeMap.put(category.getParams(), position);
                    activity.cateIdMap.put(category.getParams(), category.getType_id());
                    // Paging restarts at 1 so the reload fetches the first page under the new
                    // filter.
                    activity.currentPage = 1;
                    activity.loadVideoList();
                }
            }
        };
    }
}
