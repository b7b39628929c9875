/*
 * Click handler for one banner view holder: it maps the holder's adapter position to a looped
 * index and passes the view and that index to the adapter's c_4 listener.
 */
package banner;

import android.view.View;

import banner.util.BannerUtils;

import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public final class BannerItemClickListener implements View.OnClickListener {

    public final BaseBannerAdapter adapter;
    public final BaseViewHolder viewHolder;

    public BannerItemClickListener(BaseBannerAdapter adapter, BaseViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        int position = this.viewHolder.getAdapterPosition();
        // Ignores the click if c_4 is unset or the holder is unbound (-1).
        if (this.adapter.c_4 != null && position != -1) {
            int mPosition = BannerUtils.getLoopPosition(this.viewHolder.getAdapterPosition(), this.adapter.d());
            this.adapter.c_4.a(view, mPosition);
        }
    }
}
