/*
 * Holds a movie id and the list of AlternativeTitles entries read from the JSON key titles. The
 * element class is imported from the parent package, which defines how each entry maps.
 */
package com.box.imtv.bean.tmdb.movie;

import com.google.gson.annotations.SerializedName;

import com.box.imtv.bean.tmdb.AlternativeTitles;

import java.util.List;

public class MovieAlternativeTitles {

    @SerializedName("id")
    private Integer id;
    @SerializedName("titles")
    private List<AlternativeTitles> titles;

    public Integer getId() {
        return id;
    }

    public List<AlternativeTitles> getTitles() {
        return titles;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setTitles(List<AlternativeTitles> titles) {
        this.titles = titles;
    }

}
