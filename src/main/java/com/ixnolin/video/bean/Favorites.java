/*
 * Records a saved video entry: id, poster and background image paths, a save time, titles, a live
 * flag, a type string and three flags for end, captions and multitrack. The Video constructor
 * captures an item with the current time, the long constructor restores every field, and the title
 * getter converts by locale preference.
 */
package com.ixnolin.video.bean;

import app.ui.util.PrefUtils;
import app.core.common.RequestParams;

public class Favorites {
    private long id;
    private String pic;
    private String pic_background;
    private long date;
    private String title;
    private String eTitle;
    private boolean isLive;
    private String vod_type;
    private boolean vod_end;
    private boolean vod_captions;
    private boolean vod_multitrack;

    public Favorites() {
        // An empty default title keeps the converting getter from receiving null when a record is
        // built without one.
        this.title = "";
    }

    /**
     * Copies only id, images, titles and type from the Video: pic takes the big image and
     * pic_background the bak image. vod_end, vod_captions and vod_multitrack stay false.
     */
    public Favorites(Video video, boolean isLive){
        this.id = video.getVod_id();
        this.pic = video.getVod_big();
        this.pic_background = video.getVod_bak();
        // Whole seconds, truncated by integer division: 5,999 ms becomes 5.
        this.date = System.currentTimeMillis() / 1000;
        this.title = video.getVod_name();
        this.eTitle = video.getVod_name_en();
        this.isLive = isLive;
        this.vod_type = video.getVod_type();
    }

    /**
     * Callers must pass arguments in this exact order; title comes before eTitle and isLive before
     * vod_type, and swapping two neighbouring booleans compiles silently.
     */
    public Favorites(long id, String pic, String pic_background, long date,
            String title, String eTitle, boolean isLive, String vod_type,
            boolean vod_end, boolean vod_captions, boolean vod_multitrack) {
        this.id = id;
        this.pic = pic;
        this.pic_background = pic_background;
        this.date = date;
        this.title = title;
        this.eTitle = eTitle;
        this.isLive = isLive;
        this.vod_type = vod_type;
        this.vod_end = vod_end;
        this.vod_captions = vod_captions;
        this.vod_multitrack = vod_multitrack;
    }

    /**
     * In seconds when set by the Video constructor; the long constructor and setDate store
     * whatever unit the caller passes.
     */
    public long getDate() {
        return date;
    }

    public String getETitle() {
        return eTitle;
    }

    public long getId() {
        return id;
    }

    public boolean getIsLive() {
        return this.isLive;
    }

    public String getPic() {
        return pic;
    }

    public String getPic_background() {
        return pic_background;
    }

    /**
     * Returns the converted title, while setTitle stores raw text, so a get-then-set round trip
     * writes the converted form back.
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

    public void setDate(long date) {
        this.date = date;
    }

    public void setETitle(String eTitle) {
        this.eTitle = eTitle;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsLive(boolean live) {
        isLive = live;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPic_background(String pic_background) {
        this.pic_background = pic_background;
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
}
