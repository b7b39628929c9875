/*
 * Holds a country, a language code and a display name plus a selected flag, reached only through
 * getters and setters. With no constructor, the strings start null and the flag false. It is
 * separate from the nested Type.Language.
 */
package com.ixnolin.video.bean;

public class Language {
    private String mCountry;
    private boolean mIsSelected;
    private String mLanguage;
    private String mName;

    public String getCountry() {
        return mCountry;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public String getName() {
        return mName;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public void setLanguage(String language) {
        mLanguage = language;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }
}
