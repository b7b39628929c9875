/*
 * Renders each PlayerOption.Option as a single title row: red when selected, white otherwise.
 * Items of any other type leave the row untouched. The context is taken from the first parent and
 * reused to read colours and to check the device type.
 */
package com.box.imtv.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.ui.util.PrefUtils;
import app.ui.util.ScreenUtil;

import com.box.imtv.bean.PlayerOption;
import com.tv.playback.R;

/**
 * This Presenter is used to generate Views and bind Objects to them on demand.
 * It contains an TextView
 */
public class PlayerSettingPresenter extends Presenter {

    public Context context;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Cached once from the first parent; binding relies on it, and every bind follows a
        // create.
        if (context == null) {
            this.context = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_setting_group_item_layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof PlayerOption.Option) {
            PlayerOption.Option option = (PlayerOption.Option) item;
            ViewHolder vh = ((ViewHolder) viewHolder);
            // On non-TV devices the row does not grab focus on touch, so a tap acts straight away.
            if (!ScreenUtil.isTvDevice(context)) {
                vh.view.setFocusableInTouchMode(false);
            }

            // Both colours are set explicitly because holders are recycled and would otherwise
            // keep the previous row's colour.
            if (option.isSelected()) {
                vh.title.setTextColor(context.getResources().getColor(R.color.danger));
            } else {
                vh.title.setTextColor(context.getResources().getColor(R.color.white));
            }
            // Video, subtitle and audio track options are logged as well; the title is the option
            // name in either branch.
            if (TextUtils.equals(option.getType(), "video_track")
                    || TextUtils.equals(option.getType(), "subtitle_track")
                    || TextUtils.equals(option.getType(), "audio_track")) {
                PrefUtils.logChunked("PlayerSettingPresenter", "[Ciel_Debug] onBindViewHolder: " + option.getName(), false);
                vh.title.setText(option.getName());
            } else {
                vh.title.setText(option.getName());
            }
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    public class ViewHolder extends Presenter.ViewHolder {
        public TextView title;

        public ViewHolder(View view) {
            super(view);
            // Looked up once per holder, so binding does no view search.
            title = (TextView) view.findViewById(R.id.player_setting_group_title);
        }
    }
}
