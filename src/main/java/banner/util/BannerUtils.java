/*
 * Pixel conversion and loop-index helpers for banners.
 */
package banner.util;

import android.content.res.Resources;

public class BannerUtils {

    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getLoopPosition(int position, int itemCount) {
        // Zero items gives 0; otherwise (-1+5)%5 wraps to 4.
        return itemCount == 0 ? 0 : (position + itemCount) % itemCount;
    }
}
