/*
 * Renders one tab title into a single TextView for VideoType, Type or VideoBean items. VideoType
 * shows its list name. Type shows the entry for the default locale from its language map when that
 * map exists, and its name otherwise. VideoBean shows its name under a Chinese locale and its
 * title otherwise.
 */
package com.ixnolin.video.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.ui.util.PrefUtils;

import com.ixnolin.video.bean.Type;
import com.ixnolin.video.bean.VideoBean;
import com.ixnolin.video.bean.VideoType;
import com.tv.playback.R;

import java.util.Locale;

/**
 * 菜单的Title
 */
public class TitlePresenter extends Presenter {
    /**
     * Set from the first parent only; inflation below uses each parent's own context instead.
     */
    public Context context;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (context == null) {
            context = parent.getContext();
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Items of any other type leave the recycled view's text unchanged.
        if (item instanceof VideoType) {
            holder.titleText.setText(((VideoType) item).getList_name());
        } else if (item instanceof Type) {
            Type type = (Type) item;
            if (type.getLanguage() != null) {
                //多语言情况下,输出对应语言文字.
                holder.titleText.setText((CharSequence) type.getLanguage().get(Locale.getDefault()));
            }else {
                // The name is used only when the language map itself is null, not when the map
                // lacks the current locale.
                holder.titleText.setText(type.getName());
            }

        } else if (item instanceof VideoBean) {
            // This listener only logs focus changes; each VideoBean bind replaces the previous
            // one.
            holder.titleText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    PrefUtils.logChunked("TitlePresenter", "[Ciel_Debug] :onFocusChange() called with: v = [" + v + "], hasFocus = [" + hasFocus + "]", false);
                }
            });
            //获取系统语言
            VideoBean videoBean = (VideoBean) item;
            if (PrefUtils.isChineseLocale()) {
                holder.titleText.setText(videoBean.getName());
            } else {
                holder.titleText.setText(videoBean.getTitle());
            }
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    /**
     * Being an inner, non-static class, every holder keeps a reference to its presenter.
     */
    public class ViewHolder extends Presenter.ViewHolder {
        public TextView titleText;

        public ViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_tab_title);
        }
    }
}
