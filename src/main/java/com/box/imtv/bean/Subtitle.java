/*
 * Read-only bean with three string fields filled from JSON and exposed through getters, each null
 * when its key is absent. Being Serializable, a subtitle can be passed whole.
 */
package com.box.imtv.bean;

import java.io.Serializable;

/**
 * An external subtitle file of an episode: where it is, its language code and the label shown
 * in the subtitle menu. Field names match the JSON keys.
 */
public class Subtitle implements Serializable {

    private String path;
    private String language;
    private String title;

    public String getPath() {
        return path;
    }

    public String getLanguage() {
        return language;
    }

    public String getTitle() {
        return title;
    }
}
