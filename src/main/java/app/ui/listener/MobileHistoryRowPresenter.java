/*
 * Row presenter for the phone history rows. After the default view holder setup, it gives each
 * row's grid a plain horizontal LinearLayoutManager and adds a px20 gap to the right of every
 * item.
 */
package app.ui.listener;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolin.video.ui.fragment.HistoryMobieFragment;
import com.tv.playback.R;

public class MobileHistoryRowPresenter extends ListRowPresenter {
    public final HistoryMobieFragment fragment;

    public MobileHistoryRowPresenter(HistoryMobieFragment fragment) {
        super();
        this.fragment = fragment;
    }


    @Override
    @SuppressLint("RestrictedApi")
    public void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
        // Must run first so the holder's grid view exists before it is customised.
        super.initializeRowViewHolder(holder);
        RecyclerView gridView = ((ListRowPresenter.ViewHolder) holder).getGridView();
        gridView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The superclass call leaves all offsets at zero, so only the right edge gets the
                // gap.
                outRect.right = fragment.getResources().getDimensionPixelSize(R.dimen.px20);
            }
        });
        // The false flag keeps items in left-to-right order, with the first item at the start of
        // the row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getContext(), RecyclerView.HORIZONTAL, false);
        gridView.setLayoutManager(layoutManager);
    }
}
