/*
 * Renders one PlayerOption.Option as a text row in the player settings list. The selected option
 * is colored with the danger color and all others are white. On devices that ScreenUtil does not
 * report as TV, the row is made not focusable in touch mode.
 */
package com.tv.playback.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.ui.helper.StringBuilders;
import app.ui.util.ScreenUtil;

import com.tv.playback.R;
import com.tv.playback.bean.PlayerOption;

public class PlayerSettingPresenter extends Presenter {

    /**
     * Cached from the first parent at creation; it is used for the device check and the color
     * lookups.
     */
    public Context context;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if(context == null){
            context = parent.getContext();
        }

        //转换自定义布局
        View view = StringBuilders.inflateLayout(parent, R.layout.player_setting_group_item_layout, parent, false);

        // ViewHolder here is the nested subclass declared below, which shadows
        // Presenter.ViewHolder inside this presenter.
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if(item instanceof PlayerOption.Option) {
            PlayerOption.Option option = (PlayerOption.Option) item;
            ViewHolder holder = (ViewHolder) viewHolder;
            // With focusable-in-touch-mode off, a tap is handled as a click directly instead of
            // first taking focus.
            if (!ScreenUtil.isTvDevice(context)) {
                holder.view.setFocusableInTouchMode(false);
            }

            if(option.isSelected()){
                StringBuilders.setTextColorFromResource(context, R.color.danger, holder.titleView);
            }else {
                StringBuilders.setTextColorFromResource(context, R.color.white, holder.titleView);
            }

            holder.titleView.setText(option.getName());
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    /**
     * Shares its simple name with the Leanback base class: the overrides name the base explicitly
     * as Presenter.ViewHolder, while the bare name means this subclass.
     */
    public class ViewHolder extends Presenter.ViewHolder {

        public TextView titleView;

        public ViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.player_setting_group_title);
        }
    }
}
