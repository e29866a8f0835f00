/*
 * A thin wrapper that reads the app config's debug flag on every call before handing the message
 * and arguments to Logger.d.
 */
package com.jalrotro.xjx.util;

import com.jalrotro.xjx.app.App;
import com.orhanobut.logger.Logger;

/**
 * Debug log (only in debug mode), with String.format arguments.
 */
public class LogUtils {

    public static void log(String message, Object... args) {
        if (App.getConfig().isDebugMode()) {
            Logger.d(message, args);
        }
    }
}
