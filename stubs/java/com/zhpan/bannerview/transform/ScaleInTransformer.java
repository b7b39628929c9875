package com.zhpan.bannerview.transform;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Stand-in for BannerViewPager's ScaleInTransformer (not served by any registry): pages shrink
 * towards minScale as they move away from the centre, pivoting on the edge nearest the centre.
 */
public class ScaleInTransformer implements ViewPager2.PageTransformer {

    private final float minScale;

    public ScaleInTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(Math.abs(position), 1f);
        float scale = 1f - distance * (1f - minScale);
        page.setPivotY(page.getHeight() / 2f);
        if (position < 0) {
            page.setPivotX(page.getWidth());
        } else if (position > 0) {
            page.setPivotX(0f);
        } else {
            page.setPivotX(page.getWidth() / 2f);
        }
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
