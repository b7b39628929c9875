/*
 * Bridges TypeFilter rows of MoreVideoActivity to its filter grid. When a filter row gains focus,
 * filterGridView's selection moves to the position stored in filterTypeMap under that filter's
 * style_key, so focus lands back on the option chosen earlier.
 */
package app.detail;

import android.view.View;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import com.box.imtv.widgets.focus.MyItemBridgeAdapter;
import com.ixnolin.video.bean.TypeFilter;
import com.ixnolin.video.ui.MoreVideoActivity;

public class FilterItemBridgeAdapter extends MyItemBridgeAdapter {
    public final MoreVideoActivity activity;

    public FilterItemBridgeAdapter(MoreVideoActivity activity, ObjectAdapter adapter) {
        super(adapter);
        this.activity = activity;
    }

    @Override
    public OnItemFocusListener getItemFocusListener() {
        return new OnItemFocusListener() {
            @Override
            public void onItemFocusChange(View view, Presenter.ViewHolder viewHolder, Object item, boolean hasFocus, int position) {
                if (item instanceof TypeFilter) {
                    TypeFilter filter = (TypeFilter) item;
                    // The lookup is unboxed to int before hasFocus is checked, so the style_key
                    // must be in filterTypeMap even on focus loss.
                    int index = activity.filterTypeMap.get(filter.getStyle_key());
                    if (hasFocus) {
                        activity.filterGridView.setSelectedPosition(index);
                    }
                }
            }
        };
    }

    @Override
    public ItemClickListener getItemClickListener() {
        // No click listener is supplied; these rows react only to focus here.
        return null;
    }
}
