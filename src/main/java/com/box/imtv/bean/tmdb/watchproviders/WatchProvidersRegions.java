/*
 * Holds one region entry parsed by Gson, pairing an ISO 3166-1 country code with its English and
 * native names; any key left out of the JSON stays null.
 */
package com.box.imtv.bean.tmdb.watchproviders;

import com.google.gson.annotations.SerializedName;

public class WatchProvidersRegions {
    @SerializedName("english_name")
    private String englishName;

    /**
     * The field name drops the underscores of the JSON key, so only the annotation ties the two
     * together.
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
