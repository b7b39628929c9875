package c.l.a.a.d;

import android.os.Bundle;

import lib.player.base.core.utils.BundleUtils;

/** Stand-in for playerbase's BundlePool under its R8 name (not served by any registry). */
public final class a_2 {

    private a_2() {
    }

    /** Obtains an event bundle (BundleUtils.obtain). */
    public static Bundle a() {
        return BundleUtils.obtain();
    }
}
