/*
 * Describes one video category: its id, name, icon and directory strings, pay, price and trial
 * values, a list of filter conditions and a nested Links object of URL lists. The fields are
 * public and also have accessors. Only getList_name changes its value, converting the stored name
 * for the current locale on each call; every other getter returns its field as stored.
 */
package com.ixnolin.video.bean;

import app.ui.util.PrefUtils;
import app.core.common.RequestParams;

import java.io.Serializable;
import java.util.List;

public class VideoType implements Serializable {
    public Links _links;
    public String list_dir;
    public String list_icon;
    public int list_id;
    public int list_ispay;
    public String list_name;
    public int list_price;
    public int list_trysee;
    /**
     * Stored and returned by reference through getCondition and setCondition. It is null until
     * set, because the constructor initializes only list_name.
     */
    public List<Item> condition;

    public List<Item> getCondition() {
        return condition;
    }

    public void setCondition(List<Item> condition) {
        this.condition = condition;
    }

    public Links get_links() {
        return _links;
    }

    public void set_links(Links _links) {
        this._links = _links;
    }

    /**
     * Only list_name gets a default, so getList_name passes a non-null string to the conversion
     * unless setList_name later stores null.
     */
    public VideoType() {
        list_name = "";
    }

    public String getList_dir() {
        return list_dir;
    }

    public void setList_dir(String list_dir) {
        this.list_dir = list_dir;
    }

    public String getList_icon() {
        return list_icon;
    }

    public void setList_icon(String list_icon) {
        this.list_icon = list_icon;
    }

    public int getList_id() {
        return list_id;
    }

    public void setList_id(int list_id) {
        this.list_id = list_id;
    }

    public int getList_ispay() {
        return list_ispay;
    }

    public void setList_ispay(int list_ispay) {
        this.list_ispay = list_ispay;
    }

    /**
     * Hong Kong is checked before Taiwan; any other locale goes through toSimplified.
     */
    public String getList_name() {
        if (PrefUtils.isHongKongLocale()) {
            return RequestParams.toHongKong(list_name);
        } else if (PrefUtils.isTaiwanLocale()) {
            return RequestParams.toTaiwan(list_name);
        } else {
            return RequestParams.toSimplified(list_name);
        }
    }

    public void setList_name(String list_name) {
        this.list_name = list_name;
    }

    public int getList_price() {
        return list_price;
    }

    public void setList_price(int list_price) {
        this.list_price = list_price;
    }

    public int getList_trysee() {
        return list_trysee;
    }

    public void setList_trysee(int list_trysee) {
        this.list_trysee = list_trysee;
    }

    /**
     * Non-static inner class, so each Links instance is bound to an enclosing VideoType and
     * serializing it carries that VideoType along. Its three lists are kept exactly as set.
     */
    public class Links implements Serializable {
        public List<String> index;
        public List<String> self;
        public List<String> vod;

        public List<String> getIndex() {
            return index;
        }

        public void setIndex(List<String> index) {
            this.index = index;
        }

        public List<String> getSelf() {
            return self;
        }

        public void setSelf(List<String> self) {
            this.self = self;
        }

        public List<String> getVod() {
            return vod;
        }

        public void setVod(List<String> vod) {
            this.vod = vod;
        }
    }
}
