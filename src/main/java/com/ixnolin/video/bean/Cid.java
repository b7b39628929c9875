/*
 * A read-only holder filled from JSON; with no setters, unset fields stay 0 or null.
 */
package com.ixnolin.video.bean;

import java.util.List;

/**
 * One page of the vods of a category (cid), with the same paging figures as a search result.
 * Field names match the JSON keys.
 */
public class Cid {

    private int cid;
    /**
     * Reuses the paging type of Search.
     */
    private Search.VodPage _meta;
    private List<Vod> items;

    public int getCid() {
        return cid;
    }

    public Search.VodPage get_meta() {
        return _meta;
    }

    public List<Vod> getItems() {
        return items;
    }
}
