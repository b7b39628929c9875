/*
 * Adds a fixed bottom gap under every item of a home screen list, sized from the px40 dimension
 * resource read through the fragment.
 */
package app.ui.listener;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolin.video.ui.fragment.HomeFragment;
import com.tv.playback.R;

public class HomeItemDecoration extends RecyclerView.ItemDecoration {
    public final HomeFragment fragment;

    public HomeItemDecoration(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the bottom edge is set; the other sides keep the zero offsets left by the
        // superclass call.
        outRect.bottom = fragment.getResources().getDimensionPixelSize(R.dimen.px40);
    }
}
