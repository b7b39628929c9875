package lib.common.app.context;

import android.content.Context;

/**
 * Stand-in for playerbase's application-context holder (not served by any registry). The player
 * hosts (BaseVideoView, RelationAssist) hand it their application context when they are built, so
 * decoders such as the app's VlcMediaPlayer can read it later.
 */
public final class AppContextHolder {

    private static Context context;

    private AppContextHolder() {
    }

    /** Keeps the application context of the given context; the first non-null one wins. */
    public static void attach(Context any) {
        if (context == null && any != null) {
            Context app = any.getApplicationContext();
            context = app != null ? app : any;
        }
    }

    /** The application context, or null while no player host has been created yet. */
    public static Context getContext() {
        return context;
    }
}
