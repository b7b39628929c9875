/*
 * A static slot with no logic. It stays null until set, so readers must allow for null.
 */
package app.control;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Holds the application context for the remote-control helpers; App sets it while starting.
 */
public class ControlManager {

    @SuppressLint("StaticFieldLeak")
    public static Context context;
}
