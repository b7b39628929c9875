/*
 * Gson reads a JSON object with an id and a nested "rated" object into this class, turning the
 * nested object into an instance of the static Rated class.
 */
package com.box.imtv.bean.tmdb.tvepisodes;

import com.google.gson.annotations.SerializedName;

public class TvEpisodesAccountStates {
    @SerializedName("id")
    private Integer id;
    @SerializedName("rated")
    private Rated rated;

    public Integer getId() {
        return id;
    }

    public Rated getRated() {
        return rated;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setRated(Rated rated) {
        this.rated = rated;
    }

    /**
     * A missing "rated" key leaves rated null, so getRated().getValue() needs a null check on the
     * outer result first.
     */
    public static class Rated {
        @SerializedName("value")
        private Integer value;

        public Integer getValue() {
            return value;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }
}
