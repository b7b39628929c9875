/*
 * Describes one selectable video entry with a numeric id, a selection id, a display name, an
 * English title, URLs and a password string. getTitle and setTitle read and write the name_en
 * field. getName converts the stored name for the current locale preference on every call.
 */
package com.ixnolin.video.bean;

import android.os.Parcel;

import app.ui.util.PrefUtils;
import app.core.common.RequestParams;

import java.io.Serializable;

public class VideoBean implements Serializable {

    private String name;

    /**
     * select_id is set only by the five-argument constructor or setSelect_id; the Parcel
     * constructor leaves it at 0.
     */
    private int id, select_id;
    private String name_en;
    private boolean isHome;

    private boolean is_show_pig;

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    private String pwd;

    public boolean isHome() {
        return isHome;
    }

    public void setHome(boolean home) {
        isHome = home;
    }

    public String getScreen_url() {
        return screen_url;
    }

    public void setScreen_url(String screen_url) {
        this.screen_url = screen_url;
    }

    public String getRecommend_url() {
        return recommend_url;
    }

    public void setRecommend_url(String recommend_url) {
        this.recommend_url = recommend_url;
    }

    private String screen_url;
    private String recommend_url;

    public int getSelect_id() {
        return select_id;
    }

    public void setSelect_id(int select_id) {
        this.select_id = select_id;
    }

    public String getTitle() {
        return name_en;
    }

    public void setTitle(String title) {
        this.name_en = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String url;

    public VideoBean() {
        this.name = "";
    }

    /**
     * Reads four values in a fixed order: the int id, then the name, name_en and url strings.
     * Whatever fills the Parcel must write exactly this order. select_id, pwd, isHome and the
     * other URLs keep their default values.
     */
    public VideoBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        name_en = in.readString();
        url = in.readString();

    }


    /**
     * Sets pwd to an empty string, while the no-argument and Parcel constructors leave it null.
     */
    public VideoBean(int id, int select_id, String name, String title, String url) {

        super();
        this.id = id;
        this.select_id = select_id;
        this.name = name;
        this.name_en = title;
        this.url = url;
        this.pwd = "";

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The default branch applies toSimplified twice to name.
     */
    public String getName() {
        if (PrefUtils.isHongKongLocale()) {
            return RequestParams.toHongKong(this.name);
        } else if (PrefUtils.isTaiwanLocale()) {
            return RequestParams.toTaiwan(this.name);
        } else {
            return RequestParams.toSimplified(RequestParams.toSimplified(this.name));
        }
    }

    public void setName(String name) {
        this.name = name;
    }

}
