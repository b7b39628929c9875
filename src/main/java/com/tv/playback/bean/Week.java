/*
 * Groups one day of a channel's guide under a stream id, with date and week labels, a long time
 * value and a list of Epg entries, plus a playing flag. The class applies no ordering to the
 * entries; Epg implements Comparable, so callers can sort the list by start timestamp.
 */
package com.tv.playback.bean;

import java.util.List;

public class Week {

    private int stream_id;
    private String date;
    private String week;
    /**
     * Stored and returned unchanged; no unit is applied here.
     */
    private long time;
    /**
     * The list is held by reference as given and is neither copied nor sorted.
     */
    private List<Epg> epgs;
    private boolean mIsPlaying;

    public String getDate() {
        return date;
    }

    public List<Epg> getEpgs() {
        return epgs;
    }

    public int getStream_id() {
        return stream_id;
    }

    public long getTime() {
        return time;
    }

    public String getWeek() {
        return week;
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEpgs(List<Epg> epgs) {
        this.epgs = epgs;
    }

    public void setPlaying(boolean playing) {
        mIsPlaying = playing;
    }

    public void setStream_id(int stream_id) {
        this.stream_id = stream_id;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
