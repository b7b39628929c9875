/*
 * Plain data holder for one account record, with the mac address, activation code, device type,
 * service end time, ads, update entries, ip and password. Each field is read and written only
 * through its own getter and setter, with no checks and no derived values.
 */
package com.box.imtv.bean;

import java.util.List;

public class Account {
    /**
     * account :   mac地址
     * activation_code :	激活码
     * dev_type :	1 (1=盒子，2=U盘，3：官方)
     * ads : []
     * endtime :	服务到期时间
     * ups : [] 更新信息
     */

    private String account;
    private String activation_code;
    private long endtime;
    /**
     * ads and ups stay null until a setter or deserialization fills them, and the getters hand
     * back the stored list itself, not a copy.
     */
    private List<AD> ads;
    private List<Update> ups;
    private String ip;
    /**
     * dev_type is a plain int, so nothing here limits it to the codes listed above.
     */
    private int dev_type;
    private String pwd;

    public String getAccount() {
        return account;
    }

    public String getActivation_code() {
        return activation_code;
    }

    public List<AD> getAds() {
        return ads;
    }

    public int getDev_type() {
        return dev_type;
    }

    public long getEndtime() {
        return endtime;
    }

    public String getIp() {
        return ip;
    }

    public String getPwd() {
        return pwd;
    }

    public List<Update> getUps() {
        return ups;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setActivation_code(String activation_code) {
        this.activation_code = activation_code;
    }

    public void setAds(List<AD> ads) {
        this.ads = ads;
    }

    public void setDev_type(int dev_type) {
        this.dev_type = dev_type;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setUps(List<Update> ups) {
        this.ups = ups;
    }
}
