package com.zhpan.bannerview;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for BannerViewPager's BaseViewHolder (not served by any registry): a page holder with
 * a cache {@link #a} of child views by id, which the adapters fill themselves.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /** Child views by id. */
    public final SparseArray<View> a = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
