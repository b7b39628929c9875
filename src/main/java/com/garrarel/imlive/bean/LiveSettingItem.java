/*
 * Holds one entry of a settings list: its group and position, its display label, whether it is
 * selected, and an ImTrackInfo attached to it.
 */
package com.garrarel.imlive.bean;

import com.kk.taurus.playerbase.player.ImTrackInfo;

public class LiveSettingItem {

    private int groupIndex;

    private int itemIndex;

    private String itemName;

    /**
     * Starts unselected; only setItemSelected changes it.
     */
    private boolean itemSelected = false;

    /**
     * Null until setImTrackInfo is called.
     */
    private ImTrackInfo mImTrackInfo;

    public LiveSettingItem(){

    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public ImTrackInfo getImTrackInfo() {
        return mImTrackInfo;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public String getItemName() {
        return itemName;
    }

    public boolean isItemSelected() {
        return itemSelected;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public void setImTrackInfo(ImTrackInfo mImTrackInfo) {
        this.mImTrackInfo = mImTrackInfo;
    }

    public void setItemIndex(int videoItemIndex) {
        this.itemIndex = videoItemIndex;
    }

    public void setItemName(String videoItemName) {
        this.itemName = videoItemName;
    }

    public void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }
}
