/*
 * Carries a favorite channel with the same JSON mapping as LiveChannelItem, including tv_id into
 * channelNum, but without an id or password. Unlike LiveChannelItem, getName and getUrl return the
 * stored strings unchanged, with no locale conversion and no credential substitution.
 */
package com.garrarel.imlive.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LiveFavorite {



    public long tid;


    public String name;
    public String name_en;


    public String logo;


    private String url;


    private String key_word;


    private String type;


    private long time;


    private int channelIndex;

    /**
     * Read by Gson from the tv_id key, as in LiveChannelItem.
     */
    @SerializedName("tv_id")
    public int channelNum;

    private int groupIndex;

    private int isFav;

    private int noFav;

    public LiveFavorite() {
    }

    /**
     * Copies each argument into its field. The source lists, playing flag and cursor keep their
     * defaults of null, false and 0.
     */
    public LiveFavorite(long tid, String name, String name_en, String logo, String url, String key_word,
                        String type, long time, int channelIndex, int groupIndex, int isFav, int channelNum, int noFav) {
        this.tid = tid;
        this.name = name;
        this.name_en = name_en;
        this.logo = logo;
        this.url = url;
        this.key_word = key_word;
        this.type = type;
        this.time = time;
        this.channelIndex = channelIndex;
        this.groupIndex = groupIndex;
        this.isFav = isFav;
        this.channelNum = channelNum;
        this.noFav = noFav;
    }

    public int getChannelIndex() {
        return channelIndex;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public int getIsFav() {
        return isFav;
    }

    public String getKey_word() {
        return key_word;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        // Returns the name as stored; with no default set, it can be null.
        return name;
    }

    public String getName_en() {
        return name_en;
    }

    public int getNoFav() {
        return noFav;
    }

    public long getTid() {
        return tid;
    }

    public long getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        // Returns the URL as stored, so any * placeholder stays in place.
        return url;
    }


    private boolean playing;

    private ArrayList<String> channelSourceNames;
    private ArrayList<String> channelUrls;

    public int sourceIndex = 0;
    public int sourceNum = 0;



    public void setChannelIndex(int channelIndex) {
        this.channelIndex = channelIndex;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }



    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }

    public void setKey_word(String key_word) {
        this.key_word = key_word;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public void setNoFav(int noFav) {
        this.noFav = noFav;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
