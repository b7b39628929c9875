/*
 * Long-click handler for an adapter row that passes the adapter, the pressed view and the holder's
 * current layout position to adapter.c_4's a method.
 */
package adapter.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Objects;

public class ItemLongClickListener implements View.OnLongClickListener {

    public final BaseQuickAdapter adapter;
    public final BaseViewHolder holder;

    public ItemLongClickListener(BaseQuickAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        BaseQuickAdapter adapter = this.adapter;
        Objects.requireNonNull(this.adapter);
        // The boolean is returned unchanged, so it tells Android whether the long press was
        // consumed, which stops a normal click from also firing.
        return adapter.c_4.a(adapter, view, holder.getLayoutPosition() + 0);
    }
}
