/*
 * Holds one recommended video: id, names, type, description, three image paths, caption and
 * multitrack flags, media type, flag, a date string and a URL list. Two getters derive their
 * values instead of returning fields as stored: the big-image getter and the name getter, which
 * converts by locale preference. toString prints the raw fields.
 */
package com.ixnolin.video.bean;

import app.ui.util.PrefUtils;
import app.core.common.RequestParams;

import java.util.ArrayList;

public class Recommend {
    private int vod_id;
    private String vod_name;
    private String vod_name_en;
    private String vod_type;
    private String vod_desc;
    private String vod_bak;
    private String vod_big;
    private String vod_nor;
    private boolean vod_captions;// true-有字幕
    private boolean vod_multitrack;// true-有多音轨
    private String mediaType;
    private String flag;
    private String vod_date;
    private ArrayList<String> vod_url;

    public Recommend() {
        // An empty default name gives the converting getter non-null input when none is set.
        this.vod_name = "";
    }

    public String getFlag() {
        return flag;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getVod_bak() {
        return vod_bak;
    }

    /**
     * An empty vod_big falls back to vod_nor. A null vod_big also falls back to vod_nor.
     */
    public String getVod_big() {
        // With vod_big "" and vod_nor "n.jpg" this returns "n.jpg"; with vod_big " " it returns
        // the space, because isEmpty does not trim. If both are missing, the result is whatever
        // vod_nor holds, possibly null.
        if (vod_big == null || vod_big.isEmpty()) {
            return vod_nor;
        }
        return vod_big;
    }

    public String getVod_date() {
        return vod_date;
    }

    public String getVod_desc() {
        return vod_desc;
    }

    public int getVod_id() {
        return vod_id;
    }

    /**
     * Converted on each call; toString, by contrast, prints the raw vod_name.
     */
    public String getVod_name() {
        if (PrefUtils.isHongKongLocale()) {
            return RequestParams.toHongKong(vod_name);
        } else if (PrefUtils.isTaiwanLocale()) {
            return RequestParams.toTaiwan(vod_name);
        } else {
            return RequestParams.toSimplified(vod_name);
        }
    }

    public String getVod_name_en() {
        return vod_name_en;
    }

    public String getVod_nor() {
        return vod_nor;
    }

    public String getVod_type() {
        return vod_type;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it alter this object's list.
     */
    public ArrayList<String> getVod_url() {
        return vod_url;
    }

    public boolean isVod_captions() {
        return vod_captions;
    }

    public boolean isVod_multitrack() {
        return vod_multitrack;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setVod_bak(String vod_bak) {
        this.vod_bak = vod_bak;
    }

    public void setVod_big(String vod_big) {
        this.vod_big = vod_big;
    }

    public void setVod_captions(boolean vod_captions) {
        this.vod_captions = vod_captions;
    }

    public void setVod_date(String vod_date) {
        this.vod_date = vod_date;
    }

    public void setVod_desc(String vod_desc) {
        this.vod_desc = vod_desc;
    }

    public void setVod_id(int vod_id) {
        this.vod_id = vod_id;
    }

    public void setVod_multitrack(boolean vod_multitrack) {
        this.vod_multitrack = vod_multitrack;
    }

    public void setVod_name(String vod_name) {
        this.vod_name = vod_name;
    }

    public void setVod_name_en(String vod_name_en) {
        this.vod_name_en = vod_name_en;
    }

    public void setVod_nor(String vod_nor) {
        this.vod_nor = vod_nor;
    }

    public void setVod_type(String vod_type) {
        this.vod_type = vod_type;
    }

    public void setVod_url(ArrayList<String> vod_url) {
        this.vod_url = vod_url;
    }

    @Override
    public String toString() {
        // Prints the raw vod_big and vod_name fields, not the getter results, so the logged image
        // may be empty while getVod_big returns vod_nor.
        return "Recommend{" +
                "vod_id=" + vod_id +
                ", vod_name='" + vod_name + '\'' +
                ", vod_name_en='" + vod_name_en + '\'' +
                ", vod_type='" + vod_type + '\'' +
                ", vod_desc='" + vod_desc + '\'' +
                ", vod_bak='" + vod_bak + '\'' +
                ", vod_big='" + vod_big + '\'' +
                ", vod_nor='" + vod_nor + '\'' +
                ", vod_captions=" + vod_captions +
                ", vod_multitrack=" + vod_multitrack +
                ", mediaType='" + mediaType + '\'' +
                ", flag='" + flag + '\'' +
                ", vod_date='" + vod_date + '\'' +
                ", vod_url=" + vod_url +
                '}';
    }
}
