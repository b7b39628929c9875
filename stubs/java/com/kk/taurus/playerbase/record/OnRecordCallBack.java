package com.kk.taurus.playerbase.record;

import lib.player.base.core.entity.MediaSource;

/**
 * Stand-in for playerbase's play-record callback (not served by any registry): the keeper of each
 * source's play position that the record config (c.l.a.a.i.d_2) hands to the player while play
 * records are on. The player asks it where a source starts, saves the position where the source
 * stops and resets it when the source has played to its end.
 */
public interface OnRecordCallBack {

    /**
     * These methods take a MediaSource here, where playerbase's callback takes its DataSource.
     */
    int onSaveRecord(MediaSource dataSource, int record);

    int onGetRecord(MediaSource dataSource);

    int onResetRecord(MediaSource dataSource);
}
