/*
 * Hosts the viewing history screen in a full-screen window, showing a TV fragment on TV devices
 * and a mobile fragment on others. On non-TV devices it applies the app-wide orientation once and
 * tracks rotation with an OrientationListener until onDestroy. For flavors that support overlay
 * ads it hides the floating text on pause and shows it again on resume. The search key opens voice
 * search or plain search, depending on the build flavor.
 */
package com.ixnolin.video.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.OrientationEventListener;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import app.flavor.Flavors;
import app.dialog.FloatingTextManager;
import app.language.LocaleHelper;
import c.c.a.overlay.PendingTask;
import app.ui.util.ScreenUtil;
import app.detail.OrientationListener;

import com.box.imtv.App;
import com.box.imtv.base.BaseActivity;
import com.box.imtv.ui.SearchActivity;
import com.box.imtv.ui.VoiceSearchActivity;
import com.ixnolin.video.ui.fragment.HistoryFragment;
import com.ixnolin.video.ui.fragment.HistoryMobieFragment;
import com.tv.playback.R;

public class HistoryActivity extends FragmentActivity {
    /**
     * Created only on non-TV devices and stays null on TV, hence the null check in onDestroy.
     */
    public OrientationEventListener orientationListener = null;
    /**
     * Guards setRequestedOrientation so the orientation is applied at most once per activity
     * instance.
     */
    public boolean orientationLocked = false;

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is wrapped before super so resources load in the chosen locale.
        if (Flavors.getInstance().flavor.isCustomLocale()) {
            super.attachBaseContext(LocaleHelper.wrapContext(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_activity_layout);
        Window w = getWindow();
        w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        BaseActivity.hideSystemUi(w);
        if (!ScreenUtil.isTvDevice(this)) {
            BaseActivity.hideSystemUi(getWindow());
            if (!orientationLocked) {
                orientationLocked = true;
                // Uses the orientation stored on the application instance, so this screen matches
                // the others.
                setRequestedOrientation(App.instance.screenOrientation);
            }
            orientationListener = new OrientationListener(this, this);
            orientationListener.enable();
        }
        // After recreation the fragment manager restores the fragment itself, and replacing it
        // again would discard that state. commitNow adds the fragment synchronously.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.history_browse_fragment, (ScreenUtil.isTvDevice(this) ? new HistoryFragment() : new HistoryMobieFragment()))
                    .commitNow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Flavors.getInstance().flavor.supportsOverlayAd()) {
            FloatingTextManager monitor = FloatingTextManager.getInstance(this.getApplicationContext());
            Handler handler = monitor.handler;
            // Only stop the timer while its message is still pending
            if (handler != null && handler.hasMessages(10114)) {
                // Hides the floating view only if both the handler and the view exist.
                PendingTask timer = monitor.floatingTextView;
                if (timer != null) {
                    timer.hide();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Flavors.getInstance().flavor.supportsOverlayAd()) {
            // Brings back an overlay that was hidden or left pending while this screen was paused.
            FloatingTextManager.getInstance(this.getApplicationContext()).showIfPending();
        }
    }

    @Override
    public void onDestroy() {
        // Disabling the listener stops rotation callbacks into an activity that is being torn
        // down.
        if (orientationListener != null) {
            orientationListener.disable();
        }
        super.onDestroy();
    }

    @Override
    public boolean onSearchRequested() {
        if (Flavors.getInstance().flavor.supportsSearch()) {
            if (Flavors.getInstance().isGarraRel()) {
                // If voice search is available, go to the voice search page
                Intent intent = new Intent(this, VoiceSearchActivity.class);
                // resolveActivity guards against an ActivityNotFoundException when no activity
                // matches the intent.
                if (intent.resolveActivity(this.getPackageManager()) != null) {
                    this.startActivity(intent);
                }
            } else {
                // if voice search is unavailable, go to Search page
                Intent intent = new Intent(this, SearchActivity.class);
                if (intent.resolveActivity(this.getPackageManager()) != null) {
                    this.startActivity(intent);
                }
            }
        }
        // Reporting the request as handled in every case keeps the system's default search from
        // opening, even when the flavor does not support search.
        return true;
    }
}
