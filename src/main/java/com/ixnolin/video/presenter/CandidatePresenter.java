/*
 * Leanback presenter that shows one line of text per item: onCreateViewHolder builds a holder from
 * the candidate item layout, and onBindViewHolder writes any CharSequence item into that holder's
 * text view.
 */
package com.ixnolin.video.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.ui.helper.StringBuilders;

import com.tv.playback.R;

public class CandidatePresenter extends Presenter {
    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = StringBuilders.inflateLayout(parent, R.layout.item_candidate_layout, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Items that are not a CharSequence are skipped, so a recycled holder keeps showing
        // whatever text it last had.
        if (item instanceof CharSequence) {
            CharSequence text = (CharSequence) item;
            ((ViewHolder) viewHolder).candidateText.setText(text);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    public static class ViewHolder extends Presenter.ViewHolder {
        public TextView candidateText;
        public ViewHolder(View view) {
            super(view);
            candidateText = (TextView) view.findViewById(R.id.tv_candidate);
        }
    }
}
