/*
 * Describes one live channel: identifiers, names, logo, stream address and favorite flags, plus
 * alternate source URLs and a cursor over them. setChannelUrls fixes sourceNum from the list size.
 * nextSource and preSource then move sourceIndex around that count with wrap-around, and
 * getSourceName uses the cursor to pick a label. getName and getUrl rewrite the stored values on
 * every read, by locale and by filling in credentials held on App.
 */
package com.garrarel.imlive.bean;

import app.ui.util.PrefUtils;
import app.core.common.RequestParams;
import com.google.gson.annotations.SerializedName;

import com.box.imtv.App;

import java.util.ArrayList;

public class LiveChannelItem {

    public Long id;

    public long tid;

    public String name = "";
    public String name_en;


    public String logo;


    private String url;


    private String key_word;


    private String type;


    private long time;


    private int channelIndex;

    /**
     * Gson fills this from the JSON key tv_id; fields without the annotation use their own names
     * as keys.
     */
    @SerializedName("tv_id")
    public int channelNum;

    private int groupIndex;

    private int isFav;

    private int noFav;
    private String password;

    public LiveChannelItem() {
    }

    public LiveChannelItem(Long id, long tid, String name, String name_en, String logo, String url, String key_word, String type, long time, int channelIndex, int groupIndex, int isFav, int channelNum, int noFav, String password) {
        this.id = id;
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
        this.password = password;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getChannelIndex() {
        return channelIndex;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public ArrayList<String> getChannelSourceNames() {
        return channelSourceNames;
    }

    public ArrayList<String> getChannelUrls() {
        return channelUrls;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public Long getId() {
        return id;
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
        // Uses the same locale order as the group name (Hong Kong, then Taiwan, else simplified);
        // the stored name itself is never changed.
        return PrefUtils.isHongKongLocale() ? RequestParams.toHongKong(name) : (PrefUtils.isTaiwanLocale() ? RequestParams.toTaiwan(name) : RequestParams.toSimplified(name));
    }

    public String getName_en() {
        return name_en;
    }

    public int getNoFav() {
        return noFav;
    }

    public String getPassword() {
        return password;
    }

    /**
     * sourceIndex is kept in 0..sourceNum-1 only by nextSource and preSource; setSourceIndex
     * stores any value as given.
     */
    public int sourceIndex = 0;
    public int sourceNum = 0;

    private ArrayList<String> channelSourceNames;
    private ArrayList<String> channelUrls;

    public int getSourceIndex() {
        return sourceIndex;
    }

    public void nextSource() {
        // Steps forward and wraps: with sourceNum 3, index 2 becomes 3 and is reset to 0.
        sourceIndex++;
        if (sourceIndex == sourceNum) {
            sourceIndex = 0;
        }
    }

    public void preSource() {
        // Steps back and wraps: with sourceNum 3, index 0 becomes -1 and is set to 2.
        sourceIndex--;
        if (sourceIndex < 0) {
            sourceIndex = sourceNum - 1;
        }
    }

    public String getSourceName() {
        // The cursor is bounded by the URL count, not the name count, so channelSourceNames must
        // hold at least as many entries as channelUrls.
        return channelSourceNames.get(sourceIndex);
    }

    public int getSourceNum() {
        return sourceNum;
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
        return url.replace("*", App.account + "/" + App.playPassword);
    }

    public boolean isPlaying() {
        return playing;
    }


    private boolean playing;


    public void setSourceIndex(int sourceIndex) {
        this.sourceIndex = sourceIndex;
    }

    public void setChannelIndex(int channelIndex) {
        this.channelIndex = channelIndex;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public void setChannelSourceNames(ArrayList<String> channelSourceNames) {
        this.channelSourceNames = channelSourceNames;
    }

    public void setChannelUrls(ArrayList<String> channelUrls) {
        this.channelUrls = channelUrls;
        // sourceNum follows the list size only here, so later changes to the list do not update
        // it. A null list throws a NullPointerException after the field is assigned.
        this.sourceNum = channelUrls.size();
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

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * Both setTid overloads write the same long field.
     */
    public void setTid(int tid) {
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

    public void setTid(long tid) {
        this.tid = tid;
    }
}
