/*
 * Stores one playback history record: identity, images, save time in seconds, titles, resume
 * position, jump and completion values, episode, duration, live and type flags, and a data string.
 * It converts both ways with the player library's DataSource. The DataSource constructor captures
 * the playing item with the current time, and getDataSource rebuilds a DataSource so the item can
 * be played again. The title getter converts by locale preference.
 */
package com.ixnolin.video.bean;

import app.ui.util.PrefUtils;
import app.core.common.RequestParams;
import com.kk.taurus.playerbase.entity.DataSource;

public class History {
    private long id;
    private String tag;
    private String pic;
    private String pic_bg;
    private long date;
    private String title;
    private String eTitle;
    private int startPos;
    private int jump;
    private int jumpStart;
    private int completeEnd;
    private long duration;
    private int episode;
    private boolean isLive;
    private String vod_type;
    private boolean vod_end;
    private boolean vod_captions;
    private boolean vod_multitrack;
    /**
     * Set only by the DataSource constructor or setData; the 18-argument constructor leaves it
     * null.
     */
    private String data;

    public History() {
        this.title = "";
    }

    /**
     * Argument order differs from field order: jump, jumpStart and completeEnd sit between
     * startPos and episode, and episode comes before duration. Swapping two ints compiles
     * silently.
     */
    public History(long id, String tag, String pic, String pic_bg, long date, String title, String eTitle,
                   int startPos, int jump, int jumpStart, int completeEnd, int episode, long duration, boolean isLive,
                   String vod_type, boolean vod_end, boolean vod_captions, boolean vod_multitrack) {
        this.id = id;
        this.tag = tag;
        this.pic = pic;
        this.pic_bg = pic_bg;
        this.date = date;
        this.title = title;
        this.eTitle = eTitle;
        this.startPos = startPos;
        this.jump = jump;
        this.jumpStart = jumpStart;
        this.completeEnd = completeEnd;
        this.episode = episode;
        this.duration = duration;
        this.isLive = isLive;
        this.vod_type = vod_type;
        this.vod_end = vod_end;
        this.vod_captions = vod_captions;
        this.vod_multitrack = vod_multitrack;
    }

    /**
     * Field names cross over: pic takes the source's sid and pic_bg takes its pic, and
     * getDataSource reverses the same mapping so a round trip keeps both images. jump, jumpStart,
     * completeEnd and the vod fields stay at their defaults.
     */
    public History(DataSource source) {
        this.id = source.getId();
        this.pic = source.getSid();
        this.pic_bg = source.getPic();
        this.tag = source.getTag();
        this.data = source.getData();
        // Save time in whole seconds: 12,345 ms becomes 12.
        this.date = System.currentTimeMillis() / 1000;
        this.title = source.getTitle();
        this.eTitle = source.geteTitle();
        this.startPos = source.getStartPos();
        this.episode = source.getEpisode();
        this.isLive = source.isLive();
        this.duration = source.getDuration();
    }

    public int getCompleteEnd() {
        return completeEnd;
    }

    public String getData() {
        return data;
    }

    /**
     * startPos is not copied back.
     */
    public DataSource getDataSource() {
        // Besides startPos, the date, jump, jumpStart, completeEnd and the vod fields are also
        // left out. A new DataSource is built on every call, so setting values on it leaves this
        // record unchanged.
        DataSource source = new DataSource();
        source.setId(id);
        source.setTag(tag);
        source.setTitle(title);
        source.seteTitle(eTitle);
        source.setSid(pic);
        source.setPic(pic_bg);
        source.setDuration(duration);
        source.setEpisode(episode);
        source.setLive(isLive);
        source.setData(data);
        return source;
    }

    public long getDate() {
        return date;
    }

    public long getDuration() {
        return duration;
    }

    public String getETitle() {
        return eTitle;
    }

    public int getEpisode() {
        return episode;
    }

    public long getId() {
        return id;
    }

    public boolean getIsLive() {
        return this.isLive;
    }

    public int getJump() {
        return jump;
    }

    public int getJumpStart() {
        return jumpStart;
    }

    public String getPic() {
        return pic;
    }

    public String getPic_bg() {
        return pic_bg;
    }

    public int getStartPos() {
        return startPos;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Returns converted text, whereas geteTitle and getETitle return eTitle unchanged.
     */
    public String getTitle() {
        if (PrefUtils.isHongKongLocale()) {
            return RequestParams.toHongKong(title);
        } else if (PrefUtils.isTaiwanLocale()) {
            return RequestParams.toTaiwan(title);
        } else {
            return RequestParams.toSimplified(title);
        }
    }

    public boolean getVod_captions() {
        return this.vod_captions;
    }

    public boolean getVod_end() {
        return this.vod_end;
    }

    public boolean getVod_multitrack() {
        return this.vod_multitrack;
    }

    public String getVod_type() {
        return this.vod_type;
    }

    /**
     * Duplicate of getETitle; both read the same field, just as seteTitle and setETitle both write
     * it.
     */
    public String geteTitle() {
        return eTitle;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setCompleteEnd(int completeEnd) {
        this.completeEnd = completeEnd;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setETitle(String eTitle) {
        this.eTitle = eTitle;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsLive(boolean live) {
        isLive = live;
    }

    public void setJump(int jump) {
        this.jump = jump;
    }

    public void setJumpStart(int jumpStart) {
        this.jumpStart = jumpStart;
    }

    /**
     * Same effect as setIsLive; isLive and getIsLive likewise return the same field.
     */
    public void setLive(boolean live) {
        isLive = live;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPic_bg(String pic_bg) {
        this.pic_bg = pic_bg;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVod_captions(boolean vod_captions) {
        this.vod_captions = vod_captions;
    }

    public void setVod_end(boolean vod_end) {
        this.vod_end = vod_end;
    }

    public void setVod_multitrack(boolean vod_multitrack) {
        this.vod_multitrack = vod_multitrack;
    }

    public void setVod_type(String vod_type) {
        this.vod_type = vod_type;
    }

    public void seteTitle(String eTitle) {
        this.eTitle = eTitle;
    }
}
