/*
 * Wraps a list of translation strings. With no SerializedName, Gson's default naming reads it from
 * the JSON key primaryTranslations.
 */
package com.box.imtv.bean.tmdb.configuration;

import java.util.List;

public class PrimaryTranslations {

    public List<String> primaryTranslations;

    public List<String> getPrimaryTranslations() {
        return primaryTranslations;
    }

    public void setPrimaryTranslations(List<String> translations) {
        this.primaryTranslations = translations;
    }

}
