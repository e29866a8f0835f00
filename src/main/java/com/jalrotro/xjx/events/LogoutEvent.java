/*
 * Clearing happens in the constructor, so the stored session is gone as soon as the event exists,
 * whatever handles it later. The int type is kept so receivers can tell the causes apart.
 */
package com.jalrotro.xjx.events;

import android.content.Context;

import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.util.SpUtil;

/**
 * The session ended (logout, or the server answered "not logged in"). Creating it clears the
 * session: the user info, "uid" and "sessionid" ("username" is kept for the next login).
 */
public class LogoutEvent extends BaseEvent {

    private final Context context;
    private final int type;

    public LogoutEvent(Context context, int type) {
        this.context = context;
        this.type = type;
        SpUtil.remove("uid");
        SpUtil.remove("sessionid");
        App.getConfig().saveUserInfo(null);
    }

    public Context getContext() {
        return context;
    }

    public int getType() {
        return type;
    }
}
