/*
 * Renders a Week entry as a row with a weekday name and a date. Both views are tinted with the
 * selected color when that day is playing, and white otherwise. Color lookups use the Context
 * cached from the first parent seen at holder creation.
 */
package com.tv.playback.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.ui.helper.StringBuilders;

import com.tv.playback.R;
import com.tv.playback.bean.Week;

public class WeekItemPresenter extends Presenter {

    /**
     * Assigned once from the first parent in onCreateViewHolder and reused by every bind.
     */
    public Context context;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if(context == null){
            context = parent.getContext();
        }

        //转换自定义布局
        View view = StringBuilders.inflateLayout(parent, R.layout.week_item_layout, parent, false);

        WeekViewHolder holder = new WeekViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if(item instanceof Week){
            Week week = (Week) item;
            WeekViewHolder holder = (WeekViewHolder) viewHolder;

            // An empty weekday or date string skips its setText call, leaving that view's current
            // text unchanged.
            if(!TextUtils.isEmpty(week.getWeek())) {
                holder.weekView.setText(week.getWeek());
            }
            if(!TextUtils.isEmpty(week.getDate())) {
                holder.dateView.setText(week.getDate());
            }
            // Both views are recolored on every bind, so the highlight follows the playing flag of
            // the item now bound.
            if(week.isPlaying()){
                StringBuilders.setTextColorFromResource(context, R.color.selected_coclor,holder.weekView);
                StringBuilders.setTextColorFromResource(context, R.color.selected_coclor, holder.dateView);
            }else {
                StringBuilders.setTextColorFromResource(context, R.color.white,holder.weekView);
                StringBuilders.setTextColorFromResource(context, R.color.white, holder.dateView);
            }
        }
    }

    /**
     * Nothing is released on unbind; holders keep their views and text for reuse.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    /**
     * Resolves through the inherited Presenter.ViewHolder and looks up both text views once per
     * inflated row.
     */
    public class WeekViewHolder extends ViewHolder {
        public TextView weekView;
        public TextView dateView;

        public WeekViewHolder(View v) {
            super(v);
            weekView = v.findViewById(R.id.week);
            dateView = v.findViewById(R.id.date);
        }
    }
}
