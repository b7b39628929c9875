/*
 * Connects leanback item views to click, focus and key callbacks supplied by a subclass, and each
 * callback receives the presenter view holder, the bound item and the adapter position. Subclasses
 * must supply the click listener. The focus and key getters return null unless overridden. onBind
 * attaches a view listener only for a non-null callback and then runs the base binding, and
 * onUnbind clears listeners after the base unbinding.
 */
package com.box.imtv.widgets.focus;

import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

public abstract class MyItemBridgeAdapter extends ItemBridgeAdapter {
    public MyItemBridgeAdapter(ObjectAdapter adapter) {
        // The base adapter gets no presenter selector here.
        super(adapter, null);
    }

    @Override
    public void onBind(final ViewHolder holder) {
        if (getItemClickListener() != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it reflects any moves made
                    // after binding.
                    getItemClickListener().onItemClick(v, holder.getViewHolder(), holder.getItem(), holder.getAdapterPosition());
                }
            });
            // This is set only alongside a click listener, and returning true marks the long press
            // as handled, so it is not also delivered as a click.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                   // Long presses are consumed without further action.
                   return true;
                }
            });
        }
        if (getItemFocusListener() != null) {
            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean fasle) {
                    getItemFocusListener().onItemFocusChange(v, holder.getViewHolder(), holder.getItem(), fasle, holder.getAdapterPosition());
                }
            });
        }
        if (getItemKeyListener() != null) {
            holder.itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean handle = false;
                    // Returning false lets the view carry on with its normal key handling, such as
                    // D-pad focus movement.
                    if (getItemKeyListener() != null) {
                        handle = getItemKeyListener().onItemKey(v, holder.getViewHolder(), holder.getItem(), keyCode, event, holder.getAdapterPosition());
                    }
                    return handle;
                }
            });

        }

        super.onBind(holder);
    }


    @Override
    public void onUnbind(ViewHolder holder) {
        super.onUnbind(holder);
        // Clearing the click listener drops the closure that holds this holder, so a recycled view
        // cannot report a stale item.
        holder.itemView.setOnClickListener(null);
        if (getItemFocusListener() != null) {
            holder.itemView.setOnFocusChangeListener(null);
        }
    }

    /**
     * A null return leaves items without click or long-press handling.
     */
    public abstract ItemClickListener getItemClickListener();

    public OnItemFocusListener getItemFocusListener() {
        return null;
    }

    public OnItemKeyListener getItemKeyListener() {
        return null;
    }

    /**
     * Long presses are consumed whatever this returns; a subclass may supply a listener as a
     * marker, as ChannelBridgeAdapter's subclasses do.
     */
    public ItemLongClickListener getItemLongClickListener() {
        return null;
    }

    /**
     * It declares no methods, so it can serve only as a marker type.
     */
    public interface ItemLongClickListener {

    }

    public interface ItemClickListener {

        void onItemClick(View v, Presenter.ViewHolder itemViewHolder, Object item, int position);

    }

    public interface OnItemFocusListener {

        void onItemFocusChange(View v, Presenter.ViewHolder itemViewHolder, Object item, boolean hasFocus, int position);

    }

    public interface OnItemKeyListener {

        boolean onItemKey(View v, Presenter.ViewHolder itemViewHolder, Object item, int keyCode, KeyEvent e, int position);

    }

}
