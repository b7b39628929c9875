/*
 * JSON bean for one search hit. poster_path is kept relative and becomes a full URL only through
 * TmdbUtils.appendUrl.
 */
package com.box.imtv.bean.tmdb;

/**
 * One result of a TMDB multi search. Field names match the JSON keys; poster_path is relative
 * (see {@link TmdbUtils#appendUrl(String)}).
 */
public class Multi {

    private String title;
    private String original_title;
    private String poster_path;

    public String getTitle() {
        return title;
    }

    public String getOriginal_title() {
        return original_title;
    }

    public String getPoster_path() {
        return poster_path;
    }
}
