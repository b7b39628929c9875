/*
 * Wraps a list of guide entries under epg_listings. The list is typed to Epg, so titles and
 * descriptions read through it go through Epg's Base64 decoding and locale conversion. The nested
 * EpgListingsBean carries the same fields as Epg but returns every value exactly as stored, with
 * no decoding, no conversion and no ordering.
 */
package com.tv.playback.bean;

import java.util.List;

public class EpgBean {
    /**
     * The list is stored and returned by reference; neither accessor copies it.
     */
    private List<Epg> epg_listings;

    public List<Epg> getEpg_listings() {
        return epg_listings;
    }

    public void setEpg_listings(List<Epg> epg_listings) {
        this.epg_listings = epg_listings;
    }

    /**
     * The field names and types mirror Epg, with has_archive and now_playing as ints and the rest
     * as strings. Unlike Epg, this class has no playing flag and does not implement Comparable.
     */
    public static class EpgListingsBean {
        private String channel_id;
        private String description;
        private String end;
        private String epg_id;
        private int has_archive;
        private String id;
        private String lang;
        private int now_playing;
        private String start;
        private String start_timestamp;
        private String stop_timestamp;
        private String title;

        public String getChannel_id() {
            return channel_id;
        }

        /**
         * Returns the stored value untouched, unlike Epg.getDescription, so an encoded description
         * stays encoded here.
         */
        public String getDescription() {
            return description;
        }

        public String getEnd() {
            return end;
        }

        public String getEpg_id() {
            return epg_id;
        }

        public int getHas_archive() {
            return has_archive;
        }

        public String getId() {
            return id;
        }

        public String getLang() {
            return lang;
        }

        public int getNow_playing() {
            return now_playing;
        }

        public String getStart() {
            return start;
        }

        /**
         * Kept as a string with no parsing; because this class has no comparator, lists of it have
         * no natural sort order.
         */
        public String getStart_timestamp() {
            return start_timestamp;
        }

        public String getStop_timestamp() {
            return stop_timestamp;
        }

        /**
         * Returns the raw stored title; no Base64 decoding or locale conversion happens in this
         * class.
         */
        public String getTitle() {
            return title;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setEpg_id(String epg_id) {
            this.epg_id = epg_id;
        }

        public void setHas_archive(int has_archive) {
            this.has_archive = has_archive;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setNow_playing(int now_playing) {
            this.now_playing = now_playing;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setStart_timestamp(String start_timestamp) {
            this.start_timestamp = start_timestamp;
        }

        public void setStop_timestamp(String stop_timestamp) {
            this.stop_timestamp = stop_timestamp;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
