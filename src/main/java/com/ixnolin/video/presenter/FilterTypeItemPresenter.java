/*
 * Draws one filter type item with both its Chinese and English names. Both names are coloured with
 * the danger colour when the category is selected and white otherwise. The Context is captured
 * from the parent on the first holder creation and reused by every bind, so a holder must be
 * created before anything is bound.
 */
package com.ixnolin.video.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.ui.helper.StringBuilders;
import app.ui.util.ScreenUtil;

import com.ixnolin.video.bean.Category;
import com.tv.playback.R;

public class FilterTypeItemPresenter extends Presenter {

    /**
     * Null until the first onCreateViewHolder call, after which it is never replaced.
     */
    public Context context;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if(context == null){
            context = parent.getContext();
        }
        View view = StringBuilders.inflateLayout(parent,R.layout.filter_type_item_layout,parent,false);
        TypeItemViewHolder vh = new TypeItemViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if(item instanceof Category){
            Category category = (Category)item;
            TypeItemViewHolder holder = (TypeItemViewHolder)viewHolder;
            // Off TV, the item is kept out of touch-mode focus so that a tap acts on it at once.
            if (!ScreenUtil.isTvDevice(context)) {
                holder.view.setFocusableInTouchMode(false);
            }
            // Both names are written whatever the locale, unlike the filter row chips, which show
            // only one of them.
            holder.typeName.setText(category.getType_name());
            holder.typeNameEn.setText(category.getType_name_en());
            // Both text views get the same colour, and both branches write it, so a recycled item
            // never mixes a selected and an unselected colour.
            if(category.isSelected()){
                StringBuilders.setTextColorFromResource(context,R.color.danger,holder.typeName);
                StringBuilders.setTextColorFromResource(context,R.color.danger,holder.typeNameEn);
            }else {
                StringBuilders.setTextColorFromResource(context,R.color.white,holder.typeName);
                StringBuilders.setTextColorFromResource(context,R.color.white,holder.typeNameEn);
            }
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }


    public class TypeItemViewHolder extends Presenter.ViewHolder{
        public TextView typeName;
        public TextView typeNameEn;
        public TypeItemViewHolder(View view) {
            super(view);
            typeName = (TextView)view.findViewById(R.id.filter_type_name);
            typeNameEn = (TextView)view.findViewById(R.id.filter_type_name_en);
        }
    }
}
