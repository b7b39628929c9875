/*
 * Describes one channel: its stream id, category ids, icon, archive settings, display name, and a
 * list of Week objects that each hold one day of guide entries. getName converts the stored name
 * for the current locale on every call; all other getters return values as stored. Lists of
 * channels are turned into JSON and back by PlaybackConverter.
 */
package com.tv.playback.bean;

import app.ui.util.PrefUtils;
import app.core.common.RequestParams;

import java.util.List;

public class PlaybackChannel {
    private int stream_id;
    private String category_id;
    /**
     * Kept separately from the single string category_id; nothing here keeps the two consistent.
     */
    private List<Integer> category_ids;
    private String custom_sid;
    private String stream_icon;
    private String added;
    private int tv_archive;
    private String epg_channel_id;
    private int tv_archive_duration;
    /**
     * Stored unconverted; the locale conversion happens on every getName call, so a change of
     * locale shows up on the next read.
     */
    private String name;
    private int num;
    private String thumbnail;
    private String direct_source;
    private String stream_type;
    /**
     * Each Week carries its own stream_id, and nothing in this class checks that it matches this
     * channel's stream_id.
     */
    private List<Week> weeks;
    /**
     * A non-transient field, so Gson includes it when PlaybackConverter writes a channel list, and
     * the playing state is saved along with the data.
     */
    private boolean mIsPlaying;

    public String getAdded() {
        return added;
    }

    public String getCategory_id() {
        return category_id;
    }

    public List<Integer> getCategory_ids() {
        return category_ids;
    }

    public String getCustom_sid() {
        return custom_sid;
    }

    public String getDirect_source() {
        return direct_source;
    }

    public String getEpg_channel_id() {
        return epg_channel_id;
    }

    public String getName() {

        // Same precedence as Epg: Hong Kong before Taiwan, with Simplified otherwise.
        if (PrefUtils.isHongKongLocale()) return RequestParams.toHongKong(name);
        else if (PrefUtils.isTaiwanLocale()) return RequestParams.toTaiwan(name);
        else return RequestParams.toSimplified(name);
    }

    public int getNum() {
        return num;
    }

    public String getStream_icon() {
        return stream_icon;
    }

    public int getStream_id() {
        return stream_id;
    }

    public String getStream_type() {
        return stream_type;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getTv_archive() {
        return tv_archive;
    }

    public int getTv_archive_duration() {
        return tv_archive_duration;
    }

    public List<Week> getWeeks() {
        return weeks;
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCategory_ids(List<Integer> category_ids) {
        this.category_ids = category_ids;
    }

    public void setCustom_sid(String custom_sid) {
        this.custom_sid = custom_sid;
    }

    public void setDirect_source(String direct_source) {
        this.direct_source = direct_source;
    }

    public void setEpg_channel_id(String epg_channel_id) {
        this.epg_channel_id = epg_channel_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPlaying(boolean playing) {
        mIsPlaying = playing;
    }

    public void setStream_icon(String stream_icon) {
        this.stream_icon = stream_icon;
    }

    public void setStream_id(int stream_id) {
        this.stream_id = stream_id;
    }

    public void setStream_type(String stream_type) {
        this.stream_type = stream_type;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTv_archive(int tv_archive) {
        this.tv_archive = tv_archive;
    }

    public void setTv_archive_duration(int tv_archive_duration) {
        this.tv_archive_duration = tv_archive_duration;
    }

    public void setWeeks(List<Week> weeks) {
        this.weeks = weeks;
    }

}
