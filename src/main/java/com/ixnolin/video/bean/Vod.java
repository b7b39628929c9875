/*
 * Holds one video entry with image addresses, flags, a primary url, a list of urls and an optional
 * attached VideoBean. The image getters never return null: each turns null or empty into an empty
 * string and otherwise trims. getName converts vod_name for the current locale on each call. As a
 * Parcelable it can pass between Android components, but only six fields take part. A Vod read
 * back from a Parcel has every other field at its default value.
 */
package com.ixnolin.video.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.ui.util.PrefUtils;
import app.core.common.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;

public class Vod implements Parcelable, Serializable {
    private static final String TAG = Vod.class.getSimpleName();
    private String vod_big;
    private String vod_nor;
    private String vod_bak;
    private String cdn_big;
    private String flag;
    private String mediaType;
    private boolean vod_multitrack;
    private boolean vod_captions;
    private boolean vod_end;
    private String vod_rating;

    private String url;
    /**
     * Reached through getUrls and setUrls rather than an accessor named after the field; the list
     * is stored and returned by reference.
     */
    private ArrayList<String> vod_url;

    private long vod_id;
    /**
     * Starts empty so getName converts a non-null value for objects built with the no-argument
     * constructor. The Parcel constructor overwrites it with whatever was written, which may be
     * null.
     */
    private String vod_name = "";
    private String vod_name_en;
    private String vod_type;
    private String vod_desc;
    private String vod_cover;
    private String vod_date;

    private VideoBean videoBean;

    public String getCdn_big() {
        return !TextUtils.isEmpty(cdn_big) ? cdn_big.trim() : "";
    }

    public void setCdn_big(String cdn_big) {
        this.cdn_big = cdn_big;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public VideoBean getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(VideoBean videoBean) {
        this.videoBean = videoBean;
    }

    /**
     * The title is the English name field, returned without locale conversion.
     */
    public String getTitle() {
        return vod_name_en;
    }

    public void setTitle(String title) {
        this.vod_name_en = title;
    }


    public String getVod_rating() {
        return vod_rating;
    }

    public void setVod_rating(String vod_rating) {
        this.vod_rating = vod_rating;
    }


    public String getVod_cover() {
        return vod_cover;
    }

    public void setVod_cover(String vod_cover) {
        this.vod_cover = vod_cover;
    }

    public String getVod_date() {
        return vod_date;
    }

    public void setVod_date(String vod_date) {
        this.vod_date = vod_date;
    }


    public Vod() {
    }

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, and both give "". Other
     * values are trimmed, so " a.jpg " becomes "a.jpg" and a string of only spaces also ends as
     * "". getCdn_big, getVod_nor and getVod_bak use the same rule. Unlike Video.getVod_big, there
     * is no fallback to vod_nor.
     */
    public String getVod_big() {
        return !TextUtils.isEmpty(vod_big) ? vod_big.trim() : "";
    }

    public void setVod_big(String vod_big) {
        this.vod_big = vod_big;
    }

    public String getVod_nor() {
        return !TextUtils.isEmpty(vod_nor) ? vod_nor.trim() : "";
    }

    public void setVod_nor(String vod_nor) {
        this.vod_nor = vod_nor;
    }

    public String getVod_bak() {
        return !TextUtils.isEmpty(vod_bak) ? vod_bak.trim() : "";
    }

    public void setVod_bak(String vod_bak) {
        this.vod_bak = vod_bak;
    }

    public boolean isVod_multitrack() {
        return vod_multitrack;
    }

    public void setVod_multitrack(boolean vod_multitrack) {
        this.vod_multitrack = vod_multitrack;
    }

    public boolean isVod_captions() {
        return vod_captions;
    }

    public void setVod_captions(boolean vod_captions) {
        this.vod_captions = vod_captions;
    }

    public boolean isVod_end() {
        return vod_end;
    }

    public void setVod_end(boolean vod_end) {
        this.vod_end = vod_end;
    }

    public ArrayList<String> getUrls() {
        return vod_url;
    }

    public void setUrls(ArrayList<String> urls) {
        this.vod_url = urls;
    }

    public long getVod_id() {
        return vod_id;
    }

    public void setVod_id(long vod_id) {
        this.vod_id = vod_id;
    }

    public String getName() {
        if (PrefUtils.isHongKongLocale()) {
            return RequestParams.toHongKong(vod_name);
        } else if (PrefUtils.isTaiwanLocale()) {
            return RequestParams.toTaiwan(vod_name);
        } else {
            return RequestParams.toSimplified(vod_name);
        }
    }

    public void setName(String name) {
        this.vod_name = name;
    }

    public String getVod_type() {
        return vod_type;
    }

    public void setVod_type(String vod_type) {
        this.vod_type = vod_type;
    }

    public String getVod_desc() {
        return vod_desc;
    }

    public void setVod_desc(String vod_desc) {
        this.vod_desc = vod_desc;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(vod_id);
        dest.writeString(vod_name);
        dest.writeString(vod_name_en);
        dest.writeString(vod_type);
        dest.writeString(vod_desc);
        dest.writeString(url);
    }

    /**
     * Reads back the six values in the order writeToParcel wrote them. Images, flags, cover, date,
     * rating, the url list and the VideoBean stay at their defaults.
     */
    public Vod(Parcel in) {
        vod_id = in.readLong();
        vod_name = in.readString();
        vod_name_en = in.readString();
        vod_type = in.readString();
        vod_desc = in.readString();
        url = in.readString();
    }


    /**
     * Used by Parcel readers, including WidgetsBean when it rebuilds its list of Vod entries.
     */
    public static final Creator<Vod> CREATOR = new Creator<Vod>() {
        @Override
        public Vod createFromParcel(Parcel in) {
            return new Vod(in);
        }

        @Override
        public Vod[] newArray(int size) {
            return new Vod[size];
        }
    };


}
