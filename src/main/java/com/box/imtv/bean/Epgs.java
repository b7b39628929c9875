/*
 * Groups a list of Epg entries under one day, identified by a formatted date string, a date label
 * and an index. The constructor turns a millisecond timestamp into a yyyy-MM-dd string; the list
 * itself stays null until setEpgs is called.
 */
package com.box.imtv.bean;

import java.text.SimpleDateFormat;
import java.util.List;

public class Epgs {
    private List<Epg> epgs;
    private String millis;
    private String date;
    private int index;
    /**
     * Each instance builds its own formatter, which uses the device's default time zone, so the
     * same timestamp can give a different day on another device.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public Epgs(long millis, String date,int index) {
        // The long is boxed and formatted as epoch milliseconds; for example, 0 gives 1970-01-01
        // in a UTC zone.
        this.millis = simpleDateFormat.format(millis);
        this.date = date;
        this.index = index;
    }

    public String getDate() {
        return date;
    }

    public List<Epg> getEpgs() {
        return epgs;
    }

    public int getIndex() {
        return index;
    }

    public String getMillis() {
        return millis;
    }

    public void setDate(String date) {
        this.date = date;
    }


    public void setEpgs(List<Epg> epgs) {
        this.epgs = epgs;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Stores the string as given, without the formatting that the constructor applies.
     */
    public void setMillis(String millis) {
        this.millis = millis;
    }
}
