/*
 * Draws one category chip in a filter row. The Context taken from the first parent in
 * onCreateViewHolder is kept in a field and reused by later binds for the device check, the
 * drawables and the text colours. Binding therefore depends on a holder having been created first.
 * The chip's background depends on the category's position, and its text colour depends on whether
 * the category is selected.
 */
package com.ixnolin.video.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.ui.helper.StringBuilders;
import app.ui.util.PrefUtils;
import app.ui.util.ScreenUtil;

import com.ixnolin.video.bean.Category;
import com.tv.playback.R;

public class FilterRowItemPresenter extends Presenter {

    /**
     * Set only on the first onCreateViewHolder call and null until then.
     */
    public Context context;


    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if(context == null){
            context = parent.getContext();
        }
        View view = StringBuilders.inflateLayout(parent,R.layout.filter_row_category_item_layout,parent,false);
        CategoryViewHolder vh = new CategoryViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if(item instanceof Category){
            Category category = (Category)item;
            CategoryViewHolder vh = (CategoryViewHolder)viewHolder;
            if (!ScreenUtil.isTvDevice(context)) {
                vh.view.setFocusableInTouchMode(false);
            }
            // Position 0 gets its own special selector and every other position gets the ordinary
            // selector. Both branches set a background, so a recycled chip never keeps the wrong
            // one.
            if(category.getPosition() == 0){
                vh.view.setBackground(context.getResources().getDrawable(R.drawable.filter_item_special_selector));
            }else {
                vh.view.setBackground(context.getResources().getDrawable(R.drawable.filter_item_selector));
            }
            // The name shown follows the locale check: type_name under a Chinese locale, and
            // type_name_en otherwise.
            if (PrefUtils.isChineseLocale()){
                vh.categoryName.setText(category.getType_name());
            }else {
                vh.categoryName.setText(category.getType_name_en());
            }
            // Selected chips use the danger colour and all others use white. Both cases are
            // written so that recycling resets the colour.
            if(category.isSelected()){
                StringBuilders.setTextColorFromResource(context,R.color.danger,vh.categoryName);
            }else {
                StringBuilders.setTextColorFromResource(context,R.color.white,vh.categoryName);
            }

        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }


    public class CategoryViewHolder extends Presenter.ViewHolder{
        public TextView categoryName;
        public CategoryViewHolder(View view) {
            super(view);
            categoryName = (TextView)view.findViewById(R.id.category_name);
        }
    }



}
