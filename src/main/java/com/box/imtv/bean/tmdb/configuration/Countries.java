/*
 * Holds one country entry that Gson fills from JSON using the SerializedName keys, mapping
 * snake_case keys such as iso_3166_1 onto camelCase fields. The getters and setters only read and
 * write those fields.
 */
package com.box.imtv.bean.tmdb.configuration;

import com.google.gson.annotations.SerializedName;

public class Countries {

    @SerializedName("english_name")
    private String englishName;
    /**
     * Stays null when the JSON omits this key, because Gson leaves unmatched fields at their
     * default.
     */
    @SerializedName("iso_3166_1")
    private String iso31661;
    @SerializedName("native_name")
    private String nativeName;

    public String getEnglishName() {
        return englishName;
    }

    public String getIso31661() {
        return iso31661;
    }

    public String getNativeName() {
        return nativeName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setIso31661(String iso31661) {
        this.iso31661 = iso31661;
    }

    public void setNativeName(String nativeName) {
        this.nativeName = nativeName;
    }

}
