/*
 * A read-only holder for one result page filled from JSON; missing keys leave the list null and
 * the figures 0.
 */
package com.ixnolin.video.bean;

import java.util.List;

/**
 * One page of a search or filter result: the vods and the paging figures. Field names match the
 * JSON keys.
 */
public class Search {

    private List<Vod> vod_data;
    private VodPage vod_page;

    public List<Vod> getVod_data() {
        return vod_data;
    }

    public VodPage getVod_page() {
        return vod_page;
    }

    /**
     * Paging figures of a result list; pages count from 1.
     */
    public static class VodPage {
        /**
         * Cid's _meta has this type too, so both kinds of result page the same way.
         */
        private int currentPage;
        private int pageCount;
        private int totalCount;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getPageCount() {
            return pageCount;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }
}
