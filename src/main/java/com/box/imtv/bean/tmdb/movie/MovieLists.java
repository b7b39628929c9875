/*
 * Holds one list summary as Gson reads it from snake_case JSON keys: its name, description,
 * language code, type, poster path and two counts. The class has only getters and setters, so
 * missing keys leave fields null.
 */
package com.box.imtv.bean.tmdb.movie;

import com.google.gson.annotations.SerializedName;

public class MovieLists {

    @SerializedName("description")
    private String description;
    /**
     * Counts are Integer, not int, so a JSON null or a missing key leaves them null. Unboxing such
     * a value into an int throws NullPointerException.
     */
    @SerializedName("favorite_count")
    private Integer favoriteCount;
    @SerializedName("id")
    private Integer id;
    @SerializedName("iso_639_1")
    private String iso6391;
    @SerializedName("item_count")
    private Integer itemCount;
    /**
     * A plain String; the code checks no set of allowed types.
     */
    @SerializedName("list_type")
    private String listType;
    @SerializedName("name")
    private String name;
    /**
     * Typed Object, so the getter returns whatever Gson built for the JSON value: a String for
     * text, null for JSON null. Callers must check the type before use.
     */
    @SerializedName("poster_path")
    private Object posterPath;

    public String getDescription() {
        return description;
    }

    public Integer getFavoriteCount() {
        return favoriteCount;
    }

    public Integer getId() {
        return id;
    }

    public String getIso6391() {
        return iso6391;
    }

    public Integer getItemCount() {
        return itemCount;
    }

    public String getListType() {
        return listType;
    }

    public String getName() {
        return name;
    }

    public Object getPosterPath() {
        return posterPath;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFavoriteCount(Integer favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIso6391(String iso6391) {
        this.iso6391 = iso6391;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosterPath(Object posterPath) {
        this.posterPath = posterPath;
    }

}
