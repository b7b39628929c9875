/*
 * Serializable wrapper around a list of LiveChannelItem objects. The constructor and setter keep
 * the given list reference as it is, so later changes to that list show through getChannels.
 */
package com.box.imtv.bean;

import com.garrarel.imlive.bean.LiveChannelItem;

import java.io.Serializable;
import java.util.List;

/**
 * 频道数据实体类
 */

public class Channel implements Serializable {
    private List<LiveChannelItem> channels;

    public Channel(List<LiveChannelItem> channels) {
        this.channels = channels;
    }

    public List<LiveChannelItem> getChannels() {
        return channels;
    }

    public void setChannels(List<LiveChannelItem> channels) {
        this.channels = channels;
    }
}
