/*
 * Click handler for a child view inside an adapter row that passes the adapter, the clicked view
 * and the row position to adapter.b's a method.
 */
package adapter.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Objects;

public class ItemChildClickListener implements View.OnClickListener {

    public final BaseQuickAdapter adapter;
    public final BaseViewHolder holder;

    public ItemChildClickListener(BaseQuickAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        BaseQuickAdapter adapter = this.adapter;
        Objects.requireNonNull(adapter);
        // The position is read from the holder when the click happens, so it is the row's current
        // layout position, not the one it had when bound.
        adapter.b.a(adapter, view, holder.getLayoutPosition() + 0);
    }
}
