package com.box.imtv.bean.tmdb.movie;

import c.i.c.f0.b_2;

import com.box.imtv.bean.tmdb.AlternativeTitles;

import java.util.List;

public class MovieAlternativeTitles {

    @b_2("id")
    private Integer id;
    @b_2("titles")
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

    /**
     * Keeps the given list reference without copying or null checks, so getTitles may return null.
     */
    public void setTitles(List<AlternativeTitles> titles) {
        this.titles = titles;
    }

}
