/*
 * Holds one video's catalogue record together with its playable episodes and subtitle tracks. The
 * name, actor, director and plot getters do not return the stored text. On every call each one
 * checks the locale preference through PrefUtils and passes the field through a RequestParams
 * conversion: Hong Kong first, then Taiwan, else simplified. The same object can therefore read
 * differently after the preference changes. Setters store values unchanged. Episode is an inner
 * class, so every episode belongs to a Video instance, and its address is completed only when it
 * is read.
 */
package com.ixnolin.video.bean;

import app.ui.util.PrefUtils;
import app.core.common.RequestParams;

import com.box.imtv.App;
import com.box.imtv.bean.Subtitle;

import java.io.Serializable;
import java.util.List;

public class Video implements Serializable {
    private String vod_actor;
    private String vod_bak;
    private String vod_big;
    private String vod_director;
    private long vod_id;
    private String vod_keyword;
    private String vod_name;
    private String vod_name_en;
    private String vod_nor;
    private String vod_plot;
    private String vod_rating;
    private String vod_release_date;
    private String vod_type;

    /**
     * This field is public as well as reachable through its accessors, so callers may read or
     * replace the list directly; it stays null until set.
     */
    public List<Subtitle> subtitles;
    private String sync_type;

    public List<Subtitle> getSubtitles() {
        return subtitles;
    }

    public String getSync_type() {
        return sync_type;
    }

    public void setSubtitles(List<Subtitle> subtitles) {
        this.subtitles = subtitles;
    }

    public void setSync_type(String sync_type) {
        this.sync_type = sync_type;
    }

    /**
     * Episode list for this video; like subtitles it is public and null until set. Each entry is
     * an inner Episode, so building one needs an existing Video instance.
     */
    public List<Episode> vod_detailsDetails;

    /**
     * Four of these five fields feed the locale conversion getters, so starting them as empty
     * strings gives those getters non-null input unless a setter later stores null. All other
     * String fields, including vod_big and vod_nor, start as null.
     */
    public Video() {
        vod_name = "";
        vod_name_en = "";
        vod_actor = "";
        vod_director = "";
        vod_plot = "";

    }


    public List<Episode> getVod_detailsDetails() {
        return vod_detailsDetails;
    }

    public void setVod_detailsDetails(List<Episode> vod_detailsDetails) {
        this.vod_detailsDetails = vod_detailsDetails;
    }

    /**
     * Conversion happens at read time rather than in the setter, so the stored text stays as
     * received and a locale change takes effect on the next call. If both locale checks were true,
     * the Hong Kong branch would win because it is tested first. getVod_director, getVod_name and
     * getVod_plot follow the same order.
     */
    public String getVod_actor() {
        if (PrefUtils.isHongKongLocale()) {
            return RequestParams.toHongKong(vod_actor);
        } else if (PrefUtils.isTaiwanLocale()) {
            return RequestParams.toTaiwan(vod_actor);
        } else {
            return RequestParams.toSimplified(vod_actor);
        }
    }

    public void setVod_actor(String vod_actor) {
        this.vod_actor = vod_actor;
    }

    public String getVod_bak() {
        return vod_bak;
    }

    public void setVod_bak(String vod_bak) {
        this.vod_bak = vod_bak;
    }

    /**
     * This returns vod_nor when vod_big is null or the empty string.
     * Unlike Vod, this getter does not trim.
     */
    public String getVod_big() {
        return (vod_big == null || vod_big.isEmpty()) ? vod_nor : vod_big;
    }

    public void setVod_big(String vod_big) {
        this.vod_big = vod_big;
    }

    public String getVod_director() {
        if (PrefUtils.isHongKongLocale()) {
            return RequestParams.toHongKong(vod_director);
        } else if (PrefUtils.isTaiwanLocale()) {
            return RequestParams.toTaiwan(vod_director);
        } else {
            return RequestParams.toSimplified(vod_director);
        }
    }

    public void setVod_director(String vod_director) {
        this.vod_director = vod_director;
    }

    public long getVod_id() {
        return vod_id;
    }

    public void setVod_id(long vod_id) {
        this.vod_id = vod_id;
    }

    public String getVod_keyword() {
        return vod_keyword;
    }

    public void setVod_keyword(String vod_keyword) {
        this.vod_keyword = vod_keyword;
    }

    public String getVod_name() {
        if (PrefUtils.isHongKongLocale()) {
            return RequestParams.toHongKong(vod_name);
        } else if (PrefUtils.isTaiwanLocale()) {
            return RequestParams.toTaiwan(vod_name);
        } else {
            return RequestParams.toSimplified(vod_name);
        }

    }

    public void setVod_name(String vod_name) {
        this.vod_name = vod_name;
    }

    public String getVod_name_en() {
        return vod_name_en;
    }

    public void setVod_name_en(String vod_name_en) {
        this.vod_name_en = vod_name_en;
    }

    public String getVod_nor() {
        return vod_nor;
    }

    public void setVod_nor(String vod_nor) {
        this.vod_nor = vod_nor;
    }

    public String getVod_plot() {
        if (PrefUtils.isHongKongLocale()) {
            return RequestParams.toHongKong(vod_plot);
        } else if (PrefUtils.isTaiwanLocale()) {
            return RequestParams.toTaiwan(vod_plot);
        } else {
            return RequestParams.toSimplified(vod_plot);
        }

    }

    public void setVod_plot(String vod_plot) {
        this.vod_plot = vod_plot;
    }

    public String getVod_rating() {
        return vod_rating;
    }

    public void setVod_rating(String vod_rating) {
        this.vod_rating = vod_rating;
    }

    public String getVod_release_date() {
        return vod_release_date;
    }

    public void setVod_release_date(String vod_release_date) {
        this.vod_release_date = vod_release_date;
    }

    public String getVod_type() {
        return vod_type;
    }

    public void setVod_type(String vod_type) {
        this.vod_type = vod_type;
    }

    /**
     * Non-static inner class: each Episode keeps a hidden reference to its enclosing Video.
     * Serializing an Episode therefore also serializes that Video, which works because Video is
     * Serializable too.
     */
    public class Episode implements Serializable {
        private String episodes;
        private String url;
        private List<Subtitle> subtitledata;
        private String audioCodecName;
        private int episodesInt;
        private int decode;
        private boolean playing;

        public String getAudioCodecName() {
            return audioCodecName;
        }

        public void setAudioCodecName(String audioCodecName) {
            this.audioCodecName = audioCodecName;
        }

        public int getDecode() {
            return decode;
        }

        public void setDecode(int decode) {
            this.decode = decode;
        }

        public String getEpisodes() {
            return episodes;
        }

        public void setEpisodes(String episodes) {
            this.episodes = episodes;
        }

        public int getEpisodesInt() {
            return episodesInt;
        }

        public void setEpisodesInt(int episodesInt) {
            this.episodesInt = episodesInt;
        }

        public List<Subtitle> getSubtitledata() {
            return subtitledata;
        }

        public void setSubtitledata(List<Subtitle> subtitledata) {
            this.subtitledata = subtitledata;
        }

        public boolean isPlaying() {
            return playing;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }


        /**
         * Builds the result on each read from the stored template and the current App.account and
         * App.playPassword, joined by a slash. Every marker occurrence is replaced, while the
         * field itself is left as stored. For example, a stored value of x/@/1.m3u8 with account A
         * and password P gives x/A/P/1.m3u8.
         */
        public String getUrl() {
            // "@" in the stored url is a placeholder for the account path
            return url.replace("@", App.account + "/" + App.playPassword);
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }


}
