package c.v.b.b;

/**
 * Stand-in for the banner indicator library's IndicatorOptions (R8 name only): the indicator
 * size that BannerConfig.setIndicatorSize writes.
 */
public class a_2 {

    /** Indicator width in pixels. */
    public int i;
    /** Indicator height in pixels. */
    public int j;
}
