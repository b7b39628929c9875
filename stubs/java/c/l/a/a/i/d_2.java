package c.l.a.a.i;

/**
 * Stand-in for playerbase's play-record configuration under its R8 name (not served by any
 * registry): the most records to keep, the record key provider (App passes null) and the record
 * callback (App passes its AppPlayerListener, which implements no library type, hence Object).
 * The stand-in player keeps no play records (screens keep their own history and start positions),
 * so the values are only held.
 */
public class d_2 {

    public final int maxRecordCount;
    public final Object recordKeyProvider;
    public final Object recordCallback;

    public d_2(int maxRecordCount, Object recordKeyProvider, Object recordCallback) {
        this.maxRecordCount = maxRecordCount;
        this.recordKeyProvider = recordKeyProvider;
        this.recordCallback = recordCallback;
    }
}
