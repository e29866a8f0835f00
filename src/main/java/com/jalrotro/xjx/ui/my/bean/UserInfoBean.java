/*
 * Read-only holder of the user's id, name and session id; no setters exist, so it is filled only
 * when a reply is read into it.
 */
package com.jalrotro.xjx.ui.my.bean;

/**
 * The logged-in user, as the login and register replies give it (data.userInfo) and as
 * ConfigUtil keeps it.
 */
public class UserInfoBean {

    private int uid;
    private String username;
    private String sessionid;

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getSessionid() {
        return sessionid;
    }
}
