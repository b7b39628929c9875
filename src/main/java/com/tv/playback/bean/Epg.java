/*
 * Holds one programme-guide entry whose fields are plain strings and ints set from outside. Title
 * and description are stored encoded and are decoded from Base64 on each read, then converted to
 * Hong Kong, Taiwan or Simplified text depending on the locale flags from PrefUtils. compareTo
 * orders entries by their numeric start_timestamp. The mIsPlaying flag is separate from the
 * listing data and changes only through setPlaying.
 */
package com.tv.playback.bean;

import android.os.Build;

import app.ui.util.PrefUtils;
import app.core.common.RequestParams;

import java.util.Base64;

public class Epg implements Comparable<Epg> {
    /**
     * Holds the encoded form exactly as passed to setTitle, so setTitle must receive Base64 text
     * for getTitle to work.
     */
    private String title;
    private String channel_id;
    /**
     * Encoded like title and decoded only in getDescription; setDescription stores the value
     * unchanged.
     */
    private String description;
    private String end;
    private String epg_id;
    private String id;
    private String start;
    private String start_timestamp;
    private String stop_timestamp;
    private String lang;
    private int now_playing;
    private int has_archive;
    /**
     * Not part of the listing data; only setPlaying changes it, and it starts false.
     */
    private boolean mIsPlaying;



    public String getChannel_id() {
        return channel_id;
    }

    /**
     * On API 26 and up the stored value is treated as Base64 and decoded, then converted for the
     * current locale; below API 26 it is decoded and converted the same way with android.util.Base64.
     */
    public String getDescription() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // An input that is not valid Base64 makes decode throw IllegalArgumentException, so a
            // plain-text description fails here rather than being returned as is.
            byte[] decodedBytes = Base64.getDecoder().decode(description);
         // The decoded bytes are turned into text with the platform default charset.
         String   des = new String(decodedBytes);
            // Hong Kong is tested before Taiwan, so it wins if both flags are true; Simplified is
            // the fallback whenever neither flag is set.
            if (PrefUtils.isHongKongLocale()) return RequestParams.toHongKong(des);
            else if (PrefUtils.isTaiwanLocale()) return RequestParams.toTaiwan(des);
            else return RequestParams.toSimplified(des);
        } else {
            String   des = new String(android.util.Base64.decode(description, android.util.Base64.DEFAULT));
            if (PrefUtils.isHongKongLocale()) return RequestParams.toHongKong(des);
            else if (PrefUtils.isTaiwanLocale()) return RequestParams.toTaiwan(des);
            else return RequestParams.toSimplified(des);
        }
    }

    public String getEnd() {
        return end;
    }

    public String getEpg_id() {
        return epg_id;
    }

    public int getHas_archive() {
        return has_archive;
    }

    public String getId() {
        return id;
    }

    public String getLang() {
        return lang;
    }

    public int getNow_playing() {
        return now_playing;
    }

    public String getStart() {
        return start;
    }

    public String getStart_timestamp() {
        return start_timestamp;
    }

    public String getStop_timestamp() {
        return stop_timestamp;
    }

    public String getTitle() {
        // Same rule as getDescription: decoded and locale-converted on every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Decoding runs again on every call, with no cached result, so callers that read the
            // title often pay for the decode and conversion each time.
            byte[] decodedBytes = Base64.getDecoder().decode(title);
            String    decoded = new String(decodedBytes);
            if (PrefUtils.isHongKongLocale()) return RequestParams.toHongKong(decoded);
            else if (PrefUtils.isTaiwanLocale()) return RequestParams.toTaiwan(decoded);
            else return RequestParams.toSimplified(decoded);
        } else {
            String    decoded = new String(android.util.Base64.decode(title, android.util.Base64.DEFAULT));
            if (PrefUtils.isHongKongLocale()) return RequestParams.toHongKong(decoded);
            else if (PrefUtils.isTaiwanLocale()) return RequestParams.toTaiwan(decoded);
            else return RequestParams.toSimplified(decoded);
        }
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setEpg_id(String epg_id) {
        this.epg_id = epg_id;
    }

    public void setHas_archive(int has_archive) {
        this.has_archive = has_archive;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setNow_playing(int now_playing) {
        this.now_playing = now_playing;
    }

    public void setPlaying(boolean playing) {
        mIsPlaying = playing;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setStart_timestamp(String start_timestamp) {
        this.start_timestamp = start_timestamp;
    }

    public void setStop_timestamp(String stop_timestamp) {
        this.stop_timestamp = stop_timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int compareTo(Epg o) {
        // Both timestamps are parsed as ints and subtracted, so the sign gives the order; for
        // example "1700000100" against "1700000000" gives 100, which places this entry later. A
        // null or non-numeric timestamp makes Integer.valueOf throw NumberFormatException, so
        // sorting a list fails if any entry has one.
        return Integer.valueOf(getStart_timestamp())-Integer.valueOf(o.getStart_timestamp());
    }
}
