package com.zhpan.bannerview.transform;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Stand-in for BannerViewPager's OverlapPageTransformer (not served by any registry): side pages
 * shrink towards minScale, turn by unselectedRotation degrees, fade towards unselectedAlpha and
 * slide under the centre page, leaving itemGap pixels between page edges.
 */
public class OverlapPageTransformer implements ViewPager2.PageTransformer {

    private final int orientation;
    private final float minScale;
    private final float unselectedRotation;
    private final float unselectedAlpha;
    private final float itemGap;

    /**
     * @param orientation ViewPager2.ORIENTATION_HORIZONTAL (0) or ORIENTATION_VERTICAL (1)
     */
    public OverlapPageTransformer(int orientation, float minScale, float unselectedRotation,
                                  float unselectedAlpha, float itemGap) {
        this.orientation = orientation;
        this.minScale = minScale;
        this.unselectedRotation = unselectedRotation;
        this.unselectedAlpha = unselectedAlpha;
        this.itemGap = itemGap;
    }

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(Math.abs(position), 1f);
        float scale = 1f - distance * (1f - minScale);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - distance * (1f - unselectedAlpha));
        // The centre page is drawn on top of its neighbours.
        page.setTranslationZ(-Math.abs(position));
        boolean horizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;
        int size = horizontal ? page.getWidth() : page.getHeight();
        // Pull the shrunk page towards the centre by the room its shrinking freed, minus the gap.
        float shift = -position * (size * (1f - scale) - itemGap);
        if (horizontal) {
            page.setRotationY(position * unselectedRotation);
            page.setTranslationX(shift);
        } else {
            page.setRotationX(-position * unselectedRotation);
            page.setTranslationY(shift);
        }
    }
}
