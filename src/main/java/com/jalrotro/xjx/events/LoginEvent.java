/*
 * Saving happens in the constructor, so the stored session is in place as soon as the event object
 * exists. Both constructors end up in the three-argument one, and the short form marks the login
 * as a regular one.
 */
package com.jalrotro.xjx.events;

import android.content.Context;

import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.ui.my.bean.UserInfoBean;
import com.jalrotro.xjx.util.SpUtil;

/**
 * Login succeeded. Creating it saves the session: the user info in the configuration and
 * "uid", "username", "sessionid" in the preferences (so isLoggedIn() becomes true).
 */
public class LoginEvent extends BaseEvent {

    private final Context context;
    private final UserInfoBean userInfo;
    /** false when the login comes from registering. */
    private final boolean fromLogin;

    public LoginEvent(Context context, UserInfoBean userInfo) {
        this(context, userInfo, true);
    }

    public LoginEvent(Context context, UserInfoBean userInfo, boolean fromLogin) {
        this.context = context;
        this.userInfo = userInfo;
        this.fromLogin = fromLogin;
        // With a null user info nothing is saved, yet the event is still built and carries null.
        if (userInfo != null) {
            SpUtil.putString("uid", String.valueOf(userInfo.getUid()));
            SpUtil.putString("username", userInfo.getUsername());
            SpUtil.putString("sessionid", userInfo.getSessionid());
            App.getConfig().saveUserInfo(userInfo);
        }
    }

    public Context getContext() {
        return context;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public boolean isFromLogin() {
        return fromLogin;
    }
}
