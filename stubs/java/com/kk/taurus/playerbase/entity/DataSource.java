package com.kk.taurus.playerbase.entity;

import lib.player.base.core.entity.MediaSource;

/**
 * Stand-in for playerbase's DataSource (not served by any registry): the readable name the screens
 * use; the fields live in {@link MediaSource}.
 */
public class DataSource extends MediaSource {

    public DataSource() {
    }

    public DataSource(String data) {
        super(data);
    }
}
