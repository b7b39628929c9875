/*
 * Models one rated TV episode as Gson reads it from JSON, with each field tied to its snake_case
 * key by SerializedName. The class has only plain getters and setters and no validation, so any
 * field absent from the JSON stays null. Callers that unbox the Integer or Double fields into
 * primitives must check for null first.
 */
package com.box.imtv.bean.tmdb.guestsessions;

import com.google.gson.annotations.SerializedName;

public class RatedTvEpisodes {

    @SerializedName("air_date")
    private String airDate;
    @SerializedName("episode_number")
    private Integer episodeNumber;
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("overview")
    private String overview;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON value: null for a JSON
     * null, a String for text. Callers must check the type before casting.
     */
    @SerializedName("production_code")
    private Object productionCode;
    /**
     * Held as Integer, so a fractional JSON value such as 7.5 makes Gson's parse fail, because the
     * Integer adapter accepts only whole numbers.
     */
    @SerializedName("rating")
    private Integer rating;
    @SerializedName("season_number")
    private Integer seasonNumber;
    @SerializedName("show_id")
    private Integer showId;
    /**
     * Typed Object like productionCode, and the getter returns it uncast.
     */
    @SerializedName("still_path")
    private Object stillPath;
    /**
     * Double, unlike rating, so fractional averages such as 7.8 are kept.
     */
    @SerializedName("vote_average")
    private Double voteAverage;
    @SerializedName("vote_count")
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
