/*
 * Read-only wrapper around a single user info record, with no setters.
 */
package com.jalrotro.xjx.ui.login.bean;

import com.jalrotro.xjx.ui.my.bean.UserInfoBean;

public class LoginBean {


    private UserInfoBean userInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }
}
