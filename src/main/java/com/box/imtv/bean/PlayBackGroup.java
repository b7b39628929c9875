/*
 * Describes one playback channel group: its name c, its id cid, its group index and its list of
 * PlayBackChannel entries. Each field is exposed through a getter and setter.
 */
package com.box.imtv.bean;

import java.util.List;

public class PlayBackGroup {


    /**
     * c : 全部
     * cid : 315
     * groupIndex #0
     * list : []
     */

    private String c;
    private int cid;
    private int groupIndex;
    /**
     * Each channel in this list holds its own channelIndex, which is kept apart from this group's
     * groupIndex.
     */
    private List<PlayBackChannel> list;



    public String getC() {
        return c;
    }

    public int getCid() {
        return cid;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public List<PlayBackChannel> getList() {
        return list;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public void setList(List<PlayBackChannel> list) {
        this.list = list;
    }
}
