package lib.player.base.core.entity;

import android.net.Uri;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Stand-in for playerbase's data source entity (not served by any registry); also reached as
 * com.kk.taurus.playerbase.entity.DataSource. It describes what to play: a string address (data)
 * or a Uri, request headers (extra), and the app's own labels. It is Serializable because decoders
 * put it into the -99001 event bundle.
 */
public class MediaSource implements Serializable {

    private String data;
    /** Kept as text because Uri itself is not Serializable. */
    private String uri;
    private HashMap<String, String> extra;
    private long id;
    private String title;
    private String eTitle;
    private String sid;
    private String pic;
    private int episode;
    private boolean live;
    private int startPos;
    private String tag;
    private long duration;

    public MediaSource() {
    }

    public MediaSource(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Each call parses a new Uri from the kept text, so two calls give equal but distinct objects,
     * unlike playerbase's DataSource, which keeps and returns the Uri it was given.
     */
    public Uri getUri() {
        return uri == null ? null : Uri.parse(uri);
    }

    public void setUri(Uri uri) {
        this.uri = uri == null ? null : uri.toString();
    }

    /** Request headers for the stream, e.g. "User-Agent"; may be null. */
    public HashMap<String, String> getExtra() {
        return extra;
    }

    public void setExtra(HashMap<String, String> extra) {
        this.extra = extra;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String geteTitle() {
        return eTitle;
    }

    public void seteTitle(String eTitle) {
        this.eTitle = eTitle;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getEpisode() {
        return episode;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }

    /** A live source has no known end, so the stand-in player never completes it. */
    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    /** Where a plain start() begins, in milliseconds (0: the beginning). */
    public int getStartPos() {
        return startPos;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
