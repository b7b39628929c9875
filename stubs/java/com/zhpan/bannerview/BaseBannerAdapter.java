package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import banner.BannerItemClickListener;
import banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BannerViewPager's BaseBannerAdapter (not served by any registry): a page adapter
 * that repeats its items many times so that the pager can scroll on in one direction, and maps
 * each adapter position back onto the real item. Page clicks go to {@link #c_4} when set.
 */
public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** Page click listener; position is the real item index. */
    public interface OnPageClickListener {
        void a(View clickedView, int position);
    }

    /** How many times the items are repeated when there is more than one. */
    static final int REPEAT = 500;

    public OnPageClickListener c_4;

    private final List<T> items = new ArrayList<>();

    /** Layout resource of a page of the given view type. */
    public abstract int c(int viewType);

    /** Binds one item; position is the real item index and pageSize the number of real items. */
    public abstract void a(BaseViewHolder holder, T item, int position, int pageSize);

    /** Number of real items. */
    public int d() {
        return items.size();
    }

    List<T> getData() {
        return items;
    }

    void setData(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    @Override
    public int getItemCount() {
        return d() > 1 ? d() * REPEAT : d();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(c(viewType), parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(new BannerItemClickListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int realPosition = BannerUtils.getLoopPosition(position, d());
        a(holder, items.get(realPosition), realPosition, d());
    }
}
