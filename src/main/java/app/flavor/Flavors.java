/*
 * Holds the process-wide flavor choice and answers which app package this build is, by comparing
 * one fixed application id with known package names. Because the id is the constant
 * "com.tv.playback", isTvPlayback returns true and isVideo, isLiveTv, isGarraRel, isImtvMs and
 * isImtvZx all return false.
 */
package app.flavor;

import android.text.TextUtils;

public class Flavors {

    private static final String APP_APPLICATION_ID = "com.tv.playback";

    public static volatile Flavors instance;

    public Flavor flavor;

    /**
     * Double-checked locking on the volatile field creates a single instance even when several
     * threads call at once.
     */
    public static Flavors getInstance() {
        if (instance == null) {
            synchronized (Flavors.class) {
                if (instance == null) {
                    instance = new Flavors();
                }
            }
        }
        return instance;
    }

    public Flavors() {
        // The flavor chosen here is always a PlaybackFlavor.
        flavor = new PlaybackFlavor();
    }

    public boolean isVideo() {
        return TextUtils.equals(APP_APPLICATION_ID, "com.ixnolin.video") || TextUtils.equals(APP_APPLICATION_ID, "com.ixnolin.video.tw");
    }

    public boolean isLiveTv() {
        return TextUtils.equals(APP_APPLICATION_ID, "com.garrarel.imlive") || TextUtils.equals(APP_APPLICATION_ID, "com.garrarel.imlive.hk") || TextUtils.equals(APP_APPLICATION_ID, "com.garrarel.imlive.tw") || TextUtils.equals(APP_APPLICATION_ID, "com.garrarel.imlive.in");
    }

    public boolean isTvPlayback() {
        return TextUtils.equals(APP_APPLICATION_ID, "com.tv.playback");
    }

    public boolean isGarraRel() {
        // Also true for the ms and zx packages through their own checks.
        return  TextUtils.equals(APP_APPLICATION_ID, "com.box.imtv") || isImtvZx() || TextUtils.equals(APP_APPLICATION_ID, "com.box.imtv.tv") || TextUtils.equals(APP_APPLICATION_ID, "com.box.imtv.mobile") || (isImtvMs()) || TextUtils.equals(APP_APPLICATION_ID, "com.box.imtv.hk");
    }

    public boolean isImtvMs() {
        return TextUtils.equals(APP_APPLICATION_ID, "com.box.imtv.ms");
    }

    public boolean isImtvZx() {
        return TextUtils.equals(APP_APPLICATION_ID, "com.box.imtv.zx");
    }

}
