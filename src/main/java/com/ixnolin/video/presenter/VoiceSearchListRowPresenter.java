/*
 * Keeps the base list-row setup, then makes each row's grid view lay its items out in two rows.
 */
package com.ixnolin.video.presenter;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

import com.box.imtv.base.BaseListRowPresenter;

public class VoiceSearchListRowPresenter extends BaseListRowPresenter {
    @Override
    public void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
        super.initializeRowViewHolder(holder);
        ListRowPresenter.ViewHolder vh = (ListRowPresenter.ViewHolder) holder;
        vh.getGridView().setNumRows(2);
    }
}
