/*
 * Describes one entry in the first-level settings list: a type code, an index, a title, a flag for
 * showing more, and an untyped payload. The type constants run from 0 to 7 in steps of one, but
 * the constructor and setType accept any int, so a value outside that range is stored as given.
 */
package com.box.imtv.bean;

/**
 * 一级设置列表的数据实体类
 */
public class TVSetting {
    public static final int SETTING_TYPE_BOOT_START = 0;
    public static final int SETTING_TYPE_LANGUAGE = 1;
    public static final int SETTING_TYPE_SPEECH = 2;//语音搜索
    public static final int SETTING_TYPE_FEEDBACK = 3;
    public static final int SETTING_TYPE_CUSTOMER_SERVICE = 4;
    public static final int SETTING_TYPE_UPGRADE = 5;
    public static final int SETTING_TYPE_MIGRATION = 6;
    public static final int SETTING_TYPE_LOGOUT = 7;
    /**
     * Only getType and setType read and write mType; nothing else in the class uses the type.
     */
    private int mType;//类型
    private int index;
    private String title;
    private boolean isShowMore;
    /**
     * The payload is a plain Object, so callers must know its runtime type and cast it before use.
     */
    private Object object;

    public TVSetting(int type, int index, String title, boolean isShowMore, Object object) {
        mType = type;
        this.index = index;
        this.title = title;
        this.isShowMore = isShowMore;
        this.object = object;
    }

    public int getIndex() {
        return index;
    }

    public Object getObject() {
        return object;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return mType;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        mType = type;
    }
}
