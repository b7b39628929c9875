package lib.player.base.core.utils;

import android.os.Bundle;

/**
 * Stand-in for playerbase's bundle helper (not served by any registry). Event bundles are handed
 * on to listeners that may keep them, so each call returns a fresh Bundle instead of recycling
 * one.
 */
public final class BundleUtils {

    private BundleUtils() {
    }

    public static Bundle obtain() {
        return new Bundle();
    }
}
