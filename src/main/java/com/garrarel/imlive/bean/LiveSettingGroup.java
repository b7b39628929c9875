/*
 * A plain holder for one settings group, with a getter and a setter per field and no checks.
 */
package com.garrarel.imlive.bean;

import java.util.List;

/**
 * One group of the live settings menu (for example resolution or subtitle): its position in the
 * menu, its title and its entries.
 */
public class LiveSettingGroup {

    private int groupIndex;

    private String groupName;

    private List<LiveSettingItem> liveSettingItems;

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<LiveSettingItem> getLiveSettingItems() {
        return liveSettingItems;
    }

    /**
     * Keeps the list reference as given, so later changes to that list show through
     * getLiveSettingItems; until set it is null.
     */
    public void setLiveSettingItems(List<LiveSettingItem> liveSettingItems) {
        this.liveSettingItems = liveSettingItems;
    }
}
