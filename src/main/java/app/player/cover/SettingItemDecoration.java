/*
 * RecyclerView decoration that adds a fixed bottom gap, read from the px20 dimension resource,
 * below each item in the setting cover's list.
 */
package app.player.cover;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.box.imtv.cover.SettingCover;
import com.tv.playback.R;

public class SettingItemDecoration extends RecyclerView.ItemDecoration {
    public final SettingCover cover;

    public SettingItemDecoration(SettingCover cover) {
        this.cover = cover;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // The gap is looked up from the cover's context on each call. The other sides keep what
        // the base implementation set, which by default is zero.
        outRect.bottom = cover.context.getResources().getDimensionPixelOffset(R.dimen.px20);
    }
}
