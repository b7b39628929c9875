/*
 * Listener contract that receives an activity at its creation and its destruction.
 */
package app.screen;

import android.app.Activity;

public interface ActivityCallback {
    void onActivityCreated(Activity activity);

    void onActivityDestroyed(Activity activity);
}
