package com.kk.taurus.playerbase.entity;

import java.io.Serializable;

/**
 * Stand-in for playerbase's TimedTextSource (not served by any registry): an external subtitle
 * file with its MIME type, language code and display label. Serializable because it travels as a
 * settings option value.
 */
public class TimedTextSource implements Serializable {

    private final String path;
    private final String mimeType;
    private String language;
    private String lable;

    public TimedTextSource(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /** Display label; the spelling is the library's. */
    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    @Override
    public String toString() {
        return lable + " (" + language + ", " + mimeType + ") " + path;
    }
}
