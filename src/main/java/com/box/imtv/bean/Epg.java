/*
 * Holds one programme-guide entry: a name, start and end times as long values, a url and an int
 * status, each with a plain getter and setter.
 */
package com.box.imtv.bean;

public class Epg {

    /**
     * name : 地球深处
     * stime : 1606100600
     * etime : 1606105200
     * url :
     * status :
     */

    private String name;
    /**
     * stime and etime are longs, so ten-digit values like the samples above fit without overflow.
     */
    private long stime;
    private long etime;

    public long getEtime() {
        return etime;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public long getStime() {
        return stime;
    }

    public String getUrl() {
        return url;
    }

    /**
     * url and status are declared after the getters that read them; in Java, field order does not
     * affect access.
     */
    private String url;
    private int status;

    public void setEtime(long etime) {
        this.etime = etime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStime(long stime) {
        this.stime = stime;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
