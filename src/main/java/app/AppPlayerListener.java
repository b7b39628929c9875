/*
 * Keeps play positions in memory, keyed by source address, for the player library's three record
 * calls. Save stores a position, get reads it with 0 as the default, and reset saves 0. All three
 * are synchronized on this listener because the map reorders itself even on reads.
 */
package app;

import android.net.Uri;
import android.text.TextUtils;

import c.i.b.b.q0;

import com.box.imtv.App;
import com.kk.taurus.playerbase.record.OnRecordCallBack;

import java.util.LinkedHashMap;
import java.util.Map;

import lib.player.base.core.entity.MediaSource;

/**
 * The player library's play-record callback of this app (App passes it in the record config):
 * keeps the last play position of each media source, so that a source played again resumes where
 * it stopped. Records are kept for the life of the process, at most the record count of App's
 * record config; the least recently used one goes first.
 */
public class AppPlayerListener implements OnRecordCallBack {

    /**
     * The true flag sets access order: each get or put moves an entry to the end. After an insert,
     * removeEldestEntry drops the front entry once the size passes maxRecordCount, which is read
     * anew each time. With a limit of 2, saving A and B, reading A, then saving C drops B.
     */
    private final Map<String, Integer> mRecords = new LinkedHashMap<String, Integer>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Integer> eldest) {
            return size() > q0.dataSource.maxRecordCount;
        }
    };

    /**
     * One listener serves the players of the whole application.
     */
    public AppPlayerListener(App app) {
    }

    /**
     * Keeps the play position of the source; returns the position kept, or -1 for a source
     * without address.
     */
    @Override
    public synchronized int onSaveRecord(MediaSource dataSource, int record) {
        String key = getKey(dataSource);
        if (key == null) {
            return -1;
        }
        mRecords.put(key, record);
        return record;
    }

    /**
     * The play position kept for the source, 0 when none is kept.
     */
    @Override
    public synchronized int onGetRecord(MediaSource dataSource) {
        String key = getKey(dataSource);
        if (key == null) {
            return 0;
        }
        Integer record = mRecords.get(key);
        return record == null ? 0 : record;
    }

    /**
     * Sets the position kept for the source back to the start.
     */
    @Override
    public synchronized int onResetRecord(MediaSource dataSource) {
        // Goes through onSaveRecord, so the result is 0, or -1 for a source without an address;
        // the reentrant lock allows the nested call.
        return onSaveRecord(dataSource, 0);
    }

    /**
     * A source is known by its address: the data string, else the Uri.
     */
    private static String getKey(MediaSource dataSource) {
        if (dataSource == null) {
            return null;
        }
        // An empty data string falls through to the Uri. A source with neither has no key, so it
        // is never stored and always reads as 0.
        if (!TextUtils.isEmpty(dataSource.getData())) {
            return dataSource.getData();
        }
        Uri uri = dataSource.getUri();
        return uri == null ? null : uri.toString();
    }
}
