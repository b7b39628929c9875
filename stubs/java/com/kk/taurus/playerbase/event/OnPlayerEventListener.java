package com.kk.taurus.playerbase.event;

import android.os.Bundle;

/**
 * Stand-in for playerbase's OnPlayerEventListener (not served by any registry). Codes are the
 * -99xxx player events (e.g. -99001 data source set, -99018 prepared, -99004 start, -99019 timer,
 * -99016 complete, -99031 status with "int_data").
 */
public interface OnPlayerEventListener {

    /**
     * The library's interface also declares the -99xxx codes as named constants; this stub
     * declares only the method, so callers use bare numbers.
     */
    void onPlayerEvent(int eventCode, Bundle bundle);
}
