/*
 * Mutable settings for a banner: the constructor sets the defaults, and setIndicatorSize writes
 * the indicator size straight into the indicatorOptions object.
 */
package banner.config;

import banner.util.BannerUtils;

public class BannerConfig {

    public int selectedIndex;
    public int pageWidth;
    public int pageStartX;
    public int pageStartY;
    public int interval;
    public boolean isInfiniteLoop;
    public int pageMode;
    public boolean isCanLoop;
    public float scaleFactor;
    public Margins indicatorConfigWrapper;
    public int indicatorGravity;
    public int indicatorStyle;
    public int indicatorRadius;
    public boolean isEnable;
    public int pageMarginDp;
    public float[] offsetValues;
    public final c.v.b.b.a_2 indicatorOptions;
    public int itemCount;
    public boolean autoPlay;

    public BannerConfig() {
        // A selectedIndex of -1 lies outside every valid index, so it matches no item.
        this.selectedIndex = -1;
        this.isInfiniteLoop = false;
        this.pageMode = 0;
        this.scaleFactor = 0.85F;
        this.indicatorGravity = 0;
        this.indicatorStyle = 0;
        this.isEnable = true;
        this.indicatorOptions = new c.v.b.b.a_2();
        // Holds pixels, not dp: 20 dp converted with the system density, e.g. 40 at density 2.0.
        this.pageMarginDp = BannerUtils.dp2px(20.0F);
        this.pageStartX = -1000;
        this.pageStartY = -1000;

    }

    public void setIndicatorSize(int width, int height) {
        this.indicatorOptions.i = width;
        this.indicatorOptions.j = height;
    }

    public static class Margins {
        public final int start;
        public final int top;
        public final int end;
        public final int bottom;

        /**
         * Arguments come in the order start, end, top, bottom, unlike the field order, so callers
         * must pass end before top.
         */
        public Margins(int start, int end, int top, int bottom) {
            this.start = start;
            this.top = top;
            this.end = end;
            this.bottom = bottom;
        }
    }
}
