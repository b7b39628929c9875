/*
 * Describes one app update record: package name, version name and code, update time, download url,
 * change notes, md5 string, size and a force-update flag. Each field has a getter and setter with
 * no checks. Times and checksums are kept as strings exactly as received; nothing here parses or
 * compares them. The numeric fields are plain ints, so a field that is never set reads 0 and
 * cannot be told apart from a real zero.
 */
package com.box.imtv.bean;

public class Update  {

    /**
     * app_pkg : 包名
     * version_name : 3.4.0 版本名
     * version_code : 34000 版本码
     * update_time : 2019-12-06 18:23:15  更新时间
     * app_url : apk地址
     * app_content : 更新内容
     */

    private String app_pkg;
    private String version_name;
    /**
     * version_code is an int, so two records can be compared by number; for example, 34000 is
     * greater than 33000.
     */
    private int version_code;
    /**
     * update_time is kept as text, such as the sample above, and never parsed here.
     */
    private String update_time;
    private String app_url;
    private String app_content;
    /**
     * app_md5 is not listed in the field notes above; it is stored as a string, and nothing here
     * checks it.
     */
    private String app_md5;
    /**
     * app_size is an int, so values above 2147483647 cannot be held.
     */
    private int app_size;
    /**
     * The flag is an int rather than a boolean, so it keeps whatever number it is given.
     */
    private int app_force_update;

    public String getApp_content() {
        return app_content;
    }

    public int getApp_force_update() {
        return app_force_update;
    }

    public String getApp_md5() {
        return app_md5;
    }

    public String getApp_pkg() {
        return app_pkg;
    }

    public int getApp_size() {
        return app_size;
    }

    public String getApp_url() {
        return app_url;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setApp_content(String app_content) {
        this.app_content = app_content;
    }

    public void setApp_force_update(int app_force_update) {
        this.app_force_update = app_force_update;
    }

    public void setApp_md5(String app_md5) {
        this.app_md5 = app_md5;
    }

    public void setApp_pkg(String app_pkg) {
        this.app_pkg = app_pkg;
    }

    public void setApp_size(int app_size) {
        this.app_size = app_size;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }
}
