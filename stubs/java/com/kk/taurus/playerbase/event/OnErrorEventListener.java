package com.kk.taurus.playerbase.event;

import android.os.Bundle;

/**
 * Stand-in for playerbase's OnErrorEventListener (not served by any registry): how a decoder
 * reports an error (-88xxx codes) to the player that runs it.
 */
public interface OnErrorEventListener {

    /**
     * The library's interface also declares the -88xxx codes as named constants; this stub
     * declares only the method.
     */
    void onErrorEvent(int errorCode, Bundle bundle);
}
