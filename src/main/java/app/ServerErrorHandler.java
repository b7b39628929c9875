/*
 * Both methods are called by HostInterceptor on the thread that runs the request.
 */
package app;

import android.util.Log;

import app.ui.util.ApiUrls;

import com.box.imtv.App;

import java.io.IOException;

/**
 * Hears from the HTTP host switching (api.http.HostInterceptor): when another API host answers,
 * the URLs built from then on use that host; when none answers, the failure is logged with the
 * screen that was in front.
 */
public class ServerErrorHandler {

    private static final String TAG = "ServerErrorHandler";

    private final App mApp;

    public ServerErrorHandler(App app) {
        mApp = app;
    }

    /**
     * Another host of the API server answered; later requests are built on it.
     */
    public void onHostChanged(String host) {
        // The host arrives normalized, without a trailing slash, so paths appended to baseUrl need
        // their own leading slash.
        ApiUrls.baseUrl = host;
        Log.i(TAG, "API host switched to " + host);
    }

    /**
     * No host of the API server answered the request for the given URL.
     */
    public void onServerError(String url, IOException error) {
        // Only logs; HostInterceptor throws the error to its caller right after this returns.
        Log.w(TAG, "no API host answered " + url + " (screen " + mApp.getTopActivity() + ")", error);
    }
}
