/*
 * Gson bean whose @SerializedName annotations map the JSON keys onto the fields, so iso_3166_1
 * lands in iso31661. The setters let code build or change an entry as well.
 */
package com.box.imtv.bean.tmdb;

import com.google.gson.annotations.SerializedName;

/**
 * One alternative title of a TMDB movie or show: the country it is used in (ISO 3166-1 code), the
 * title itself and its type (for example "working title"; often empty). Each field stays null until
 * set.
 */
public class AlternativeTitles {

    /**
     * Gson matches this key, not the field name.
     */
    @SerializedName("iso_3166_1")
    private String iso31661;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;

    public String getIso31661() {
        return iso31661;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setIso31661(String iso31661) {
        this.iso31661 = iso31661;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

}
