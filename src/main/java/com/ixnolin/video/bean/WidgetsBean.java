/*
 * Groups a list of Vod entries under a named widget with a display style id and a show flag, and
 * can travel in a Parcel together with those entries. getName converts the stored name for the
 * current locale on each call. getTitle, getStyle_id and getVods read name_en, display_style_id
 * and index_sub_vod under different names.
 */
package com.ixnolin.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.util.PrefUtils;
import app.core.common.RequestParams;

import java.io.Serializable;
import java.util.List;

public class WidgetsBean implements Parcelable, Serializable {
    private int id;
    private String name;
    private String name_en;
    private int display_style_id;
    /**
     * A Boolean object rather than a primitive, so getShow returns null until setShow is called;
     * it is also left out of the Parcel.
     */
    private Boolean show;
    private List<Vod> index_sub_vod;

    /**
     * Reads in the order writeToParcel writes: id, name, style id, then the Vod list rebuilt with
     * Vod.CREATOR. Each entry therefore keeps only Vod's six parcelled fields, and name_en and
     * show stay null.
     */
    public WidgetsBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        display_style_id = in.readInt();
        index_sub_vod = in.createTypedArrayList(Vod.CREATOR);
    }

    public static final Creator<WidgetsBean> CREATOR = new Creator<WidgetsBean>() {
        @Override
        public WidgetsBean createFromParcel(Parcel in) {
            return new WidgetsBean(in);
        }

        @Override
        public WidgetsBean[] newArray(int size) {
            return new WidgetsBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        if (PrefUtils.isHongKongLocale()) {
            return RequestParams.toHongKong(name);
        }else if (PrefUtils.isTaiwanLocale()) {
            return RequestParams.toTaiwan(name);
        }else {
            return RequestParams.toSimplified(name);
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return name_en;
    }

    public void setTitle(String title) {
        this.name_en = title;
    }


    public int getStyle_id() {
        return display_style_id;
    }

    public void setStyle_id(int style_id) {
        this.display_style_id = style_id;
    }

    public List<Vod> getVods() {
        return index_sub_vod;
    }

    public void setVods(List<Vod> vods) {
        this.index_sub_vod = vods;
    }

    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(display_style_id);
        dest.writeTypedList(index_sub_vod);
    }
}
