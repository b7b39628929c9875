/*
 * Carries a subtitle url together with a time offset and a position offset from one place to
 * another. The fields are set either all at once through the constructor or one by one through the
 * setters.
 */
package com.box.imtv.bean;

/**
 * 字幕设置传递之用
 */
public class SubtitleSettings {
    private String url;
    private int timeOffset; // 字幕时间偏移量
    private int positionOffset; // 字幕上下偏移量

    /**
     * The url is null and both offsets are 0 until set, so by default the subtitle is not shifted.
     */
    public SubtitleSettings() {
    }

    public SubtitleSettings(String url, int timeOffset, int positionOffset) {
        this.url = url;
        this.timeOffset = timeOffset;
        this.positionOffset = positionOffset;
    }

    public int getPositionOffset() {
        return positionOffset;
    }

    public int getTimeOffset() {
        return timeOffset;
    }

    public String getUrl() {
        return url;
    }

    public void setPositionOffset(int positionOffset) {
        this.positionOffset = positionOffset;
    }

    public void setTimeOffset(int timeOffset) {
        this.timeOffset = timeOffset;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
