/*
 * Holds one category entry: an id, a raw name, an English name, a params string, a list position
 * and a selected flag. The name getter passes the stored name through a RequestParams conversion
 * chosen by the locale preference, while every other accessor returns its field as stored.
 */
package com.ixnolin.video.bean;

import app.ui.util.PrefUtils;
import app.core.common.RequestParams;

public class Category {
    private int type_id;
    private String type_name;
    private String type_name_en;
    private String params;
    private int mPosition;
    private boolean isSelected;

    public Category() {
        // Starts as an empty string rather than null, so the converting getter has input even when
        // no name is set.
        this.type_name = "";
    }

    public String getParams() {
        return params;
    }

    public int getPosition() {
        return mPosition;
    }

    public int getType_id() {
        return type_id;
    }

    public String getType_name() {
        // Hong Kong is tested before Taiwan, and any other locale falls to the simplified
        // conversion. The conversion runs on every call, so the result follows the locale
        // preference at call time.
        if (PrefUtils.isHongKongLocale()) {
            return RequestParams.toHongKong(type_name);
        } else if (PrefUtils.isTaiwanLocale()) {
            return RequestParams.toTaiwan(type_name);
        } else {
            return RequestParams.toSimplified(type_name);
        }
    }

    public String getType_name_en() {
        return type_name_en;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setType_name_en(String type_name_en) {
        this.type_name_en = type_name_en;
    }
}
