/*
 * Holds a token, its expire value as a long, and a login token. The fields are public and also
 * have getters and setters, so both ways reach the same value.
 */
package com.box.imtv.bean;

/**
 * token数据结构
 */
public class Token {

    /**
     * token : token
     * expire : 过期时间
     * login_token : login_token
     */

    public String token;
    public long expire;
    public String login_token;

    public long getExpire() {
        return expire;
    }

    public String getLogin_token() {
        return login_token;
    }

    public String getToken() {
        return token;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
