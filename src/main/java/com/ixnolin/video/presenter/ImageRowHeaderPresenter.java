/*
 * Row header presenter that inflates a custom header layout and writes the row's HeaderItem name
 * into its row_header text view. A null row, or a row with no header item, gets blank text, a
 * blank content description and a hidden header view. A row with a header item makes the view
 * visible again, so a recycled header always follows its current row.
 */
package com.ixnolin.video.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowHeaderPresenter;

import com.tv.playback.R;

public class ImageRowHeaderPresenter extends RowHeaderPresenter {

    /**
     * Both fields are fixed in the constructor: the img_row_header layout, and selectable set to
     * true.
     */
    public final int layoutId;
    public final boolean selectable;

    public ImageRowHeaderPresenter() {
        super();
        layoutId = R.layout.img_row_header;
        selectable = true;
    }


    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v =
                LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        HeadViewHolder vh = new HeadViewHolder(v);
        if (selectable) {
            // The new header starts at select level 0, meaning fully unselected.
            setSelectLevel(vh, 0f);
        }
        return vh;
    }


    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // A non-null item must be a Row, because any other type makes this cast fail.
        HeaderItem headerItem = item == null ? null : ((Row) item).getHeaderItem();

        if (headerItem == null) {
            // The text is written only if the inflated layout contains row_header. Without it,
            // binding only changes the content description and the visibility.
            if (viewHolder.view.findViewById(R.id.row_header) != null) {
                ((TextView) viewHolder.view.findViewById(R.id.row_header)).setText(null);
            }
            viewHolder.view.setContentDescription(null);
            viewHolder.view.setVisibility(View.GONE);
        } else {
            if (viewHolder.view.findViewById(R.id.row_header) != null) {
                ((TextView) viewHolder.view.findViewById(R.id.row_header)).setText(headerItem.getName());
            }
            viewHolder.view.setContentDescription(headerItem.getContentDescription());
            viewHolder.view.setVisibility(View.VISIBLE);

        }

    }


    public static class HeadViewHolder extends RowHeaderPresenter.ViewHolder {

        public HeadViewHolder(View view) {
            super(view);
        }


    }


}
