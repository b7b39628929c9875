package com.box.imtv.bean.tmdb.movie;

import c.i.c.f0.b_2;

/**
 * Summary of one list. Counts are boxed Integers, so an absent count is null rather than zero, and
 * unboxing it throws.
 */
public class MovieLists {

    @b_2("description")
    private String description;
    @b_2("favorite_count")
    private Integer favoriteCount;
    @b_2("id")
    private Integer id;
    @b_2("iso_639_1")
    private String iso6391;
    @b_2("item_count")
    private Integer itemCount;
    /**
     * Free string, and no set of allowed values is enforced.
     */
    @b_2("list_type")
    private String listType;
    @b_2("name")
    private String name;
    /**
     * The only Object field in this class, so callers must check its type before casting.
     */
    @b_2("poster_path")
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
