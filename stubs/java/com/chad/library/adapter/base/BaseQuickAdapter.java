package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (not served by any registry): a
 * RecyclerView adapter over a list, inflating one layout per item and binding it in
 * {@link #convert}. Item clicks and long clicks go to {@link #b} and {@link #c_4} when set.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** Item click listener. */
    public interface OnItemClickListener {
        void a(BaseQuickAdapter adapter, View view, int position);
    }

    /** Item long-click listener; returns whether the long click was consumed. */
    public interface OnItemLongClickListener {
        boolean a(BaseQuickAdapter adapter, View view, int position);
    }

    /** Load-more state. */
    public LoadMoreView a = new LoadMoreView();
    public OnItemClickListener b;
    public OnItemLongClickListener c_4;

    protected Context mContext;
    protected List<T> mData;
    protected int mLayoutResId;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<>() : data;
    }

    /** Binds one item to its holder. */
    public abstract void convert(K holder, T item);

    /** Replaces the data and redraws every item. */
    public void setItems(List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    /** Puts load-more back into the loading state (e.g. retry after a failure). */
    public void f() {
        if (a.a == LoadMoreView.STATUS_LOADING) {
            return;
        }
        a.a = LoadMoreView.STATUS_LOADING;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts only the data; BaseQuickAdapter also counts header, footer, empty and load-more
        // views, none of which this stub shows.
        return mData.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        // Every caller uses BaseViewHolder itself as K.
        K holder = (K) new BaseViewHolder(view);
        view.setOnClickListener(v -> {
            if (b != null) {
                // The layout position is passed as is, without the header offset BaseQuickAdapter
                // takes off.
                b.a(this, v, holder.getLayoutPosition());
            }
        });
        view.setOnLongClickListener(v -> c_4 != null && c_4.a(this, v, holder.getLayoutPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
    }
}
