/*
 * Serves both as the platform's lifecycle listener and as the app's ActivityCallback, and both
 * creation paths lead to the same update of App.activityStack. Only creation and destruction
 * change the stack; the other events are ignored.
 */
package app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.screen.ActivityCallback;

import com.box.imtv.App;

/**
 * Keeps App.activityStack in step with the activities that live: a created activity is appended
 * at the end, so the last entry is the top one (App.getTopActivity), and a destroyed one is
 * removed wherever it stands.
 */
public class AppActivityCallbacks implements Application.ActivityLifecycleCallbacks, ActivityCallback {

    private final App mApp;

    public AppActivityCallbacks(App app) {
        mApp = app;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The platform callback defers to the one-argument form, so both paths update the stack
        // the same way.
        onActivityCreated(activity);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        // Locks on the list itself. Any other code that reads the stack must hold the same lock to
        // see a consistent order.
        synchronized (mApp.activityStack) {
            // Removing first keeps each activity in the list only once, even if both callbacks
            // report the same creation; it then moves to the top.
            mApp.activityStack.remove(activity);
            mApp.activityStack.addLast(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (mApp.activityStack) {
            mApp.activityStack.remove(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
