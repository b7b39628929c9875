/*
 * Plain data holder with getters only: values arrive solely through JSON deserialisation into the
 * fields. Being Serializable, an ad can be stored or passed whole.
 */
package com.box.imtv.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One advertisement from the account's ads list. Field names match the JSON keys. ad_pos lists
 * the slots it fills (1 splash, 2 channel, 3 home, 4/13/15 home banner, 5/6/14 scrolling text,
 * 12 pause, 16 float, 17 play); type tells what url opens (4 a vod id, 5 a web page).
 */
public class AD implements Serializable {

    private String name;
    /**
     * Image or video shown for the ad.
     */
    private String ad_url;
    /**
     * Click target, read according to type.
     */
    private String url;
    /**
     * Stays 0 when the JSON has no type.
     */
    private int type;
    /**
     * Text of a scrolling-text ad.
     */
    private String content;
    private List<Integer> ad_pos;
    /**
     * Seconds the scrolling text stays on screen.
     */
    private long ad_show_time;

    public String getName() {
        return name;
    }

    public String getAd_url() {
        return ad_url;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returned as held, not copied; null when the key is absent.
     */
    public List<Integer> getAd_pos() {
        return ad_pos;
    }

    public long getAd_show_time() {
        return ad_show_time;
    }
}
