/*
 * Row click handler that calls the adapter's f() only when adapter.a.a equals 3; with any other
 * value the click does nothing.
 */
package adapter.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Objects;

public class ItemClickListener implements View.OnClickListener {

    public final BaseQuickAdapter adapter;

    public ItemClickListener(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        BaseQuickAdapter adapter = this.adapter;
        if (adapter.a.a == 3) {
            adapter.f();
        }
        Objects.requireNonNull(adapter);
    }
}
