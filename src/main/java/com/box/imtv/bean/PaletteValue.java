/*
 * Caches two colour values for one image, keyed by its url. Both colours are plain ints, set
 * through the constructor or the setters.
 */
package com.box.imtv.bean;

/**
 * 用来缓存某种图片的两种色值的实体类
 */
public class PaletteValue {
    private String url;
    private int mostDarkRgb;
    private int secondDarkRgb;

    /**
     * The name argument is what gets stored in url.
     */
    public PaletteValue(String name, int mostDarkRgb, int secondDarkRgb) {
        this.url = name;
        this.mostDarkRgb = mostDarkRgb;
        this.secondDarkRgb = secondDarkRgb;
    }

    public int getMostDarkRgb() {
        return mostDarkRgb;
    }

    public int getSecondDarkRgb() {
        return secondDarkRgb;
    }

    public String getUrl() {
        return url;
    }

    public void setMostDarkRgb(int mostDarkRgb) {
        this.mostDarkRgb = mostDarkRgb;
    }

    public void setSecondDarkRgb(int secondDarkRgb) {
        this.secondDarkRgb = secondDarkRgb;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * With the no-argument constructor, url is null and both colours are 0 until the setters run.
     */
    public PaletteValue() {
    }

}
