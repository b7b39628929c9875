package com.box.imtv.bean.tmdb.configuration;

import c.i.c.f0.b_2;

/**
 * Plain holder with three string fields. Each stays null until its setter runs, and nothing here
 * checks the form of the country code.
 */
public class Countries {

    @b_2("english_name")
    private String englishName;
    @b_2("iso_3166_1")
    private String iso31661;
    @b_2("native_name")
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
