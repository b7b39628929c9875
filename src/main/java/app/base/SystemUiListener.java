/*
 * Reacts to a window's system UI visibility changes by hiding the navigation bar again.
 */
package app.base;

import android.view.View;
import android.view.Window;

/**
 * Keeps the navigation bar hidden: whenever the system shows it again (a touch brings it back),
 * the window's decor view is asked to hide it once more.
 */
public class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    public final Window mWindow;

    public SystemUiListener(Window window) {
        this.mWindow = window;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
            // This sets HIDE_NAVIGATION alone, so any other system UI flags on the decor view are
            // cleared.
            mWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
}
