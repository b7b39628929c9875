package c.l.a.a.i;

import com.kk.taurus.playerbase.record.OnRecordCallBack;

/**
 * Stand-in for playerbase's play-record configuration under its R8 name (not served by any
 * registry): the most records to keep, the record key provider (App passes null) and the record
 * callback (App passes its AppPlayerListener). App stores it in q0.dataSource; while play records
 * are on (c.l.a.a.b.a_2.d) the player asks and saves positions through its callback.
 */
public class d_2 {

    public final int maxRecordCount;
    public final Object recordKeyProvider;
    public final OnRecordCallBack recordCallback;

    public d_2(int maxRecordCount, Object recordKeyProvider, OnRecordCallBack recordCallback) {
        this.maxRecordCount = maxRecordCount;
        this.recordKeyProvider = recordKeyProvider;
        this.recordCallback = recordCallback;
    }
}
