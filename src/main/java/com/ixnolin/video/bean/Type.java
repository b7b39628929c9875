/*
 * Describes a named option with a zh_name string, a language map and a list of per-language values
 * held in the nested Language class. The name getter converts by locale preference. Instances are
 * serializable and are carried in Item lists.
 */
package com.ixnolin.video.bean;

import app.ui.util.PrefUtils;
import app.core.common.RequestParams;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class Type implements Serializable {

    /**
     * The constructor overwrites this initializer, so passing null leaves name null and the
     * converting getter then receives null.
     */
    public String name = "";
    public String zh_name;

    public Map<String, String> language;
    /**
     * Inside Type, Language resolves to the nested Type.Language, not the package-level Language
     * bean.
     */
    public List<Language> multi_language;

    public Type(String name, String zh_name) {
        this.name = name;
        this.zh_name = zh_name;
    }

    public Map<String, String> getLanguage() {
        return language;
    }

    public List<Language> getMulti_language() {
        return multi_language;
    }

    public String getName() {
        if (PrefUtils.isHongKongLocale()) {
            return RequestParams.toHongKong(name);
        } else if (PrefUtils.isTaiwanLocale()) {
            return RequestParams.toTaiwan(name);
        } else {
            return RequestParams.toSimplified(name);
        }
    }

    public String getZh_name() {
        return zh_name;
    }

    public void setLanguage(Map<String, String> language) {
        this.language = language;
    }

    public void setMulti_language(List<Language> multi_language) {
        this.multi_language = multi_language;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setZh_name(String zh_name) {
        this.zh_name = zh_name;
    }

    /**
     * A non-static inner class: each instance keeps a hidden reference to its outer Type. Creating
     * one needs a Type instance, as in outerType.new Language(), and serializing one also
     * serializes that Type.
     */
    public class Language implements Serializable {
        public String language;
        public int fid;// 数据ID
        public String origin;// 标识
        public String value;

        public int getFid() {
            return fid;
        }

        public String getLanguage() {
            return language;
        }

        public String getOrigin() {
            return origin;
        }

        public String getValue() {
            return value;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
