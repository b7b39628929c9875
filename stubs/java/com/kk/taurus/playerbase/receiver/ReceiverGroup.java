package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import playerkit.receiver.PlayerCover;

/**
 * Stand-in for playerbase's ReceiverGroup (not served by any registry). It keeps the covers by key
 * in the order they were added; a cover's onReceiverBind runs as it is added. A host shows the
 * group's covers and routes events to them.
 */
public class ReceiverGroup {

    private final Map<String, PlayerCover> receivers = new LinkedHashMap<>();

    /**
     * @param groupValue the shared value store of the library; callers pass null and no cover
     *                   reads one, so it is not kept
     */
    public ReceiverGroup(Bundle groupValue) {
    }

    public void addReceiver(String key, PlayerCover cover) {
        receivers.put(key, cover);
        cover.onReceiverBind();
    }

    public PlayerCover getReceiver(String key) {
        return receivers.get(key);
    }

    /** The covers in the order they were added. */
    public Collection<PlayerCover> getReceivers() {
        return Collections.unmodifiableList(new ArrayList<>(receivers.values()));
    }
}
