/*
 * Builds a filter row: a label for the filter type followed by a horizontal grid of its
 * categories. The grid's adapter and selected index come from the TypeFilter, so each TypeFilter
 * holds the state of its own row and the presenter only attaches it. The Context field is filled
 * in onCreateViewHolder before the holder is constructed. This order matters because the holder
 * constructor reads that field.
 */
package com.ixnolin.video.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.ui.helper.StringBuilders;
import app.ui.util.PrefUtils;

import com.box.imtv.widgets.FilterHorizontalGridView;
import com.ixnolin.video.bean.TypeFilter;
import com.tv.playback.R;

public class FilterRowPresenter extends Presenter{

    public FilterRowListener listener;

    public Context context;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // This must run before new FilterRowViewHolder below, because that constructor reads
        // context to set its spacing.
        if(context == null){
            context = parent.getContext();
        }
        View view = StringBuilders.inflateLayout(parent,R.layout.filter_row_item_layout,parent,false);
        FilterRowViewHolder vh = new FilterRowViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if(item instanceof TypeFilter){
            TypeFilter typeFilter = (TypeFilter)item;
            FilterRowViewHolder holder = (FilterRowViewHolder)viewHolder;
            // A filter without a category list leaves the holder as it was, including its previous
            // label and grid.
            if(typeFilter.getCategory_list() != null){
                if (PrefUtils.isChineseLocale()){
                    // The label is the style name followed by a colon; for example, a style name
                    // of "Area" is shown as "Area:".
                    holder.typeNameText.setText(typeFilter.getStyle_name() + ":");
                }else {
                    holder.typeNameText.setText(typeFilter.getStyle_name_en() + ":");
                }
                // The px15 spacing set here replaces the px5 spacing that the holder constructor
                // set.
                holder.categoryList.setHorizontalSpacing(context.getResources().getDimensionPixelSize(R.dimen.px15));
                // The selected position comes from the TypeFilter and is applied before its
                // adapter is attached, so the row reopens on its chosen category.
                holder.categoryList.setSelectedPosition(typeFilter.getSelectedIndex());
                holder.categoryList.setAdapter(typeFilter.getItemBridgeAdapter());
                holder.categoryList.setListener(new FilterHorizontalGridView.ItemListener() {

                });

            }

        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }


    public class FilterRowViewHolder extends Presenter.ViewHolder{

        public TextView typeNameText;
        public FilterHorizontalGridView categoryList;

        public FilterRowViewHolder(View view) {
            super(view);
            typeNameText = (TextView)view.findViewById(R.id.filter_type_name);
            categoryList = (FilterHorizontalGridView)view.findViewById(R.id.category_list);
            // This reads the outer presenter's context, so holders can only be built after
            // onCreateViewHolder has stored it. The class is non-static so that it can reach that
            // field.
            categoryList.setHorizontalSpacing(context.getResources().getDimensionPixelSize(R.dimen.px5));

        }
    }


    public interface FilterRowListener{
        
    }

}
