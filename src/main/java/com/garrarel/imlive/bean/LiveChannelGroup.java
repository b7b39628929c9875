/*
 * Holds one channel group, filled by Gson or by the constructor: an index, a name shown per
 * locale, an English name, a password, a selected flag and the group's channel list. getGroupName
 * converts the stored name on every call, so the raw text stays as loaded.
 */
package com.garrarel.imlive.bean;

import app.ui.util.PrefUtils;
import app.core.common.RequestParams;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveChannelGroup {

    private long groupIndex;

    @SerializedName("name")
    private String groupName = "";

    @SerializedName("name_en")
    private String groupNameEn;

    private String password;

    public LiveChannelGroup() {
    }

    public LiveChannelGroup(long groupIndex, String groupName, String groupNameEn, String password) {
        this.groupIndex = groupIndex;
        this.groupName = groupName;
        this.groupNameEn = groupNameEn;
        this.password = password;
    }

    private boolean selected;

    /**
     * Has no SerializedName, so Gson fills it from the JSON key list; getLiveChannels hands back
     * this same reference.
     */
    private List<LiveChannelItem> list;

    public long getGroupIndex() {
        return groupIndex;
    }

    public String getGroupName() {
        // Picks one of three RequestParams conversions by locale: Hong Kong first, then Taiwan,
        // else simplified. The check runs on each read, so a locale change shows on the next call.
        return PrefUtils.isHongKongLocale() ? RequestParams.toHongKong(groupName) : (PrefUtils.isTaiwanLocale() ? RequestParams.toTaiwan(groupName) : RequestParams.toSimplified(groupName));
    }

    public String getGroupNameEn() {
        return groupNameEn;
    }

    public List<LiveChannelItem> getLiveChannels() {
        return list;
    }

    public String getPassword() {
        return password;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Both setGroupIndex overloads store into the long field; an int argument widens without loss.
     */
    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupNameEn(String groupNameEn) {
        this.groupNameEn = groupNameEn;
    }

    public void setLiveChannels(List<LiveChannelItem> list) {
        this.list = list;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setGroupIndex(long groupIndex) {
        this.groupIndex = groupIndex;
    }
}
