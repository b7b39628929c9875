package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

/**
 * Stand-in for playerbase's OnReceiverEventListener (not served by any registry): where a cover's
 * receiver events (notifyReceiverEvent) go.
 */
public interface OnReceiverEventListener {

    void onReceiverEvent(int eventCode, Bundle bundle);
}
