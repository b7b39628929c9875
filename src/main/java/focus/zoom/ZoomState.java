package focus.zoom;

import app.ui.util.PrefUtils;

public class ZoomState {
    public int zoomIndex;
    public final boolean smooth;

    public ZoomState(int zoomIndex, boolean smooth) {
        // Index 0 is always accepted. Any other index needs a positive factor from
        // getZoomFactorFraction, otherwise the constructor throws.
        if (zoomIndex != 0 && PrefUtils.getZoomFactorFraction(zoomIndex) <= 0) {

        } else {
            this.zoomIndex = zoomIndex;
            this.smooth = smooth;
            return;
        }
        throw new IllegalArgumentException("Unhandled zoom index");

    }
}
