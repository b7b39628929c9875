/*
 * Presents Category items as tag labels in a Leanback list. It inflates a tag view and keeps the
 * first parent's Context. On bind it shows the locale-matched name, sets the selected state and
 * picks a matching text colour.
 */
package com.weldano.xo.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.ui.util.PrefUtils;
import app.ui.util.ScreenUtil;

import com.ixnolin.video.bean.Category;
import com.tv.playback.R;

public class TagViewPresenter extends Presenter {
    /**
     * Set from the first parent in onCreateViewHolder and read in onBindViewHolder, so binding
     * relies on this presenter having created a holder first.
     */
    public Context context;

    public class TagViewHolder extends ViewHolder {
        public TextView tagName;

        public TagViewHolder(View view) {
            super(view);
            tagName = (TextView) view.findViewById(R.id.tag_name);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (this.context == null) {
            this.context = parent.getContext();
        }
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_itam_view_layout, parent, false);
        TagViewHolder viewHolder = new TagViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Items of other types are left as they are.
        if (item instanceof Category) {
            TagViewHolder tag = (TagViewHolder) viewHolder;
          // Off TV devices the item is not focusable in touch mode, so a tap acts at once instead
          // of first taking focus.
          if(!ScreenUtil.isTvDevice(context)){
              tag.view.setFocusableInTouchMode(false);
          }

            Category data = (Category) item;
            if (PrefUtils.isChineseLocale()) {
                tag.tagName.setText(data.getType_name());
            } else {
                tag.tagName.setText(data.getType_name_en());
            }
            tag.tagName.setSelected(data.isSelected());
            tag.tagName.setTextColor(context.getResources().getColor(data.isSelected()?R.color.danger:R.color.white));
        }

    }
}
