package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

/**
 * Stand-in for playerbase's OnReceiverEventListener (not served by any registry): where a cover's
 * receiver events (notifyReceiverEvent) go. c.l.a.a.h.k is the same listener under its R8 name.
 */
public interface OnReceiverEventListener {

    void onReceiverEvent(int eventCode, Bundle bundle);
}
