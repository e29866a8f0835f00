/*
 * Same shape as the login wrapper: one read-only user info record.
 */
package com.jalrotro.xjx.ui.login.bean;

import com.jalrotro.xjx.ui.my.bean.UserInfoBean;

public class RegisterBean {

    private UserInfoBean userInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }
}
