/*
 * Renders a PlaybackCategory as a row in a Leanback list. onCreateViewHolder inflates the row
 * layout and caches the Context of the first parent it sees. onBindViewHolder sets the title from
 * the locale-converted name, and shows the channel count only for the playing category. The cached
 * context is reused by every later bind for color lookups, and playing rows are tinted with the
 * selected color while all others are white.
 */
package com.tv.playback.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.ui.helper.StringBuilders;
import app.ui.util.PrefUtils;
import app.core.common.RequestParams;

import com.tv.playback.R;
import com.tv.playback.bean.PlaybackCategory;

public class CategoryItemPresenter extends Presenter {

    /**
     * Set from the first parent passed to onCreateViewHolder and kept afterwards; it is public, so
     * a caller can also assign it.
     */
    public Context context;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Only the first parent's context is kept; parents passed to later creations do not
        // replace it.
        if(context == null){
            context = parent.getContext();
        }

        //转换自定义布局
        View view = StringBuilders.inflateLayout(parent, R.layout.category_item_layout, parent, false);

        CategoryViewHolder holder = new CategoryViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Items of any other type are ignored, so the holder keeps whatever it last showed.
        if(item instanceof PlaybackCategory) {
            PlaybackCategory category = (PlaybackCategory) item;
            CategoryViewHolder holder = (CategoryViewHolder) viewHolder;

            //繁简转换
            String categoryName =  category.getCategory_name();
            // An empty name clears the title, so a recycled holder does not keep the previous
            // item's text.
            if (!TextUtils.isEmpty(categoryName)) {
                // Hong Kong is checked before Taiwan; when neither locale applies the name goes
                // straight to toLocaleText unconverted.
                if(PrefUtils.isHongKongLocale()){
                    categoryName = RequestParams.toHongKong(categoryName);
                }else if (PrefUtils.isTaiwanLocale()){
                    categoryName = RequestParams.toTaiwan(categoryName);
                }

                categoryName = RequestParams.toLocaleText(categoryName);
                holder.titleView.setText(categoryName);
            }else {
                holder.titleView.setText("");
            }

            // The count, e.g. "(12)" for a category with twelve channels, appears only when the
            // category is playing and its channel list exists; otherwise the view is GONE and
            // takes no space.
            if(category.getChannels() != null && category.isPlaying()) {
                StringBuilder builder = new StringBuilder();
                builder.append("(")
                        .append(category.getChannels().size())
                        .append(")");
                holder.countView.setText(builder.toString());
                holder.countView.setVisibility(View.VISIBLE);
            }else {
                holder.countView.setVisibility(View.GONE);
            }

            // Both views are recolored on every bind, so a recycled holder never keeps the
            // highlight of a previously playing category.
            if(category.isPlaying()){
                StringBuilders.setTextColorFromResource(context, R.color.selected_coclor,holder.titleView);
                StringBuilders.setTextColorFromResource(context, R.color.selected_coclor, holder.countView);
            }else {
                StringBuilders.setTextColorFromResource(context, R.color.white,holder.titleView);
                StringBuilders.setTextColorFromResource(context, R.color.white, holder.countView);
            }
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    /**
     * Looks the title and count views up once per inflated row, so binds do no repeated
     * findViewById calls.
     */
    public class CategoryViewHolder extends ViewHolder {
        public TextView titleView;
        public TextView countView;
        public CategoryViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.title);
            countView = v.findViewById(R.id.tv_count);
        }
    }
}
