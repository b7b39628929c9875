/*
 * Maps one JSON object with an id, a season number and an episode number onto Integer fields
 * through Gson's @SerializedName keys. A key missing from the input leaves its field null, so
 * callers should null-check before unboxing.
 */
package com.box.imtv.bean.tmdb.tv;

import com.google.gson.annotations.SerializedName;

public class TvScreenedTheatrically {
    @SerializedName("episode_number")
    private Integer episodeNumber;
    @SerializedName("id")
    private Integer id;
    @SerializedName("season_number")
    private Integer seasonNumber;

    public Integer getEpisodeNumber() {
        return episodeNumber;
    }

    public Integer getId() {
        return id;
    }

    public Integer getSeasonNumber() {
        return seasonNumber;
    }

    public void setEpisodeNumber(Integer episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setSeasonNumber(Integer seasonNumber) {
        this.seasonNumber = seasonNumber;
    }
}
