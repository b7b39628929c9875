/*
 * Styles Leanback rows of history items. Cards get a focus-raised shadow with rounded corners from
 * the command_item_radius dimension. Each row header title is bold and white, and its size comes
 * from 10 dp converted to pixels. No click handling is set here.
 */
package com.ixnolin.video.presenter.row;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.ShadowOverlayHelper;

import app.screen.DensityUtils;

import com.box.imtv.App;
import com.box.imtv.base.BaseListRowPresenter;
import com.tv.playback.R;

public class HistoryListRowPresenter extends BaseListRowPresenter {

    @Override
    public ShadowOverlayHelper.Options createShadowOverlayOptions() {
        return ShadowOverlayHelper.Options.DEFAULT
                .dynamicShadowZ(0f, 50f)
                .roundedCornerRadius(App.instance.getResources().getDimensionPixelSize(R.dimen.command_item_radius));
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
        // The base initialization must run first so the header view holder exists before it is
        // styled.
        super.initializeRowViewHolder(holder);
        ListRowPresenter.ViewHolder vh = (ListRowPresenter.ViewHolder) holder;

        Presenter.ViewHolder viewHolder = vh.getHeaderViewHolder();
        TextView titleView = (TextView) viewHolder.view.findViewById(R.id.row_header);
        titleView.setTextSize(DensityUtils.dpToPx(titleView.getContext(), 10));
        // Fake bold is drawn by the paint, so the text is emboldened whatever typeface the view
        // already uses.
        titleView.getPaint().setFakeBoldText(true);
        titleView.setTextColor(titleView.getContext().getResources().getColor(R.color.white));

    }
}
