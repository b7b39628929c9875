/*
 * Holds an account name, a password and an end time as plain fields with getters and setters, and
 * does no validation or transformation.
 */
package com.tv.playback.bean;

public class Login {
    private String account;
    private String pwd;
    /**
     * Stored as a long and returned unchanged; this class applies no unit or clock conversion.
     */
    private long endtime;

    public String getAccount() {
        return account;
    }

    public long getEndtime() {
        return endtime;
    }

    public String getPwd() {
        return pwd;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
