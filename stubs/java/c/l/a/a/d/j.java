package c.l.a.a.d;

import android.os.Bundle;

import com.kk.taurus.playerbase.event.OnPlayerEventListener;

/**
 * Stand-in for playerbase's OnPlayerEventListener under its R8 name (not served by any registry):
 * implementers write b(code, bundle), which is what onPlayerEvent calls.
 */
public interface j extends OnPlayerEventListener {

    void b(int eventCode, Bundle bundle);

    @Override
    default void onPlayerEvent(int eventCode, Bundle bundle) {
        b(eventCode, bundle);
    }
}
