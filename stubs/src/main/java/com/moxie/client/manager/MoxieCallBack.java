/*
 * Stand-in for the Moxie data-authorization SDK (not served): the app's receiver of task
 * states (callback) and errors (onError; by default left unhandled).
 */
package com.moxie.client.manager;

public abstract class MoxieCallBack {

    /** @return true when the app has handled the state (and closed the SDK screen if it wished). */
    public abstract boolean callback(MoxieContext moxieContext, MoxieCallBackData callbackData);

    /** @return true when the app has handled the error itself. */
    public boolean onError(MoxieContext moxieContext, int errorCode, Throwable cause) {
        return false;
    }
}
