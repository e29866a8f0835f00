/*
 * Shows a short toast with the given message using the host's context and reports it to the
 * GrowingIO hook. It then answers the JavaScript caller through its JsCallback with
 * {"toastCallBack":"true"}. Toast.makeText needs a thread with a Looper, so run must execute on
 * one, such as the UI thread.
 */
package com.pelrilia.zmxy.mobile.android.container.plugins;

import android.widget.Toast;

import com.pelrilia.zmxy.mobile.android.container.api.JsCallback;
import com.pelrilia.zmxy.mobile.android.container.utils.LogUtil;
import com.growingio.android.sdk.agent.VdsAgent;

import org.json.JSONException;
import org.json.JSONObject;

class ToastRunnable implements Runnable {
    ToastRunnable(ContainerPlugin containerPlugin, String message, JsCallback jsCallback) {
        this.plugin = containerPlugin;
        this.message = message;
        this.callback = jsCallback;
    }

    final ContainerPlugin plugin;
    final String message;
    final JsCallback callback;

    @Override
    public void run() {
        Toast toast = Toast.makeText(plugin.host.getContext(), message, Toast.LENGTH_SHORT);
        toast.show();
        // GrowingIO analytics hook for toasts
        if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast(toast);
        }
        JSONObject result = new JSONObject();
        try {
            // The flag is stored as the string "true", not a boolean, so the JavaScript side
            // receives a string value.
            result.put("toastCallBack", "true");
            callback.sendResult(result);
        } catch (JSONException e) {
            // If put throws, sendResult is never reached, so the callback goes unanswered and only
            // the message is logged.
            LogUtil.log(e.getMessage());
        }
    }
}
