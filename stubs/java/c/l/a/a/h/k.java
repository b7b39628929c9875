package c.l.a.a.h;

import android.os.Bundle;

import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;

/**
 * Stand-in for playerbase's OnReceiverEventListener under its R8 name (not served by any
 * registry): c(code, bundle) is onReceiverEvent.
 */
public interface k extends OnReceiverEventListener {

    void c(int eventCode, Bundle bundle);

    @Override
    default void onReceiverEvent(int eventCode, Bundle bundle) {
        c(eventCode, bundle);
    }
}
