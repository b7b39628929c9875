package com.box.imtv.bean.tmdb.guestsessions;

import c.i.c.f0.b_2;

/**
 * One rated episode. Numeric fields are boxed, so a missing value stays null, and unboxing it into
 * an int throws NullPointerException.
 */
public class RatedTvEpisodes {

    /**
     * Kept as the raw string. No date parsing or format check happens here.
     */
    @b_2("air_date")
    private String airDate;
    @b_2("episode_number")
    private Integer episodeNumber;
    @b_2("id")
    private Integer id;
    @b_2("name")
    private String name;
    @b_2("overview")
    private String overview;
    /**
     * Typed Object, so any value kind may land here. Check its type before casting.
     */
    @b_2("production_code")
    private Object productionCode;
    @b_2("rating")
    private Integer rating;
    @b_2("season_number")
    private Integer seasonNumber;
    @b_2("show_id")
    private Integer showId;
    /**
     * Also Object rather than String, so the same type check applies.
     */
    @b_2("still_path")
    private Object stillPath;
    /**
     * Boxed Double that is null when absent, so guard it before arithmetic.
     */
    @b_2("vote_average")
    private Double voteAverage;
    @b_2("vote_count")
    private Integer voteCount;

    public String getAirDate() {
        return airDate;
    }

    public Integer getEpisodeNumber() {
        return episodeNumber;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOverview() {
        return overview;
    }

    public Object getProductionCode() {
        return productionCode;
    }

    public Integer getRating() {
        return rating;
    }

    public Integer getSeasonNumber() {
        return seasonNumber;
    }

    public Integer getShowId() {
        return showId;
    }

    public Object getStillPath() {
        return stillPath;
    }

    public Double getVoteAverage() {
        return voteAverage;
    }

    public Integer getVoteCount() {
        return voteCount;
    }

    public void setAirDate(String airDate) {
        this.airDate = airDate;
    }

    public void setEpisodeNumber(Integer episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public void setProductionCode(Object productionCode) {
        this.productionCode = productionCode;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public void setSeasonNumber(Integer seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void setShowId(Integer showId) {
        this.showId = showId;
    }

    public void setStillPath(Object stillPath) {
        this.stillPath = stillPath;
    }

    public void setVoteAverage(Double voteAverage) {
        this.voteAverage = voteAverage;
    }

    public void setVoteCount(Integer voteCount) {
        this.voteCount = voteCount;
    }

}
