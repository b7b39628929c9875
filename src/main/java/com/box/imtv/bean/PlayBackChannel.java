/*
 * Describes one playback channel: its id, name, icon, its place among the global channel groups,
 * and a list of Epgs objects. Every field is set and read through a getter and setter, and the
 * list reference is stored and returned as it is.
 */
package com.box.imtv.bean;

import java.util.List;

public class PlayBackChannel {

    /**
     * rid : 10
     * name : CCTV 5
     * icon : 频道图标地址
     * channelIndex #0 对应 全局 #x 频道分组，此值是#x
     */

    private int rid;
    private String name;
    private String icon;
    /**
     * Each Epgs in this list carries its own date string and index, so entries can be told apart
     * without relying on their position.
     */
    private List<Epgs> epgs;
    /**
     * Set only through setChannelIndex; it reads 0 until then, which looks the same as a real
     * index 0.
     */
    private int channelIndex;





    public int getChannelIndex() {
        return channelIndex;
    }

    public List<Epgs> getEpgs() {
        return epgs;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getRid() {
        return rid;
    }

    public void setChannelIndex(int channelIndex) {
        this.channelIndex = channelIndex;
    }

    public void setEpgs(List<Epgs> epgs) {
        this.epgs = epgs;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }
}
