/*
 * Follows the device's orientation sensor and flips the activity between its two landscape
 * orientations, recording each choice in App.instance.screenOrientation.
 */
package app.detail;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.box.imtv.App;

public class OrientationListener extends OrientationEventListener {
    public final Activity activity;

    public OrientationListener(Activity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Negative readings are ORIENTATION_UNKNOWN, reported when the device lies flat, and are
        // ignored.
        if (orientation < 0) {
            return;
        }
        // 45 to 135 degrees maps to reverse landscape and 225 to 315 maps to landscape. Readings
        // near 0 or 180 change nothing: 100 gives reverse landscape, while 170 leaves the current
        // orientation as it is.
        if (orientation >= 45 && orientation <= 135) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            App.instance.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (orientation >= 225 && orientation <= 315) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            App.instance.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
    }
}
