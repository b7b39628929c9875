/*
 * Leanback bridge adapter for the category tag row. Clicking a Category makes it CRActivity's
 * current category, records its type id in filterParams under its params key, resets paging and
 * reloads videos. It reads and writes the activity's currentCategory, tagAdapter, filterParams and
 * currentPage directly. No focus listener is supplied.
 */
package app.adapter;

import android.view.View;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import com.box.imtv.widgets.focus.MyItemBridgeAdapter;
import com.weldano.xo.ui.CRActivity;
import com.ixnolin.video.bean.Category;

public class CategoryBridgeAdapter extends MyItemBridgeAdapter {

    public final CRActivity activity;

    public CategoryBridgeAdapter(CRActivity activity, ObjectAdapter adapter) {
        super(adapter);
        this.activity = activity;
    }

    @Override
    public ItemClickListener getItemClickListener() {
        return new ItemClickListener() {
            @Override
            public void onItemClick(View view, Presenter.ViewHolder holderStore, Object item, int position) {
                if (item instanceof Category) {
                    // The old selection is unflagged and replaced at its own index in tagAdapter,
                    // so its row is redrawn as unselected.
                    if (activity.currentCategory != null) {
                        activity.currentCategory.setSelected(false);
                        int i = activity.tagAdapter.indexOf(activity.currentCategory);
                        activity.tagAdapter.replace(i, activity.currentCategory);
                    }
                    Category category = (Category) item;
                    activity.currentCategory = category;
                    // If filterParams already holds this type id under the category's key, the
                    // filter has not changed, so the method returns before the page reset and
                    // reload.
                    if (activity.filterParams.get(category.getParams()) == category.getType_id()) {
                        return;
                    }
                    category.setSelected(true);
                    activity.tagAdapter.replace(position, category);
                    // Paging starts over at page 1 because the filter changed, and the new value
                    // is stored before loadVideos is called.
                    activity.currentPage = 1;
                    activity.filterParams.put(category.getParams(), category.getType_id());
                    activity.loadVideos();
                }
            }
        };
    }

    @Override
    public OnItemFocusListener getItemFocusListener() {
        return null;
    }
}
