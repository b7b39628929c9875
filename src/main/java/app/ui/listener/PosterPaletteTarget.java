package app.ui.listener;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

import com.ixnolin.video.ui.fragment.HistoryFragment;

public class PosterPaletteTarget extends c.d.a.q.h.g_2 {
    public final HistoryFragment fragment;
    public final String colorKey;

    public PosterPaletteTarget(HistoryFragment fragment, int width, int height, String colorKey) {
        super(width, height);
        this.fragment = fragment;
        this.colorKey = colorKey;
    }

    @Override
    public void b(Object obj, c.d.a.q.i.b_2 transition) {
        Palette.from((Bitmap) obj).generate(new BackgroundPaletteListener(this));
    }
}
