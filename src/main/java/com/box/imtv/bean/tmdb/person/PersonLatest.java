/*
 * Holds one person record read from JSON with Gson, which matches each JSON key to the field whose
 * @SerializedName carries that key, not to the Java field name. The class has no constructor or
 * logic: Gson fills the fields, and the plain getters and setters expose them. Every field is a
 * wrapper or reference type, so a key absent from the JSON leaves its field null.
 */
package com.box.imtv.bean.tmdb.person;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PersonLatest {
    @SerializedName("adult")
    private Boolean adult;
    @SerializedName("also_known_as")
    private List<?> alsoKnownAs;
    @SerializedName("biography")
    private String biography;
    /**
     * Fields typed Object take whatever JSON value arrives. Under Gson's default handling a JSON
     * string becomes a String, a number becomes a Double and a JSON null stays null, so callers
     * must check the runtime type before casting.
     */
    @SerializedName("birthday")
    private Object birthday;
    @SerializedName("deathday")
    private Object deathday;
    @SerializedName("gender")
    private Integer gender;
    @SerializedName("homepage")
    private Object homepage;
    @SerializedName("id")
    private Integer id;
    @SerializedName("imdb_id")
    private Object imdbId;
    @SerializedName("known_for_department")
    private String knownForDepartment;
    @SerializedName("name")
    private String name;
    @SerializedName("place_of_birth")
    private Object placeOfBirth;
    @SerializedName("popularity")
    private Double popularity;
    @SerializedName("profile_path")
    private Object profilePath;

    public List<?> getAlsoKnownAs() {
        return alsoKnownAs;
    }

    public String getBiography() {
        return biography;
    }

    public Object getBirthday() {
        return birthday;
    }

    public Object getDeathday() {
        return deathday;
    }

    public Integer getGender() {
        return gender;
    }

    public Object getHomepage() {
        return homepage;
    }

    public Integer getId() {
        return id;
    }

    public Object getImdbId() {
        return imdbId;
    }

    public String getKnownForDepartment() {
        return knownForDepartment;
    }

    public String getName() {
        return name;
    }

    public Object getPlaceOfBirth() {
        return placeOfBirth;
    }

    public Double getPopularity() {
        return popularity;
    }

    public Object getProfilePath() {
        return profilePath;
    }

    /**
     * Returns the wrapper rather than a primitive, so a missing "adult" key yields null, and using
     * the result directly in a condition throws NullPointerException on unboxing.
     */
    public Boolean isAdult() {
        return adult;
    }

    public void setAdult(Boolean adult) {
        this.adult = adult;
    }

    public void setAlsoKnownAs(List<?> alsoKnownAs) {
        this.alsoKnownAs = alsoKnownAs;
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public void setBirthday(Object birthday) {
        this.birthday = birthday;
    }

    public void setDeathday(Object deathday) {
        this.deathday = deathday;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setHomepage(Object homepage) {
        this.homepage = homepage;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImdbId(Object imdbId) {
        this.imdbId = imdbId;
    }

    public void setKnownForDepartment(String knownForDepartment) {
        this.knownForDepartment = knownForDepartment;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlaceOfBirth(Object placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

    public void setPopularity(Double popularity) {
        this.popularity = popularity;
    }

    public void setProfilePath(Object profilePath) {
        this.profilePath = profilePath;
    }
}
